/*
 * A weather tile that shows temperature, location and condition read from Prefs. onWeatherUpdate
 * and onWeatherReload both copy the stored values into fields through updateWeatherVariables, and
 * onDraw paints them over a translucent rounded background with the icon on the left. Attaching to
 * a window posts a WidgetRefresh 350 ms later. Touches go to a LauncherGestureListener, which
 * writes press coordinates into touchX and touchY.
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
import android.os.Handler;
import android.widget.RelativeLayout;

import com.alvaria.elegantlauncher2.R;

import core.Prefs;
import core.Strings;
import weather.WeatherAware;

public final class WeatherWidgetView extends RelativeLayout implements WeatherAware {

  public final int width;
  public final int height;
  public final int strokeWidth;
  public final CornerPathEffect cornerEffect;
  public Typeface typeface;
  public String colorHex;
  public final Prefs prefs;
  public String tempUnit = "";
  public String location = "";
  public String condition = "";
  public String temp = "";
  public int temp_i = 0;
  public boolean attached = false;
  public float touchX;
  public float touchY;
  public final Paint paint;
  public final Path path;
  public final Drawable icon;

  public WeatherWidgetView(Context context, int width, int height, Typeface typeface, String colorHex, Prefs prefs) {
    super(context);
    this.typeface = typeface;
    this.width = width;
    this.height = height;
    // Integer division: width 600 gives 10, which sets the small text size (twice this value) and
    // the line spacing (three times it).
    strokeWidth = width / 60;
    this.colorHex = colorHex;
    this.prefs = prefs;

    paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    paint.setStyle(Paint.Style.FILL);
    paint.setStrokeWidth(strokeWidth/3f);
    paint.setColor(Color.WHITE);
    paint.setTypeface(typeface);

    cornerEffect = new CornerPathEffect(20);

    path = new Path();
    path.moveTo(0, 0);
    path.lineTo(width, 0);
    path.lineTo(width, height);
    path.lineTo(0, height);

    path.close();

    icon = context.getResources().getDrawable(R.drawable.weather_icon_white);
    // The icon fills a height x height square at the left edge and is drawn last, over the
    // background.
    icon.setBounds(0, 0, height, height);

    setOnTouchListener(new LauncherGestureListener(this, context, width, height));

  }

  public static void drawCenteredText(
    final int x,
    final int y,
    final Canvas canvas,
    final Paint paint,
    final String text)
  {
    final int textX = x - (int)(paint.measureText(text) / 2);
    final float descent = paint.descent();
    final float ascent = paint.ascent();
    // Horizontal centering subtracts half the measured width. Because ascent is negative and
    // descent positive, y - (ascent + descent)/2 puts the middle of the glyph box on y; for
    // example, ascent -30 and descent 8 place the baseline 11 px below y.
    final int textY = (int)(y - (ascent + descent) / 2);
    canvas.drawText(text, textX, textY, paint);
  }

  @Override
  public final void setColorHex(String colorHex) {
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
  public final void onWeatherUpdate() {
    updateWeatherVariables();
    if (attached) {
      invalidate();
    }
  }

  @Override
  public final void onWeatherReload() {
    updateWeatherVariables();
    if (attached) {
      invalidate();
    }
  }

  public final void updateWeatherVariables() {
    temp_i = prefs.getInt(R.string.pref_key__temp_current, 7);
    tempUnit = prefs.getTemperatureUnit();
    location = prefs.getLocation();
    condition = prefs.getString(R.string.pref_key__temp_condition, "Clear");
    // Only a unit equal to C, ignoring case, shows the stored number unchanged; any other unit,
    // including the empty string, goes through Strings.toFahrenheit. The suffix keeps the unit as
    // stored, so unit "c" with 7 gives "7°c".
    if ("C".equalsIgnoreCase(tempUnit)) {
      temp = temp_i + "\u00b0" + tempUnit;
    } else {
      temp = Strings.toFahrenheit(temp_i) + "\u00b0" + tempUnit;
    }
  }

  @Override
  public final void onAttachedToWindow() {
    super.onAttachedToWindow();
    attached = true;
    new Handler().postDelayed(new WidgetRefresh(this, 19), 350L);
  }

  @Override
  public final void onDetachedFromWindow() {
    attached = false;
    super.onDetachedFromWindow();
  }

  @Override
  public final void onDraw(Canvas canvas) {
    super.onDraw(canvas);

    paint.setStyle(Paint.Style.FILL);
    paint.setColor(Color.parseColor("#66000000"));

    paint.setPathEffect(cornerEffect);
    canvas.drawPath(path, paint);

    // reset discards the corner effect and every other setting, including the constructor's
    // typeface, so the text settings below are applied again on each draw.
    paint.reset();

    paint.setStyle(Paint.Style.FILL);
    paint.setColor(Color.WHITE);
    paint.setTextSize(2 * strokeWidth);
    paint.setTypeface(typeface);
    // Location and condition are centered at three quarters of the width, 3 strokeWidth above and
    // below the middle, for example (450, 70) and (450, 130) for 600 x 200. The temperature uses
    // the accent color at a third of the height, centered on the view.
    drawCenteredText(3 * width / 4, height / 2 - 3 * strokeWidth, canvas, paint, location);
    drawCenteredText(3 * width / 4, height / 2 + 3 * strokeWidth, canvas, paint, condition);

    paint.setTextSize(height / 3f);
    paint.setColor(Color.parseColor("#"+colorHex));
    drawCenteredText(width / 2, height / 2, canvas, paint, temp);

    if (icon != null) {
      icon.draw(canvas);
    }

  }


}
