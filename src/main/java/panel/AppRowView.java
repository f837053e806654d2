package panel;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.CornerPathEffect;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.widget.RelativeLayout;

import styling.ArcStyleable;

/**
 * Background of one row of apps: a translucent fill and a rounded outline, both in colorHex (six
 * hex digits without '#'). ButtonBackgroundView draws the music player's buttons the same way.
 */
public class AppRowView extends RelativeLayout implements ArcStyleable {

    public final int width;
    public final int height;
    public final Paint paint;
    public String colorHex;
    public boolean attached = false;

    public AppRowView(int width, int height, Context context, String colorHex) {
        super(context);
        this.width = width;
        this.height = height;
        this.colorHex = colorHex;
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setPathEffect(new CornerPathEffect(20));
        paint.setStrokeWidth(width / 120f);
    }

    @Override
    public final void setHexColor(String hexColor) {
        this.colorHex = hexColor;
        if (attached) invalidate();
    }

    @Override
    public final void setTypeface(Typeface typeface) {
    }

    @Override
    public final void refresh() {
        if (attached) invalidate();
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        attached = true;
    }

    @Override
    public final void onDetachedFromWindow() {
        attached = false;
        super.onDetachedFromWindow();
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The fill is colorHex at alpha 0x26 (about 15%), the outline opaque, inset by half its
        // stroke so it stays inside the view.
        float inset = paint.getStrokeWidth() / 2f;
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.parseColor("#26" + colorHex));
        canvas.drawRect(inset, inset, width - inset, height - inset, paint);
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(Color.parseColor("#" + colorHex));
        canvas.drawRect(inset, inset, width - inset, height - inset, paint);
    }
}
