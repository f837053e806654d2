package com.alvaria.elegantlauncher2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowSettings;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import app.clock.CalendarView;
import app.clock.ClockView;
import app.clock.MusicEqualizerView;
import app.clock.MusicTileView;
import app.clock.RingDecorView;
import app.clock.WeatherWidgetView;
import com.alvaria.elegantlauncher2.customviews.AppsIconView;
import core.Prefs;
import music.MusicPlayerView;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = Phone.SCREEN)
public class HomeTest {

    @Test
    public void homeOpensWithEveryWidgetInPlace() {
        Launcher launcher = Phone.start();
        View home = launcher.homeLayout;
        assertEquals(1080, launcher.screenWidth);
        assertEquals(20, launcher.gridUnit);
        assertEquals(1, Phone.all(home, WeatherWidgetView.class).size());
        assertEquals(1, Phone.all(home, ClockView.class).size());
        assertSame(Launcher.widgetLoader.calendarView, Phone.all(home, CalendarView.class).get(0));
        assertEquals(1, Phone.all(home, MusicTileView.class).size());
        assertEquals("Music player", Phone.all(home, MusicTileView.class).get(0).title);
        // The settings and menu buttons, the player's album, songs-list and three key images, and
        // the one app's icon.
        assertEquals(2 + 5 + 1, Phone.all(home, ImageView.class).size());
        assertEquals(View.GONE, launcher.builder.overlayLayout.getVisibility());
        assertEquals(1, Phone.all(launcher.builder.overlayLayout, MusicPlayerView.class).size());
        assertEquals(1, Phone.all(launcher.builder.overlayLayout, MusicEqualizerView.class).size());
        assertEquals(1, Phone.all(launcher.builder.overlayLayout, RingDecorView.class).size());
        assertSame(home, launcher.root.getChildAt(0));
    }

    @Test
    public void clockTextFollowsTheTimeAndThe24HourSetting() {
        Phone.start();
        ClockView clock = Phone.all(Launcher.instance.homeLayout, ClockView.class).get(0);
        ShadowSettings.set24HourTimeFormat(false);
        clock.refresh();
        Calendar shown = clock.calendar;
        assertTrue(Math.abs(System.currentTimeMillis() - shown.getTimeInMillis()) < 2000);
        int hour12 = shown.get(Calendar.HOUR) == 0 ? 12 : shown.get(Calendar.HOUR);
        assertEquals(String.valueOf(hour12), clock.hoursText);
        assertEquals(String.format("%02d", shown.get(Calendar.MINUTE)), clock.minutesText);
        assertEquals(shown.get(Calendar.AM_PM) == Calendar.AM ? "AM" : "PM", clock.amPm);

        ShadowSettings.set24HourTimeFormat(true);
        clock.refresh();
        assertEquals(String.valueOf(clock.calendar.get(Calendar.HOUR_OF_DAY)), clock.hoursText);
        assertEquals("", clock.amPm);
    }

    @Test
    public void calendarCellsFollowTheCurrentMonth() {
        Phone.start();
        CalendarView calendar = Launcher.widgetLoader.calendarView;
        List<String> drawn = new ArrayList<>();
        calendar.draw(new Canvas(Bitmap.createBitmap(500, 500, Bitmap.Config.ARGB_8888)) {
            @Override
            public void drawText(String text, float x, float y, Paint paint) {
                drawn.add(text.trim());
            }
        });

        Calendar first = Calendar.getInstance();
        first.set(Calendar.DAY_OF_MONTH, 1);
        int blanks = first.get(Calendar.DAY_OF_WEEK) - Calendar.SUNDAY;
        int days = first.getActualMaximum(Calendar.DAY_OF_MONTH);
        List cells = calendar.cells;
        for (int i = 0; i < blanks; i++) {
            assertEquals("  ", cells.get(i));
        }
        assertEquals(" 1", cells.get(blanks));
        assertEquals(String.valueOf(days), cells.get(blanks + days - 1));
        // Six rows of seven, so a month that starts late in the week still shows its last days.
        assertEquals(42, cells.size());
        for (int day = 1; day <= days; day++) {
            assertTrue(drawn.contains(String.valueOf(day)));
        }
        assertEquals(new SimpleDateFormat("MMMM", Locale.ENGLISH).format(first.getTime()).toUpperCase(),
            calendar.monthName);
        assertEquals("SUN", calendar.dayNameSun);
    }

    @Test
    public void weatherTextShowsTheStoredTemperatureInItsUnit() {
        Phone.start();
        WeatherWidgetView weather = Launcher.widgetLoader.weatherWidgets.get(0);
        assertEquals("7\u00b0C", weather.temp);
        Prefs.instance.setInt(R.string.pref_key__temp_current, 20);
        Prefs.instance.setString(R.string.pref_key__temp_unit, "c");
        weather.onWeatherUpdate();
        assertEquals("20\u00b0c", weather.temp);
        Prefs.instance.setString(R.string.pref_key__temp_unit, "F");
        weather.onWeatherUpdate();
        assertEquals("68\u00b0F", weather.temp);
    }

    @Test
    public void appCellsShowTheInstalledAppsAndStayEmptyPastTheList() {
        Phone.install("Camera", Intent.ACTION_MAIN, Intent.CATEGORY_LAUNCHER);
        Phone.install("Atlas", Intent.ACTION_MAIN, Intent.CATEGORY_LAUNCHER);
        Launcher launcher = Phone.start();
        // The two apps and the launcher itself, sorted by label.
        assertEquals(3, launcher.appList.size());
        List<AppsIconView> frames = Phone.all(launcher.homeLayout, AppsIconView.class);
        assertEquals(3, frames.size());
        ViewGroup grid = (ViewGroup) frames.get(0).getParent().getParent();
        assertEquals(6, grid.getChildCount());
        assertEquals("Atlas", Phone.all(grid.getChildAt(0), TextView.class).get(0).getText().toString());
        assertEquals("Camera", Phone.all(grid.getChildAt(1), TextView.class).get(0).getText().toString());
        assertEquals("Launcher", Phone.all(grid.getChildAt(2), TextView.class).get(0).getText().toString());
        assertEquals(0, ((ViewGroup) grid.getChildAt(3)).getChildCount());
        assertFalse(grid.getChildAt(3).isClickable());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void appFramesDrawTheirOutlineInTheGivenColour() {
        Launcher launcher = Phone.start();
        assertEquals(Color.RED, outline(new AppsIconView(launcher, "FF0000")).getPixel(3, 90));
        assertTrue(outline(new AppsIconView(launcher, Launcher.accentColor)).sameAs(outline(new AppsIconView(launcher))));
    }

    private static Bitmap outline(AppsIconView frame) {
        frame.measure(View.MeasureSpec.makeMeasureSpec(180, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(180, View.MeasureSpec.EXACTLY));
        frame.layout(0, 0, 180, 180);
        Bitmap bitmap = Bitmap.createBitmap(180, 180, Bitmap.Config.ARGB_8888);
        frame.draw(new Canvas(bitmap));
        return bitmap;
    }

    @Test
    public void widgetLoaderRefreshReachesCalendarWeatherAndRegisteredWidgets() {
        Phone.start();
        CalendarView calendar = Launcher.widgetLoader.calendarView;
        WeatherWidgetView weather = Launcher.widgetLoader.weatherWidgets.get(0);
        ClockView clock = Phone.all(Launcher.instance.homeLayout, ClockView.class).get(0);
        MusicTileView tile = Phone.all(Launcher.instance.homeLayout, MusicTileView.class).get(0);
        calendar.monthName = "";
        weather.condition = "";
        clock.minutesText = "";
        tile.title = "";
        Launcher.widgetLoader.refresh();
        assertFalse(calendar.monthName.isEmpty());
        assertEquals("Clear", weather.condition);
        assertFalse(clock.minutesText.isEmpty());
        assertEquals("Music player", tile.title);
    }
}
