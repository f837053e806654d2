/*
 * Draws a camera glyph, a body with a raised top section and a round lens, in three renderings
 * that share the inherited path, paint and bounds. getCamera rebuilds the filled body into path.
 * drawBody and drawAccent cut a lens hole with an even-odd fill, then fill a smaller disc inside,
 * which leaves a ring-shaped gap. drawOutline strokes rounded frame lines and the lens circle and
 * fills a band along the top section. All lengths scale with size.
 */
package app.icons;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;

import drawing.DrawUtils;
import drawing.PathUtils;
import iconbase.BaseIcon;
import iconbase.IconStyle;
import painting.PaintUtils;

public final class CameraIcon extends BaseIcon {

	public CameraIcon(Context context, IconStyle iconStyle) {
		super(context, iconStyle);
	}

	@Override
	public final void drawBody(Canvas canvas) {
		getCamera();
		// The circle sits 0.05 size below the middle; with EVEN_ODD its overlap with the body
		// stays unfilled. The 0.15-radius disc then leaves a gap between radii 0.15 and 0.25,
		// which is 15 to 25 pixels at size 100.
		path.addCircle(bounds.centerX(), bounds.centerY() + (size * 0.05f), (size * 0.25f), Path.Direction.CW);
		path.setFillType(Path.FillType.EVEN_ODD);
		canvas.drawPath(path, paint);
		canvas.drawCircle(bounds.centerX(), bounds.centerY() + (size * 0.05f), (size * 0.15f), paint);
	}

	@Override
	public final void drawAccent(Canvas canvas) {
		prepareFade(bounds.centerX(), bounds.bottom, bounds.centerX(), bounds.centerY() - (size * 0.1f), 0.0f, 1.0f);
		prepareShader(bounds.centerX(), bounds.top, bounds.centerX(), bounds.bottom, 0.0f, 1.0f);

		PaintUtils.setColorFromBuilder(new StringBuilder("#"), colorHex, paint);
		getCamera();
		float circleX = PathUtils.drawAndGetCenterX(canvas, path, paint, bounds);
		path.addCircle(circleX, bounds.centerY() + (size * 0.05f), (size * 0.25f), Path.Direction.CW);
		path.setFillType(Path.FillType.EVEN_ODD);

		// reset then clears the shader and every flag, so anti-aliasing is switched back on before
		// the solid inner disc.
		paint.setShader(shader);
		canvas.drawPath(path, paint);
		paint.reset();
		paint.setAntiAlias(true);
		paint.setColor(Color.parseColor("#" + colorHex));
		canvas.drawCircle(bounds.centerX(), bounds.centerY() + (size * 0.05f), (size * 0.15f), paint);
		// Resetting again leaves the shared paint without colour or shader for the next drawing.
		paint.reset();
		paint.setAntiAlias(true);
	}

	@Override
	public final void drawOutline(Canvas canvas) {
		// Corner radii are multiples of curveUnit, one hundredth of size; at size 100 each 6-unit
		// quad rounds a corner over 6 pixels.
		curveUnit = (size * 0.01f);

		PaintUtils.setColorFromBuilder(new StringBuilder("#"), colorHex, paint);
		paint.setStrokeCap(Paint.Cap.ROUND);
		paint.setStrokeJoin(Paint.Join.ROUND);

		// Open frame starting just inside the right edge: it rises, rounds the top-right corner,
		// runs 0.875 size left, goes down the left side 0.585 size and returns 0.46 size along the
		// bottom.
		path.reset();
		PathUtils.moveToPlus(size, 0.315f, bounds.top, path, bounds.right - (size * 0.003f));
		path.rLineTo(0.0f, -(size * 0.026f));
		path.rQuadTo(0.0f, -6.0f * curveUnit, -6.0f * curveUnit, -6.0f * curveUnit);
		path.rLineTo(-(size * 0.875f), 0.0f);
		path.rQuadTo(-6.0f * curveUnit, 0.0f, -6.0f * curveUnit, 6.0f * curveUnit);
		path.rLineTo(0.0f, (size * 0.585f));
		path.rQuadTo(0.0f, 6.0f * curveUnit, 6.0f * curveUnit, 6.0f * curveUnit);
		path.rLineTo((size * 0.460f), 0.0f);
		DrawUtils.applyHexAndReset(DrawUtils.drawPathStartHex(canvas, path, paint, "#"), accentHex, paint, path);

		// Second stroke: down the right side 0.424 size, round the bottom-right corner, then 0.31
		// size left.
		PathUtils.moveToPlus(size, 0.45f, bounds.top, path, bounds.right - (size * 0.003f));
		path.rLineTo(0.0f, (size * 0.424f));
		path.rQuadTo(0.0f, 6.0f * curveUnit, -6.0f * curveUnit, 6.0f * curveUnit);
		path.rLineTo(-(size * 0.310f), 0.0f);
		canvas.drawPath(path, paint);

		canvas.drawCircle(bounds.right - (size * 0.5f), bounds.top + (size * 0.58f), (size * 0.2f), paint);

		// The top section is filled, not stroked: the path traces its slanted outline, steps 0.05
		// size outward, traces back along a wider and taller copy, and close joins the ends into a
		// thin band.
		PaintUtils.setColorFromPrefix("#", colorHex, paint);
		paint.setStrokeCap(Paint.Cap.BUTT);
		paint.setStyle(Paint.Style.FILL);
		paint.setStrokeWidth(2);

		path.reset();
		PathUtils.moveToPlus(size, 0.206f, bounds.top, path, bounds.left + (size * 0.25f));
		path.rLineTo(size * 0.037f, -(size * 0.108f));
		path.rQuadTo(size * 0.002f, -curveUnit, +curveUnit, -curveUnit);
		path.rLineTo(size * 0.398f, 0.0f);
		path.rQuadTo(+curveUnit, 0.0f, +curveUnit + (size * 0.002f), +curveUnit);
		path.rLineTo(size * 0.037f, size * 0.108f);
		path.rLineTo(size * 0.05f, 0.0f);
		path.rLineTo(-size * 0.04f, -size * 0.12f);
		path.rQuadTo(-curveUnit * 2.0f, -curveUnit * 5.0f, -curveUnit * 7.0f, (size * 0.005f) + (-curveUnit * 5.0f));
		path.rLineTo(-size * 0.38f, 0.0f);
		path.rQuadTo(-curveUnit * 5.0f, 0.0f, (size * 0.005f) + (-curveUnit * 7.0f), +curveUnit * 5.0f);
		path.rLineTo(-size * 0.0385f, size * 0.12f);
		path.close();
		canvas.drawPath(path, paint);
	}

	/**
	 * Clears path and builds the closed body: up the left side, a rounded shoulder, a raised
	 * section from about 0.29 to 0.72 of the width reaching 0.1 size below the top, a second
	 * shoulder at 0.25 size, then down the right side, with bottom corners rounded by 0.1 size.
	 */
	private void getCamera() {
		path.reset();
		PathUtils.moveToMinus(size, 0.19f, bounds.bottom, path, bounds.left);
		PaintUtils.lineToPlus(size, 0.34f, bounds.top, path, bounds.left);
		path.quadTo(bounds.left, bounds.top + (size * 0.34f) - (size * 0.07f), bounds.left + (size * 0.07f), bounds.top + (size * 0.32f) - (size * 0.07f));
		PaintUtils.lineToMinus(size, 0.07f, bounds.top + (size * 0.32f), path, IconGeometry.offsetAlongWidth(bounds, 0.22f, bounds.left));
		path.quadTo(IconGeometry.offsetAlongWidth(bounds, 0.27f, bounds.left), bounds.top + (size * 0.32f) - (size * 0.07f), IconGeometry.offsetAlongWidth(bounds, 0.29f, bounds.left), bounds.top + (size * 0.15f));
		path.quadTo(IconGeometry.offsetAlongWidth(bounds, 0.3f, bounds.left), bounds.top + (size * 0.1f), bounds.left + (size * 0.33f), bounds.top + (size * 0.1f));
		PaintUtils.lineToPlus(size, 0.1f, bounds.top, path, bounds.left + (size * 0.67f));
		path.quadTo(bounds.right - (bounds.width() * 0.29f), bounds.top + (size * 0.1f), bounds.right - (bounds.width() * 0.28f), bounds.top + (size * 0.15f));
		PaintUtils.lineToPlus(size, 0.22f, bounds.top, path, bounds.right - (bounds.width() * 0.26f));
		path.quadTo(bounds.right - (bounds.width() * 0.26f), bounds.top + (size * 0.25f), bounds.right - (bounds.width() * 0.22f), bounds.top + (size * 0.25f));
		PaintUtils.lineToPlus(size, 0.25f, bounds.top, path, bounds.right - (bounds.width() * 0.09f));
		path.quadTo(bounds.right, bounds.top + (size * 0.25f), bounds.right, bounds.top + (size * 0.35f));
		PaintUtils.lineToMinus(size, 0.19f, bounds.bottom, path, bounds.right);
		path.quadTo(bounds.right, bounds.bottom - (size * 0.1f), bounds.right - (size * 0.1f), bounds.bottom - (size * 0.1f));
		PaintUtils.lineToMinus(size, 0.1f, bounds.bottom, path, bounds.left + (size * 0.1f));
		path.quadTo(bounds.left, bounds.bottom - (size * 0.1f), bounds.left, bounds.bottom - (size * 0.19f));
		path.close();
	}

	@Override
	public final void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		drawStyled(canvas);
	}

}
