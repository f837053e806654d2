/*
 * Turns touches on home-screen widgets into launcher actions. Swipes and taps send fixed gesture
 * codes to Launcher.instance.onGesture. onTouch reacts to a press inside the widget by opening an
 * alarm or calendar app or by showing the music overlay. onStart either binds the clock or scales
 * the home layout down. The mode given at construction picks the branch in onTouch and onStart.
 */
package app.clock;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.provider.AlarmClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import com.alvaria.elegantlauncher2.Launcher;
import com.alvaria.elegantlauncher2.R;

import core.ActionTarget;
import core.LauncherState;
import core.Prefs;
import core.Strings;
import core.TouchListener;

/**
 * Touch handler shared by the clock (mode 0), the calendar (mode 2) and the music tile (any other
 * mode). Swipes and taps send the same gesture code whatever the mode.
 */
public final class WidgetAction extends TouchListener {
    /**
     * In mode 0, view is a ClockView and payload a Context; in mode 2, a CalendarView and a
     * Context. Otherwise view is a MusicTileView and payload a RelativeLayout or null. A mismatch
     * throws ClassCastException in onTouch.
     */
    public final int mode;
    public final Object payload;
    public final int width;
    public final int height;
    /**
     * Cast to ClockView or MusicTileView in onTouch so that the press position can be stored in
     * its touchX.
     */
    public final RelativeLayout view;

    /**
     * The arguments are stored without checks; only the casts in onTouch test their types.
     */
    public WidgetAction(RelativeLayout view, Context context, int width, int height, Object payload, int mode) {
        super(context);
        this.mode = mode;
        this.view = view;
        this.width = width;
        this.height = height;
        this.payload = payload;
    }

    /**
     * Codes sent: up 2, down 3, left 1, right 4, tap 5.
     */
    @Override
    public final void onSwipeUp() {
        switch (mode){
            case 0:
                Launcher.instance.onGesture(2);
                break;
            default:
                Launcher.instance.onGesture(2);
        }

    }

    @Override
    public final void onSwipeDown() {
        switch (mode){
            case 0:
                Launcher.instance.onGesture(3);
                break;
            default:
                Launcher.instance.onGesture(3);
        }
    }

    @Override
    public final void onSwipeLeft() {
        switch (mode){
            case 0:
                Launcher.instance.onGesture(1);
                break;
            default:
                Launcher.instance.onGesture(1);
        }
    }

    @Override
    public final void onSwipeRight() {
        switch (mode){
            case 0:
                Launcher.instance.onGesture(4);
                break;
            default:
                Launcher.instance.onGesture(4);
        }
    }

    @Override
    public final void onTouch(MotionEvent event) {
        switch (mode){
            case 0:
                // Only ACTION_DOWN counts, and only strictly inside the width and height given at
                // construction, so a press at exactly 0 or at the width is ignored.
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    ClockView v=(ClockView)view;
                    v.touchX=event.getX();
                    float touchY=event.getY();
                    if (v.touchX > 0.0f && v.touchX < width && touchY > 0.0f && touchY < height) {
                        // A clock app chosen in preferences and stored by package name comes
                        // before the system alarm screen.
                        if (Prefs.instance.getBoolean(R.string.pref_key__is_default_clock_changed, false)) {
                            String activity_pkg=Prefs.instance.getString(R.string.pref_key__default_clock_activity_pkg, "");
                            Strings.launchPackage(activity_pkg);
                        } else {
                            Context context=(Context) payload;
                            // FLAG_ACTIVITY_NEW_TASK lets startActivity work from a non-Activity
                            // context. resolveActivity is checked first because starting an intent
                            // that nothing handles throws ActivityNotFoundException.
                            Intent intent =  new Intent(AlarmClock.ACTION_SHOW_ALARMS);
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            PackageManager packageManager=context.getPackageManager();
                            if (packageManager.resolveActivity(intent, 0) != null) {
                                context.startActivity(intent);
                            }
                        }

                    }
                }
                break;
            case 2:
                // As the clock: a press strictly inside opens the calendar app when one resolves.
                if (event.getAction() == MotionEvent.ACTION_DOWN && event.getX() > 0.0f && event.getX() < width
                        && event.getY() > 0.0f && event.getY() < height) {
                    Context context=(Context) payload;
                    // The selector targets whichever app handles the calendar category.
                    Intent intent = Intent.makeMainSelectorActivity(Intent.ACTION_MAIN, Intent.CATEGORY_APP_CALENDAR);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    if (context.getPackageManager().resolveActivity(intent, 0) != null) {
                        context.startActivity(intent);
                    }
                }
                break;
            default:
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    MusicTileView v=(MusicTileView)view;
                    v.touchX=event.getX();
                    float touchY=event.getY();
                    if (v.touchX > 0.0f && v.touchX < width && touchY > 0.0f && touchY < height) {
                        RelativeLayout overlayLayout= (RelativeLayout)payload;
                        // A null payload is allowed and then nothing is shown.
                        if(null != overlayLayout) overlayLayout.setVisibility(View.VISIBLE);
                    }
                }

        }
    }

    @Override
    public final void onTap() {
        switch (mode){
            case 0:
                Launcher.instance.onGesture(5);
                break;
            default:
                Launcher.instance.onGesture(5);

        }
    }

    @Override
    public final void onStart() {
        switch (mode){
            case 0:
                Strings.postAction(new ActionTarget().withText("CLOCK"), "BIND_VIEW");
                break;
            case 2:
                // The calendar does not scale the home layout.
                break;
            default:
                // LauncherState.scaled is shared launcher state. Setting it after the 1 to 0.8
                // scale keeps later starts from scaling the home layout again while it stays true.
                if (!LauncherState.scaled) {
                    Launcher.animateScale(Launcher.instance.homeLayout, 1f,
                            0.8f, true);
                    LauncherState.scaled = true;
                }
        }
    }
}
