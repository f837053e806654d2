/*
 * A RelativeLayout whose background is a rounded rectangular outline stroked in a hex colour. The
 * colour comes from the constructor or from Launcher.accentColor. The outline is painted into a
 * bitmap on the first draw where the view has a nonzero size. After that, onDraw copies the same
 * bitmap, sized and coloured as on that first draw.
 */
package com.alvaria.elegantlauncher2.customviews;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.CornerPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import com.alvaria.elegantlauncher2.Launcher;

public class AppsIconView extends RelativeLayout{
    Paint bitmapPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    Bitmap cacheBitmap = null;
    Canvas cacheCanvas = null;
    /**
     * Hex digits without a leading '#', since the draw code prepends one; Color.parseColor throws
     * IllegalArgumentException if the result is not a valid colour.
     */
    String colorHex;
    RectF borderRect;
    Paint strokePaint;
    Path outlinePath;

    public AppsIconView(Context context) {
        this(context, Launcher.accentColor);
    }

    public AppsIconView(Context context, String colorHex) {
        super(context);
        this.colorHex = colorHex;
        borderRect = new RectF();
        strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        outlinePath = new Path();
    }

    public AppsIconView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        colorHex = Launcher.accentColor;
        borderRect = new RectF();
        strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        outlinePath = new Path();
    }

    public AppsIconView(Context context, AttributeSet attrs) {
        super(context, attrs);
        colorHex = Launcher.accentColor;
        borderRect = new RectF();
        strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        outlinePath = new Path();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        int width = getWidth();
        int height = getHeight();

        // Inset and stroke scale with width: 180 px gives inset 3 and a 9 px stroke. Below 60 px
        // inset is 0, so the outline sits on the edge as a hairline.
        int inset= width/60;



        // With a zero size nothing is drawn and no cache is made, so building it waits for a later
        // draw.
        if(width == 0|| height == 0) {

        }else {

            if(cacheBitmap == null) {

                setLayerType(View.LAYER_TYPE_SOFTWARE, null);
                cacheBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_4444);
                cacheCanvas = new Canvas(cacheBitmap);
                cacheCanvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
                strokePaint.setDither(true);
                strokePaint.setStrokeJoin(Paint.Join.ROUND);
                strokePaint.setStrokeCap(Paint.Cap.ROUND);

                // Every corner of the path is rounded with radius 80, whatever the view size.
                strokePaint.setPathEffect(new CornerPathEffect(80));
                // The stroke is centred on the path, so half of it lies outside: at width 180 the
                // 9 px stroke reaches 4.5 px past a 3 px inset, and 1.5 px is cut off at the
                // bitmap edge.
                strokePaint.setStrokeWidth(inset * 3);
                strokePaint.setStyle(Paint.Style.STROKE);
                strokePaint.setColor(Color.parseColor("#"+colorHex));

                outlinePath.reset();
                // The path starts and ends mid-edge, and the top segment is traced twice between
                // them (x 60 to 120 at width 180), so no corner holds an endpoint and all four get
                // rounded.
                outlinePath.moveTo(width/3, inset);
                outlinePath.lineTo(width - inset, inset);
                outlinePath.lineTo(width - inset, height - inset);
                outlinePath.lineTo(inset, height - inset);
                outlinePath.lineTo(inset, inset);
                outlinePath.lineTo(width*2/3, inset);
                cacheCanvas.drawPath(outlinePath, strokePaint);
                canvas.drawBitmap(cacheBitmap,0,0, bitmapPaint);

            }else{
                // This reuses the bitmap from the first sized draw, even if the view has since
                // been resized.
                canvas.drawBitmap(cacheBitmap,0,0, bitmapPaint);
            }
        }

    }
}
