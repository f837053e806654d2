package com.alvaria.elegantlauncher2;

import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.Transformation;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPackageManager;

import java.util.ArrayList;
import java.util.List;

/** The phone's part for the start and the tests: installed apps, the launcher's start, touches. */
final class Phone {

    /**
     * At xxhdpi's factor of 3, 360 by 780 dp is 1080 by 2340 pixels, which is the size Start lays
     * the root out at.
     */
    static final String SCREEN = "w360dp-h780dp-xxhdpi";

    /** Installs package "app.<label>" whose activity Main answers the action with the categories. */
    static ComponentName install(String label, String action, String... categories) {
        ShadowPackageManager packageManager = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        // For example, label "Tunes" gives package "app.tunes" and activity "app.tunes.Main".
        // Labels that differ only in case map to the same package.
        String packageName = "app." + label.toLowerCase();
        ApplicationInfo application = new ApplicationInfo();
        application.packageName = packageName;
        application.nonLocalizedLabel = label;
        ActivityInfo activity = new ActivityInfo();
        activity.packageName = packageName;
        activity.name = packageName + ".Main";
        activity.applicationInfo = application;
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        info.applicationInfo = application;
        packageManager.installPackage(info);
        packageManager.addOrUpdateActivity(activity);
        ComponentName component = new ComponentName(packageName, activity.name);
        IntentFilter filter = new IntentFilter(action);
        for (String category : categories) {
            filter.addCategory(category);
        }
        // The filter is registered against the component built from the activity added just above,
        // so intent queries for the action and all given categories resolve to it.
        packageManager.addIntentFilterForActivity(component, filter);
        return component;
    }

    /**
     * Robolectric matches a selector intent (makeMainSelectorActivity) by its outer MAIN/LAUNCHER
     * part, which the launcher itself answers: this takes its filter away, so that only the apps
     * installed after it answer, as on a phone only the selector's apps would.
     */
    static void removeOwnLauncherFilter(Launcher launcher) {
        // Clears every filter registered for the Launcher activity, so later selector lookups can
        // only fall through to apps added with install.
        shadowOf(launcher.getPackageManager()).clearIntentFilterForActivity(new ComponentName(launcher, Launcher.class));
    }

    /** Starts the launcher as the system does and lets its posted work run. */
    static Launcher start() {
        // setup drives the activity through create, start and resume and makes it visible. idleFor
        // also runs work posted with delays of up to one second, not only what is due now.
        Launcher launcher = Robolectric.buildActivity(Launcher.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        return launcher;
    }

    static void touch(View view, int action, float x, float y, long time) {
        // The down time is always 0 and the meta state is 0. The event is recycled right after
        // dispatch, so a view that keeps the object would see it reused.
        MotionEvent event = MotionEvent.obtain(0, time, action, x, y, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }

    /** A finger down and up at (x, y), then the posted click. */
    static void press(View view, float x, float y) {
        // The up comes 50 ms after the down, well under the long-press timeout, so it counts as a
        // tap. Idling afterwards runs the click that View posts on the up.
        touch(view, MotionEvent.ACTION_DOWN, x, y, 0);
        touch(view, MotionEvent.ACTION_UP, x, y, 50);
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void tap(View view) {
        // Presses the centre of the view, so it lands inside the view's bounds after layout; a
        // view that has not been laid out gets (0, 0).
        press(view, view.getWidth() / 2f, view.getHeight() / 2f);
    }

    /** A quick swipe through the given points, from the view's centre. */
    static void swipe(View view, float... dxdy) {
        // dxdy holds offsets from the centre in pairs, with each move 10 ms after the last. For
        // example, swipe(v, 200, 0, 20, 0) moves to +200 at 10 ms and +20 at 20 ms, then lifts at
        // +20 at 30 ms.
        float x = view.getWidth() / 2f, y = view.getHeight() / 2f;
        touch(view, MotionEvent.ACTION_DOWN, x, y, 0);
        for (int i = 0; i < dxdy.length; i += 2) {
            touch(view, MotionEvent.ACTION_MOVE, x + dxdy[i], y + dxdy[i + 1], 10 * (i / 2 + 1));
        }
        // dxdy must hold at least one pair; with an empty array this index throws.
        touch(view, MotionEvent.ACTION_UP, x + dxdy[dxdy.length - 2], y + dxdy[dxdy.length - 1], 10 * (dxdy.length / 2 + 1));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The scale that the view's animation leaves it at. */
    static float scale(View view) {
        // The view must have an animation set, or the next call fails on null.
        Animation animation = view.getAnimation();
        Transformation transformation = new Transformation();
        animation.getTransformation(SystemClock.uptimeMillis(), transformation);
        // The first call starts the animation at the current time. The second call lands 10 s
        // later, past the end of any shorter animation, so the end state is read.
        animation.getTransformation(SystemClock.uptimeMillis() + 10_000, transformation);
        float[] values = new float[9];
        transformation.getMatrix().getValues(values);
        // values[0] is the matrix's horizontal scale entry; it equals the scale only when there is
        // no rotation or skew.
        return values[0];
    }

    /** Every view of the type under root, in drawing order. */
    static <T extends View> List<T> all(View root, Class<T> type) {
        // Searches depth first, adding each parent before its children and the children in index
        // order; root itself is included when it matches.
        List<T> found = new ArrayList<>();
        if (type.isInstance(root)) found.add(type.cast(root));
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                found.addAll(all(((ViewGroup) root).getChildAt(i), type));
            }
        }
        return found;
    }
}
