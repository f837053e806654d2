/*
 * A decorative music panel implementing ArcStyleable. setHexColor, setTypeface and refresh only
 * update fields, and they request a redraw only while the view is attached. onDraw rebuilds every
 * shape on each pass from width, height and strokeUnit, using the one shared path and paint. The
 * title it lays along the top edge is assigned here only by refresh. The attached flag follows the
 * window attach and detach callbacks.
 */
package app.clock;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.text.TextUtils;
import android.widget.RelativeLayout;

import com.alvaria.elegantlauncher2.R;

import styling.ArcStyleable;

/**
 * Drawn entirely in onDraw: a slanted lead-in, a strip of 17 unit-long segments, a frame with cut
 * corners and a translucent fill, and a title along the top edge. Everything scales with
 * strokeUnit. The constructor assigns none of the fields, so paint, path, textPaint, context,
 * colorHex, width, height and strokeUnit must be set before the first draw or refresh call.
 */
public final class MusicEqualizerView extends RelativeLayout implements ArcStyleable {

  /**
   * A single path is reused for every shape, and each drawing step resets it first, so no geometry
   * carries over between steps or frames.
   */
  public Path path;

  /**
   * This shared paint is mutated throughout onDraw, and later steps rely on the color and style
   * left by earlier ones, so reordering steps changes how they look.
   */
  public Paint paint;

  public float width;

  public float height;

  /**
   * The base length in pixels: lead-in and segment lengths, frame corner cuts, stroke widths and
   * text size are all multiples or fractions of it.
   */
  public float strokeUnit;

  /**
   * Assigned only by refresh and passed straight to drawTextOnPath, so a draw before any refresh
   * has a null title.
   */
  public String title;

  /**
   * Setters call invalidate only while this is true; values set while detached are picked up on
   * the next draw.
   */
  public boolean attached = false;

  /**
   * Used both to measure the title in refresh and to draw it; onDraw sets its size to 2 *
   * strokeUnit, so a refresh before the first draw measures at whatever size the paint had until
   * then.
   */
  public TextPaint textPaint;

  public Typeface typeface;

  /**
   * Expected as six hex digits without '#': onDraw prefixes '#' for opaque and '#80' or '#4D' for
   * translucent ARGB, so a value that already carries an alpha byte makes Color.parseColor throw.
   */
  public String colorHex;
  public Context context;

  public MusicEqualizerView(final Context context) {
    super(context);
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
    // Ellipsizes at the end to a quarter of the width, for example 100 px for width 400, which is
    // shorter than the text path onDraw uses.
    title = (String) TextUtils.ellipsize(context.getResources().getString(R.string.music_player), textPaint, width / 4f,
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

    // Lead-in: a thin stroke (strokeUnit / 5) rising half a unit over 2.5 units; with width 400,
    // height 200 and strokeUnit 10 it runs from (95, 90) to (120, 85), where the segment strip
    // begins.
    paint.setColor(Color.parseColor("#"+colorHex));
    paint.setStyle(Paint.Style.STROKE);
    paint.setStrokeWidth(strokeUnit/5f);
    paint.setStyle(Paint.Style.STROKE);
    path.reset();
    path.moveTo(width/4f - strokeUnit/2f, height/2f - strokeUnit);
    path.lineTo(width/4f + (strokeUnit*2), height/2f + (strokeUnit*(-3f/2f)));
    canvas.drawPath(path,paint);

    // The segment strip lies on y = height/2 - 1.5 units, from 2 to 19 units right of width/4.
    // Segments starting at an even unit use the full strokeUnit width and those starting at an odd
    // unit use half, giving 9 thick and 8 thin alternating bars (x 120 to 290 in the example
    // above).
    paint.setStrokeWidth(strokeUnit);
    path.reset();
    path.moveTo(width/4f + (strokeUnit*2), height/2f + (strokeUnit*(-3f/2f)));
    path.lineTo(width/4f + (strokeUnit*3), height/2f + (strokeUnit*(-3f/2f)));
    canvas.drawPath(path,paint);

    paint.setStrokeWidth(strokeUnit/2f);
    path.reset();
    path.moveTo(width/4f + (strokeUnit*3), height/2f + (strokeUnit*(-3f/2f)));
    path.lineTo(width/4f + (strokeUnit*4), height/2f + (strokeUnit*(-3f/2f)));
    canvas.drawPath(path,paint);

    paint.setStrokeWidth(strokeUnit);
    path.reset();
    path.moveTo(width/4f + (strokeUnit*4), height/2f + (strokeUnit*(-3f/2f)));
    path.lineTo(width/4f + (strokeUnit*5), height/2f + (strokeUnit*(-3f/2f)));
    canvas.drawPath(path,paint);

    paint.setStrokeWidth(strokeUnit/2f);
    path.reset();
    path.moveTo(width/4f + (strokeUnit*5), height/2f + (strokeUnit*(-3f/2f)));
    path.lineTo(width/4f + (strokeUnit*6), height/2f + (strokeUnit*(-3f/2f)));
    canvas.drawPath(path,paint);

    paint.setStrokeWidth(strokeUnit);
    path.reset();
    path.moveTo(width/4f + (strokeUnit*6), height/2f + (strokeUnit*(-3f/2f)));
    path.lineTo(width/4f + (strokeUnit*7), height/2f + (strokeUnit*(-3f/2f)));
    canvas.drawPath(path,paint);

    paint.setStrokeWidth(strokeUnit/2f);
    path.reset();
    path.moveTo(width/4f + (strokeUnit*7), height/2f + (strokeUnit*(-3f/2f)));
    path.lineTo(width/4f + (strokeUnit*8), height/2f + (strokeUnit*(-3f/2f)));
    canvas.drawPath(path,paint);

    paint.setStrokeWidth(strokeUnit);
    path.reset();
    path.moveTo(width/4f + (strokeUnit*8), height/2f + (strokeUnit*(-3f/2f)));
    path.lineTo(width/4f + (strokeUnit*9), height/2f + (strokeUnit*(-3f/2f)));
    canvas.drawPath(path,paint);

    paint.setStrokeWidth(strokeUnit/2f);
    path.reset();
    path.moveTo(width/4f + (strokeUnit*9), height/2f + (strokeUnit*(-3f/2f)));
    path.lineTo(width/4f + (strokeUnit*10), height/2f + (strokeUnit*(-3f/2f)));
    canvas.drawPath(path,paint);

    paint.setStrokeWidth(strokeUnit);
    path.reset();
    path.moveTo(width/4f + (strokeUnit*10), height/2f + (strokeUnit*(-3f/2f)));
    path.lineTo(width/4f + (strokeUnit*11), height/2f + (strokeUnit*(-3f/2f)));
    canvas.drawPath(path,paint);

    paint.setStrokeWidth(strokeUnit/2f);
    path.reset();
    path.moveTo(width/4f + (strokeUnit*11), height/2f + (strokeUnit*(-3f/2f)));
    path.lineTo(width/4f + (strokeUnit*12), height/2f + (strokeUnit*(-3f/2f)));
    canvas.drawPath(path,paint);

    paint.setStrokeWidth(strokeUnit);
    path.reset();
    path.moveTo(width/4f + (strokeUnit*12), height/2f + (strokeUnit*(-3f/2f)));
    path.lineTo(width/4f + (strokeUnit*13), height/2f + (strokeUnit*(-3f/2f)));
    canvas.drawPath(path,paint);

    paint.setStrokeWidth(strokeUnit/2f);
    path.reset();
    path.moveTo(width/4f + (strokeUnit*13), height/2f + (strokeUnit*(-3f/2f)));
    path.lineTo(width/4f + (strokeUnit*14), height/2f + (strokeUnit*(-3f/2f)));
    canvas.drawPath(path,paint);

    paint.setStrokeWidth(strokeUnit);
    path.reset();
    path.moveTo(width/4f + (strokeUnit*14), height/2f + (strokeUnit*(-3f/2f)));
    path.lineTo(width/4f + (strokeUnit*15), height/2f + (strokeUnit*(-3f/2f)));
    canvas.drawPath(path,paint);

    paint.setStrokeWidth(strokeUnit/2f);
    path.reset();
    path.moveTo(width/4f + (strokeUnit*15), height/2f + (strokeUnit*(-3f/2f)));
    path.lineTo(width/4f + (strokeUnit*16), height/2f + (strokeUnit*(-3f/2f)));
    canvas.drawPath(path,paint);

    paint.setStrokeWidth(strokeUnit);
    path.reset();
    path.moveTo(width/4f + (strokeUnit*16), height/2f + (strokeUnit*(-3f/2f)));
    path.lineTo(width/4f + (strokeUnit*17), height/2f + (strokeUnit*(-3f/2f)));
    canvas.drawPath(path,paint);

    paint.setStrokeWidth(strokeUnit/2f);
    path.reset();
    path.moveTo(width/4f + (strokeUnit*17), height/2f + (strokeUnit*(-3f/2f)));
    path.lineTo(width/4f + (strokeUnit*18), height/2f + (strokeUnit*(-3f/2f)));
    canvas.drawPath(path,paint);

    paint.setStrokeWidth(strokeUnit);
    path.reset();
    path.moveTo(width/4f + (strokeUnit*18), height/2f + (strokeUnit*(-3f/2f)));
    path.lineTo(width/4f + (strokeUnit*19), height/2f + (strokeUnit*(-3f/2f)));
    canvas.drawPath(path,paint);

    paint.setStrokeWidth(strokeUnit/5f);
    paint.setStyle(Paint.Style.STROKE);
    path.reset();
    path.moveTo(width/2f, height/2f + (strokeUnit*3));
    path.lineTo(width/2f + (strokeUnit*4), height/2f + (strokeUnit*3));
    path.lineTo(width/2f + (strokeUnit*4), height/2f + (strokeUnit*6));
    path.lineTo(width/2f, height/2f + (strokeUnit*6));
    path.lineTo(width/2f, height/2f + (strokeUnit*3));
    paint.setColor(Color.parseColor("#80"+colorHex));
    paint.setStyle(Paint.Style.FILL_AND_STROKE);
    paint.setStrokeWidth(strokeUnit/5f);
    paint.setStyle(Paint.Style.STROKE);
    paint.setColor(Color.parseColor("#"+colorHex));
    path.reset();
    path.moveTo(width/2f + (strokeUnit*5f), height/2f + (strokeUnit*3));
    path.lineTo(width/2f + (strokeUnit*5f) + (strokeUnit*4), height/2f + (strokeUnit*3));
    path.lineTo(width/2f + (strokeUnit*5f) + (strokeUnit*4), height/2f + (strokeUnit*6));
    path.lineTo(width/2f + (strokeUnit*5f), height/2f + (strokeUnit*6));
    path.lineTo(width/2f + (strokeUnit*5f), height/2f + (strokeUnit*3));
    paint.setColor(Color.parseColor("#80"+colorHex));
    paint.setStyle(Paint.Style.FILL_AND_STROKE);
    paint.setStrokeWidth(strokeUnit/5f);
    paint.setStyle(Paint.Style.STROKE);
    paint.setColor(Color.parseColor("#"+colorHex));
    path.reset();
    path.moveTo(width/2f - strokeUnit, height/2f + (strokeUnit*3));
    path.lineTo(width/2f - strokeUnit - (strokeUnit*4), height/2f + (strokeUnit*3));
    path.lineTo(width/2f - strokeUnit - (strokeUnit*4), height/2f + (strokeUnit*6));
    path.lineTo(width/2f - strokeUnit, height/2f + (strokeUnit*6));
    path.lineTo(width/2f - strokeUnit, height/2f + (strokeUnit*3));
    paint.setColor(Color.parseColor("#80"+colorHex));
    paint.setStyle(Paint.Style.FILL_AND_STROKE);
    paint.setColor(Color.parseColor("#"+colorHex));
    // Outer frame: an octagon on the view's edges with each corner cut by two units, for example
    // (0,20), (20,0), (380,0), (400,20) and so on for 400 x 200 with strokeUnit 10. The stroke is
    // centered on the edges, so half of its strokeUnit/2 width lies outside the view.
    paint.setStrokeWidth(strokeUnit/2f);
    paint.setStyle(Paint.Style.STROKE);
    path.reset();
    path.moveTo(0, strokeUnit*2f);
    path.lineTo(strokeUnit*2f, 0);
    path.lineTo(width - (strokeUnit*2f), 0);
    path.lineTo(width, strokeUnit*2f);
    path.lineTo(width, height - (strokeUnit*2f));
    path.lineTo(width - (strokeUnit*2f), height);
    path.lineTo(strokeUnit*2f, height);
    path.lineTo(0, height - (strokeUnit*2f));
    path.lineTo(0, strokeUnit*2f);
    canvas.drawPath(path,paint);
    // The same frame is filled again at alpha 0x4D, about 30 percent, to give the translucent
    // background behind the opaque outline drawn just before.
    paint.setColor(Color.parseColor("#4D"+ colorHex));
    paint.setStyle(Paint.Style.FILL_AND_STROKE);
    canvas.drawPath(path,paint);
    paint.setStrokeWidth(strokeUnit/5f);
    path.reset();
    path.moveTo(width/2f, height/2f + (strokeUnit*2));
    path.lineTo(width/2f + strokeUnit , height/2f + (strokeUnit*2));
    path.lineTo(width/2f + strokeUnit , height/2f + (strokeUnit*2) - (strokeUnit*(2f/5f)));
    path.lineTo(width/2f , height/2f + (strokeUnit*3));
    path.lineTo(width/2f , height/2f + (strokeUnit*2) - (strokeUnit/10f));
    path.reset();
    path.moveTo(width/2f + (strokeUnit*3), height/2f + (strokeUnit*2));
    path.lineTo(width/2f + (strokeUnit*3) + strokeUnit/2f , height/2f + (strokeUnit*2) + strokeUnit/2f);
    path.lineTo(width/2f + (strokeUnit*3), height/2f + (strokeUnit*3));
    path.reset();
    path.moveTo(width/2f - (strokeUnit*2), height/2f + (strokeUnit*2));
    path.lineTo(width/2f - (strokeUnit*2) - strokeUnit/2f , height/2f + (strokeUnit*2) + strokeUnit/2f);
    path.lineTo(width/2f - (strokeUnit*2), height/2f + (strokeUnit*3));

    paint.setStyle(Paint.Style.FILL_AND_STROKE);

    // Title: size 2 units, white, on a baseline path along the top edge from width/3 - 2 units to
    // 4/5 of the width. hOffset moves the start one unit right and vOffset height/6 moves it down
    // into the panel, for example start x ≈ 123 and baseline y ≈ 33 for 400 x 200 with strokeUnit
    // 10.
    textPaint.setTextSize(2 * strokeUnit);
    textPaint.setStyle(Paint.Style.FILL);
    textPaint.setColor( Color.WHITE);
    textPaint.setTypeface(typeface);
    path.reset();
    path.moveTo(width/3f - (2*strokeUnit), 0);
    path.lineTo(width - (width/5f), 0f);

    canvas.drawTextOnPath(title, path, strokeUnit,
      height / 6f, textPaint);

  }


}
