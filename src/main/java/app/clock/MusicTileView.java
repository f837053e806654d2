/*
 * A fixed-size music tile. The constructor derives strokeWidth as width/40, prepares the paint,
 * title and icon, and hands touches to a WidgetAction together with the overlay layout. onDraw
 * paints a translucent black rounded background, a colored stepped line, the title above the
 * line's right part, and the icon in the left third. The setters and refresh change fields and
 * redraw only while attached.
 */
package app.clock;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.CornerPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.TextPaint;
import android.text.TextUtils;
import android.widget.RelativeLayout;

import com.alvaria.elegantlauncher2.R;

import styling.ArcStyleable;

public final class MusicTileView extends RelativeLayout implements ArcStyleable {

  public final CornerPathEffect cornerEffect;
  public final Path path;

  public final Paint paint;

  public static final int DEFAULT_INDEX = 0;

  public final Drawable icon;

  public float touchY;

  public float touchX;

  public String title = "";

  public boolean attached = false;

  public final TextPaint textPaint;
  public final Context context;
  public final int width;
  public final int height;
  /**
   * Integer division, so widths not divisible by 40 round down, for example 390 gives 9; the line
   * width is a third of it and the text size three times it.
   */
  public final int strokeWidth;
  public Typeface typeface;
  public String colorHex;

  public MusicTileView(Context context, int width, int height, String colorHex, Typeface typeface, RelativeLayout overlayLayout) {
    super(context);
    this.context = context;
    this.width = width;
    this.height = height;
    strokeWidth = width / 40;

    this.typeface = typeface;
    this.colorHex = colorHex;

    paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    paint.setDither(true);
    paint.setStrokeJoin(Paint.Join.ROUND);
    paint.setStrokeCap(Paint.Cap.ROUND);
    // Rounds path corners with a 20 px radius; once onDraw sets it on paint it also rounds the
    // bends of the stepped line.
    cornerEffect = new CornerPathEffect(20);

    paint.setColor(Color.parseColor("#"+colorHex));
    paint.setStrokeWidth(strokeWidth/3f);
    paint.setTypeface(typeface);

    path = new Path();

    textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    textPaint.setTextSize(3 * strokeWidth);

    // The title is ellipsized to width/2 pixels at its drawn size, for example 200 for width 400.
    title = (String) TextUtils
      .ellipsize(context.getResources().getString(R.string.music_player), textPaint, width / 2f,
        TextUtils.TruncateAt.END);

    icon = context.getResources().getDrawable(R.drawable.music);
    // The icon box spans the left third and is centered vertically with a height of width/3; for
    // 400 x 200, integer division gives bounds (0, 34, 133, 166).
    icon.setBounds(DEFAULT_INDEX, (height/2) - width/6, (width / 3),
      (height/2) + width/6);

    setOnTouchListener(new WidgetAction(this, context, width, height, overlayLayout, 1));

  }

  @Override
  public final void setHexColor(String colorHex) {
    this.colorHex = colorHex;
    if (attached) {
      invalidate();
    }
  }

  @Override
  public final void setTypeface(Typeface typeface) {
    this.typeface = typeface;
    if (attached) {
      invalidate();
    }
  }

  @Override
  public final void refresh() {
    title = (String) TextUtils.ellipsize(context.getResources().getString(R.string.music_player), textPaint, width / 2f,
      TextUtils.TruncateAt.END);
    if (attached) {
      invalidate();
    }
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

    paint.setPathEffect(cornerEffect);
    paint.setStyle(Paint.Style.FILL);
    paint.setColor(Color.parseColor("#66000000"));
    path.reset();
    path.moveTo(0, 0);
    path.lineTo(width, 0);
    path.lineTo(width, height);
    path.lineTo(0, height);
    path.close();
    canvas.drawPath(path, paint);

    // The stepped line runs from the left edge at 90 percent height across the left third, up to
    // mid-height, then to the right edge: (0,180), (133,180), (133,100), (400,100) for 400 x 200.
    paint.setStyle(Paint.Style.STROKE);
    paint.setColor(Color.parseColor("#"+colorHex));
    path.reset();
    path.moveTo(0, height - height / 10f);
    path.lineTo(width / 3f, height - height / 10f);
    path.lineTo(width / 3f, height / 2f);
    path.lineTo(width, height / 2f);
    canvas.drawPath(path, paint);

    textPaint.setTextSize(3 * strokeWidth);
    textPaint.setStyle(Paint.Style.FILL);
    textPaint.setColor( Color.WHITE);
    textPaint.setTypeface(typeface);
    path.reset();
    path.moveTo(width / 3f, height / 2f);
    path.lineTo(width, height / 2f);

    // The text follows the upper line segment, starting strokeWidth in and raised 2 * strokeWidth
    // above it, for example from x ≈ 143 with baseline y 80 when strokeWidth is 10.
    canvas.drawTextOnPath(title, path, strokeWidth,
      -1 * strokeWidth * 2, textPaint);

    if (icon != null) {
      icon.draw(canvas);
    }

  }


}
