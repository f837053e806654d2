/*
 * Draws concentric decorative arcs around the view's centre in a single colour. From the outside
 * in, these are a dashed full circle, a wide partly transparent ring split into eight segments, a
 * thin pair of arcs on the left and right, and a thin pair on the top and bottom. The constructor
 * fixes all geometry from the given width and height. Only the colour can change later, through
 * setHexColor, which redraws only while the view is attached.
 */
package app.clock;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.widget.RelativeLayout;

import drawing.PaintUtils;
import styling.ArcStyleable;

public final class RingDecorView extends RelativeLayout implements ArcStyleable {

    /**
     * Geometry is final and computed once, so later changes to the view's size do not move the
     * arcs.
     */
    public final int centerX;
    public final int centerY;
    /**
     * width / 30; every stroke width and the spacing between rings are multiples or fractions of
     * this value.
     */
    public final int strokeUnit;
    public final int outerRadius;

    public final Paint paint;
    public final DashPathEffect dashEffect;

    public final RectF bounds;

    public int arcRadius;

    public boolean attached = false;

    /**
     * Six or eight hex digits without '#'; onDraw prepends a prefix before passing it to
     * Color.parseColor.
     */
    public String hexColor;

    /**
     * With width 300 and height 400, strokeUnit is 10 and the centre is (150, 200). Because width
     * is the smaller side, outerRadius = 150 - 10 = 140, which keeps the rings one strokeUnit
     * inside the narrower edge.
     */
    public RingDecorView(int width, int height, Context context, String hexColor) {

        super(context);

        this.hexColor = hexColor;
        this.strokeUnit = width / 30;
        this.centerX = (width / 2);
        this.centerY = (height / 2);
        if(width < height) {

            this.outerRadius = (this.centerX - this.strokeUnit);

        }else {

            this.outerRadius = (this.centerY - this.strokeUnit);

        }

        this.paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // Dashes and gaps of 3 units each, starting at phase 5, for the outermost circle.
        this.dashEffect = new DashPathEffect(new float[]{3.0f, 3.0f}, 5.0f);
        this.bounds = new RectF();

    }

    @Override
    public final void setHexColor(String hexColor) {
        this.hexColor = hexColor;
        if(attached)
            invalidate();
    }

    @Override
    public final void setTypeface(Typeface typeface) {
    }

    @Override
    public final void refresh() {
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        this.attached = true;
        return;
    }

    @Override
    public final void onDetachedFromWindow() {
        this.attached = false;
        super.onDetachedFromWindow();
        return;
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        Paint paint = this.paint;
        // The dashed ring at the end leaves its effect on the paint; the other arcs are solid.
        paint.setPathEffect(null);
        PaintUtils.applyColor(new StringBuilder("#26"), this.hexColor, paint);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(strokeUnit / 6.0f);
        // The "#80" prefix becomes the alpha byte of an #AARRGGBB string, so this segmented ring
        // is a partly transparent version of hexColor.
        paint.setColor(Color.parseColor(new StringBuilder("#80").append(hexColor).toString()));
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(strokeUnit * 2);
        // With outerRadius 140 and strokeUnit 10, this ring has radius 120 and width 20, so it
        // covers 110 to 130.
        arcRadius = outerRadius - strokeUnit * 2;
        bounds.set((float)(centerX - arcRadius), (float)(centerY - arcRadius), (float)(arcRadius + centerX), (float)(arcRadius + centerY));
        // Angles run clockwise from three o'clock. Six 30° segments and two 50° ones, each
        // followed by a 10° gap, add up to 360°. The longer segments are centred on the left and
        // right: 155 to 205 and 335 to 25.
        canvas.drawArc(bounds, 35.0f, 30.0f, false, paint);
        canvas.drawArc(bounds, 75.0f, 30.0f, false, paint);
        canvas.drawArc(bounds, 115.0f, 30.0f, false, paint);
        canvas.drawArc(bounds, 155.0f, 50.0f, false, paint);
        canvas.drawArc(bounds, 215.0f, 30.0f, false, paint);
        canvas.drawArc(bounds, 255.0f, 30.0f, false, paint);
        canvas.drawArc(bounds, 295.0f, 30.0f, false, paint);
        canvas.drawArc(bounds, 335.0f, 50.0f, false, paint);
        // The unprefixed colour is used for the thinner arcs and the dashed circle.
        paint.setColor(Color.parseColor(new StringBuilder("#").append(this.hexColor).toString()));
        arcRadius = outerRadius - strokeUnit * 4;
        paint.setStrokeWidth(strokeUnit / 2.0f);
        bounds.set((float)(centerX - arcRadius), (float)(centerY - arcRadius), (float)(arcRadius + centerX), (float)(arcRadius + centerY));
        // At radius outerRadius minus four strokeUnits, one 90° arc is centred on the right (-45
        // to 45) and one on the left (135 to 225).
        canvas.drawArc(bounds, -45.0f, 90.0f, false, paint);
        canvas.drawArc(bounds, 135.0f, 90.0f, false, paint);
        arcRadius = outerRadius - strokeUnit * 4 - strokeUnit;
        paint.setStrokeWidth(strokeUnit / 2.0f);
        bounds.set((float)(centerX - arcRadius), (float)(centerY - arcRadius), (float)(arcRadius + centerX), (float)(arcRadius + centerY));
        // One strokeUnit further in, 120° arcs are centred on the bottom (90°) and the top (270°),
        // at right angles to the pair above.
        canvas.drawArc(bounds, 30.0f, 120.0f, false, paint);
        canvas.drawArc(bounds, 210.0f, 120.0f, false, paint);
        // A radius of outerRadius minus half a strokeUnit, drawn with width strokeUnit, puts the
        // dashed circle's outer edge exactly on outerRadius. In the example it spans 130 to 140,
        // touching the segmented ring's outer edge at 130.
        arcRadius = outerRadius - strokeUnit / 2;
        paint.setPathEffect(dashEffect);
        paint.setStrokeWidth(strokeUnit);
        bounds.set((float)(centerX - arcRadius), (float)(centerY - arcRadius), (float)(centerX + arcRadius), (float)(centerY + arcRadius));
        canvas.drawArc(bounds, 0.0f, 360.0f, false, paint);

        return;
    }
}
