/*
 * Drives the home screen's widgets and buttons with synthetic presses, swipes and back keys. It
 * then checks which activity was started, which page is open and the home layout's animated scale.
 * Each test installs any apps it needs before booting its own launcher. The tests read shared
 * state through statics such as Launcher.widgetLoader, Prefs.instance and LauncherState.scaled.
 * The helpers at the top find the first clock or music tile under the home layout and report the
 * open page by its tag.
 */
package com.alvaria.elegantlauncher2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.provider.AlarmClock;
import android.provider.Settings;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

import app.clock.CalendarView;
import app.clock.ClockView;
import app.clock.MusicTileView;
import app.clock.WeatherWidgetView;
import com.alvaria.elegantlauncher2.customviews.AppsIconView;
import core.LauncherState;
import core.Prefs;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = Phone.SCREEN)
public class TouchTest {

    static ClockView clock(Launcher launcher) {
        return Phone.all(launcher.homeLayout, ClockView.class).get(0);
    }

    static MusicTileView tile(Launcher launcher) {
        return Phone.all(launcher.homeLayout, MusicTileView.class).get(0);
    }

    static String openPage(Launcher launcher) {
        // Returns null when no page is open; otherwise it returns the page's tag, which the tests
        // expect to be "MENU" or "WEATHER".
        return launcher.page == null ? null : (String) launcher.page.getTag();
    }

    @Test
    public void clockPressOpensTheChosenClockElseTheAlarmsWhenOneIsThere() {
        // Timer is installed before the start so that it exists when, at the end, its package is
        // stored as the chosen clock.
        ComponentName chosen = Phone.install("Timer", Intent.ACTION_MAIN, Intent.CATEGORY_LAUNCHER);
        Launcher launcher = Phone.start();
        ShadowActivity shadow = shadowOf(launcher);
        ClockView clock = clock(launcher);

        Phone.press(clock, 100, 100);
        // With no alarms handler and no chosen clock, the press must start nothing, and the
        // launcher must log "BIND_VIEW CLOCK" under the tag Launcher.
        assertNull(shadow.getNextStartedActivity());
        assertTrue(ShadowLog.getLogsForTag("Launcher").stream().anyMatch(log -> log.msg.equals("BIND_VIEW CLOCK")));

        Phone.install("Alarms", AlarmClock.ACTION_SHOW_ALARMS, Intent.CATEGORY_DEFAULT);
        // Once an alarms handler exists, presses at x 0 and at the clock's full height must still
        // start nothing, while the press at (100, 100) must open ACTION_SHOW_ALARMS.
        Phone.press(clock, 0, 100);
        assertNull(shadow.getNextStartedActivity());
        Phone.press(clock, 100, clock.height);
        assertNull(shadow.getNextStartedActivity());
        Phone.press(clock, 100, 100);
        assertEquals(AlarmClock.ACTION_SHOW_ALARMS, shadow.getNextStartedActivity().getAction());

        // Both the changed flag and the package are stored; the same press must then start the
        // Timer component instead of the alarms.
        Prefs.instance.setBoolean(R.string.pref_key__is_default_clock_changed, true);
        Prefs.instance.setString(R.string.pref_key__default_clock_activity_pkg, chosen.getPackageName());
        Phone.press(clock, 100, 100);
        assertEquals(chosen, shadow.getNextStartedActivity().getComponent());
    }

    @Test
    public void calendarPressOpensTheCalendarAppWhenOneIsThere() {
        Launcher launcher = Phone.start();
        CalendarView calendar = Launcher.widgetLoader.calendarView;
        // As in the music test, this keeps the launcher's own filter from answering, so the first
        // press tests the case with no calendar app.
        Phone.removeOwnLauncherFilter(launcher);
        Phone.press(calendar, 100, 100);
        assertNull(shadowOf(launcher).getNextStartedActivity());

        Phone.install("Diary", Intent.ACTION_MAIN, Intent.CATEGORY_LAUNCHER, Intent.CATEGORY_APP_CALENDAR);
        Phone.press(calendar, 100, 100);
        Intent started = shadowOf(launcher).getNextStartedActivity();
        assertTrue(started.getSelector().hasCategory(Intent.CATEGORY_APP_CALENDAR));
        // Opening the calendar app must not leave the home scaled.
        assertFalse(LauncherState.scaled);
    }

    @Test
    public void weatherPressScalesTheHomeAndOpensTheWeatherPage() {
        Launcher launcher = Phone.start();
        Prefs.instance.setString(R.string.pref_key__location, "Lisbon");
        WeatherWidgetView weather = Launcher.widgetLoader.weatherWidgets.get(0);
        // The location is stored after the start, and onWeatherUpdate is called directly so the
        // widget picks it up before the presses.
        weather.onWeatherUpdate();

        // A press at x 0 must open no page, while one at (100, 100) must open the weather page,
        // shrink the home to 0.8 and set the scaled flag.
        Phone.press(weather, 0, 100);
        assertNull(launcher.page);
        Phone.press(weather, 100, 100);
        assertEquals("WEATHER", openPage(launcher));
        assertEquals(0.8f, Phone.scale(launcher.homeLayout), 0.001f);
        assertTrue(LauncherState.scaled);
        List<String> lines = new ArrayList<>();
        // The page's text views are collected in drawing order, so the expected list must keep
        // location, condition and temperature in that order.
        for (TextView line : Phone.all(launcher.page, TextView.class)) {
            lines.add(line.getText().toString());
        }
        assertEquals(List.of("Lisbon", "Clear", "7\u00b0C"), lines);
    }

    @Test
    public void musicTilePressShowsTheOverlayAndATapOrBackHidesIt() {
        Launcher launcher = Phone.start();
        View overlay = launcher.builder.overlayLayout;
        Phone.tap(tile(launcher));
        assertEquals(View.VISIBLE, overlay.getVisibility());
        assertEquals(0.8f, Phone.scale(launcher.homeLayout), 0.001f);

        // A press near the overlay's corner must hide it, return the home to scale 1 and clear the
        // scaled flag. The back key, sent as a down and an up, must then do the same after a
        // second tile tap.
        Phone.press(overlay, 10, 10);
        assertEquals(View.GONE, overlay.getVisibility());
        assertEquals(1f, Phone.scale(launcher.homeLayout), 0.001f);
        assertFalse(LauncherState.scaled);

        Phone.tap(tile(launcher));
        assertEquals(0.8f, Phone.scale(launcher.homeLayout), 0.001f);
        launcher.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        launcher.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertEquals(View.GONE, overlay.getVisibility());
        assertEquals(1f, Phone.scale(launcher.homeLayout), 0.001f);
    }

    @Test
    public void widgetSwipesOpenTheMenuPageAndCloseWhatIsOpen() {
        Launcher launcher = Phone.start();
        for (View widget : new View[]{clock(launcher), Launcher.widgetLoader.calendarView, tile(launcher)}) {
            // For each of clock, calendar and tile, a left swipe opens the menu and a down swipe
            // closes it; an up swipe opens it again and a right swipe closes it.
            Phone.swipe(widget, -200, 0);
            assertEquals("MENU", openPage(launcher));
            Phone.swipe(widget, 0, 200);
            assertNull(launcher.page);
            Phone.swipe(widget, 0, -200);
            assertEquals("MENU", openPage(launcher));
            Phone.swipe(widget, 200, 0);
            assertNull(launcher.page);
        }
        // None of these swipes may show the music overlay.
        assertEquals(View.GONE, launcher.builder.overlayLayout.getVisibility());
    }

    @Test
    public void weatherSwipesOpenTheMenuPageAndASwipeBackCloses() {
        Launcher launcher = Phone.start();
        WeatherWidgetView weather = Launcher.widgetLoader.weatherWidgets.get(0);
        // On the weather widget, a right swipe opens the menu, an up swipe switches to the weather
        // page and a down swipe goes back to the menu.
        Phone.swipe(weather, 200, 0);
        assertEquals("MENU", openPage(launcher));
        Phone.swipe(weather, 0, -200);
        assertEquals("WEATHER", openPage(launcher));
        Phone.swipe(weather, 0, 200);
        assertEquals("MENU", openPage(launcher));
        // Moving to +200 and then back to +20 before lifting must close the page and clear the
        // scale. From the plain home, a left swipe must open nothing.
        Phone.swipe(weather, 200, 0, 20, 0);
        assertNull(launcher.page);
        assertFalse(LauncherState.scaled);
        Phone.swipe(weather, -200, 0);
        assertNull(launcher.page);
    }

    @Test
    public void settingsButtonOpensHomeSettingsAndMenuButtonEveryApp() {
        Phone.install("Camera", Intent.ACTION_MAIN, Intent.CATEGORY_LAUNCHER);
        Phone.install("Maps", Intent.ACTION_MAIN, Intent.CATEGORY_LAUNCHER);
        Launcher launcher = Phone.start();
        List<View> buttons = new ArrayList<>();
        // Only direct ImageView children of the home layout are collected, in index order; the
        // first is expected to open home settings and the second the menu.
        for (int i = 0; i < launcher.homeLayout.getChildCount(); i++) {
            if (launcher.homeLayout.getChildAt(i) instanceof ImageView) buttons.add(launcher.homeLayout.getChildAt(i));
        }
        Phone.tap(buttons.get(0));
        assertEquals(Settings.ACTION_HOME_SETTINGS, shadowOf(launcher).getNextStartedActivity().getAction());

        Phone.tap(buttons.get(1));
        assertEquals("MENU", openPage(launcher));
        // The menu page must show three app icons when two apps were installed before the start.
        assertEquals(3, Phone.all(launcher.page, AppsIconView.class).size());
        launcher.onBackPressed();
        assertNull(launcher.page);
        // After back, the page is gone and the root holds a single child again.
        assertEquals(1, launcher.root.getChildCount());
    }

    @Test
    public void appCellTapLaunchesItsAppAndAnEmptyCellNothing() {
        ComponentName camera = Phone.install("Camera", Intent.ACTION_MAIN, Intent.CATEGORY_LAUNCHER);
        Launcher launcher = Phone.start();
        ShadowActivity shadow = shadowOf(launcher);
        // The grid is the grandparent of the first app icon. Cell 0 must launch Camera, the only
        // installed app, and a tap on cell 5 must start nothing.
        ViewGroup grid = (ViewGroup) Phone.all(launcher.homeLayout, AppsIconView.class).get(0).getParent().getParent();
        Phone.tap(grid.getChildAt(0));
        assertEquals(camera, shadow.getNextStartedActivity().getComponent());
        Phone.tap(grid.getChildAt(5));
        assertNull(shadow.getNextStartedActivity());

        // onGesture(1) must open a page with app icons, whose second icon starts an activity in
        // the launcher's own package.
        launcher.onGesture(1);
        Phone.tap((View) Phone.all(launcher.page, AppsIconView.class).get(1).getParent());
        assertEquals(launcher.getPackageName(), shadow.getNextStartedActivity().getComponent().getPackageName());
    }
}
