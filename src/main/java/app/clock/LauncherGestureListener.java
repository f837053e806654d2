/*
 * Turns touches on the weather widget into launcher actions. Each swipe callback passes its own
 * fixed code to Launcher.instance.onGesture, a press inside the widget's bounds opens the weather
 * page, and onStart shrinks the home layout once. Press coordinates are stored in the owning
 * WeatherWidgetView's touchX and touchY.
 */
package app.clock;

import android.content.Context;
import android.view.MotionEvent;

import com.alvaria.elegantlauncher2.Launcher;

import core.LauncherState;
import core.Strings;
import core.TouchListener;
import pages.WeatherPage;

public final class LauncherGestureListener extends TouchListener {

  public final int maxWidth;
  public final int maxHeight;
  public final WeatherWidgetView owner;

  public LauncherGestureListener(WeatherWidgetView weatherWidgetView, Context context, int width, int height) {
    super(context);
    this.owner = weatherWidgetView;
    maxWidth = width;
    maxHeight = height;
  }

  @Override
  public final void onSwipeUp() {
    Launcher.instance.onGesture(5);
  }

  @Override
  public final void onTouch(MotionEvent event) {
    if(event.getAction() == MotionEvent.ACTION_DOWN) {
      owner.touchX = event.getX();
      owner.touchY = event.getY();
      // The bounds are strict, so with maxWidth 400 a press at x 0 or x 400 is recorded but opens
      // nothing; onBeforeOpenPage runs before the page is created.
      if (owner.touchX>0 && owner.touchX< maxWidth && owner.touchY>0 && owner.touchY<maxHeight) {
        Launcher.instance.onBeforeOpenPage();
        Strings.openPage(new WeatherPage().create(), "WEATHER");
      }
    }
  }

  @Override
  public final void onStart() {
    // LauncherState.scaled is set after the first animation, so later calls do nothing while the
    // flag stays true.
    if (!LauncherState.scaled) {
      Launcher.animateScale(Launcher.instance.homeLayout, 1.0f, 0.8f, true);
      LauncherState.scaled = true;
    }
  }

  @Override
  public final void onSwipeRight() {
    Launcher.instance.onGesture(1);
  }

  @Override
  public final void onSwipeLeft() {
   Launcher.instance.onGesture(4);
  }

  @Override
  public final void onSwipeDown() {
     Launcher.instance.onGesture(2);
  }

  @Override
  public final void onSwipeBack() {
    Launcher.instance.onGesture(3);
  }
}
