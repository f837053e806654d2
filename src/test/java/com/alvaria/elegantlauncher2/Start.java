/*
 * Runs as a plain program: main runs the single Robolectric test through JUnit, prints every
 * failure trace and exits with 1 on any failure and 0 otherwise. The test installs eight launcher
 * apps and stores weather preferences before the launcher boots. It then lays the root out at full
 * screen size, draws it into a bitmap saved as a PNG, and prints the values the clock, weather and
 * calendar widgets hold.
 */
package com.alvaria.elegantlauncher2;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

import app.clock.ClockView;
import app.clock.MusicTileView;
import app.clock.WeatherWidgetView;

/**
 * The start: boots Launcher under Robolectric on a 1080 x 2340 phone with a few apps installed,
 * writes target/launcher.png and prints what the widgets show.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = Phone.SCREEN)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {

    public static void main(String[] args) {
        // The property is set only when it is absent, so a value given on the command line wins.
        if (System.getProperty("robolectric.usePreinstrumentedJars") == null) {
            System.setProperty("robolectric.usePreinstrumentedJars", "false");
        }
        Result result = JUnitCore.runClasses(Start.class);
        for (Failure failure : result.getFailures()) {
            System.out.println(failure.getTrace());
        }
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void start() throws Exception {
        // Each label becomes package app.<label> with a MAIN/LAUNCHER activity, giving the
        // launcher eight apps to list.
        for (String label : new String[]{"Camera", "Clock", "Contacts", "Gallery", "Maps", "Messages", "Phone", "Radio"}) {
            Phone.install(label, Intent.ACTION_MAIN, Intent.CATEGORY_LAUNCHER);
        }
        // The weather that a weather service would have stored.
        RuntimeEnvironment.getApplication().getSharedPreferences("com.alvaria.elegantlauncher2_preferences", 0)
            .edit().putString("pref_key__location", "Lisbon").putInt("pref_key__temp_current", 18).apply();
        // The launcher starts only after the installs and the stored preferences, so that they are
        // already present when it boots.
        Launcher launcher = Phone.start();

        View root = launcher.root;
        // Measure and layout are done explicitly at 1080 by 2340, the pixel size of Phone.SCREEN,
        // so the drawing fills the whole bitmap.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(2340, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 2340);
        Bitmap bitmap = Bitmap.createBitmap(1080, 2340, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // The background is filled first, so any transparent parts of the root show this colour in
        // the PNG.
        canvas.drawColor(Color.rgb(0x1B, 0x26, 0x31));
        root.draw(canvas);
        // The path is relative to the working directory; if the target folder does not exist,
        // FileOutputStream throws and the test fails.
        File png = new File("target/launcher.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }

        WeatherWidgetView weather = Launcher.widgetLoader.weatherWidgets.get(0);
        // The first entry of widgets is cast to ClockView; a different widget first in the list
        // would throw ClassCastException here.
        ClockView clock = (ClockView) Launcher.widgetLoader.widgets.get(0);
        System.out.println("weather: " + weather.temp + " " + weather.location + " " + weather.condition);
        System.out.println("clock: " + clock.hoursText + ":" + clock.minutesText + " " + clock.amPm);
        System.out.println("calendar: " + Launcher.widgetLoader.calendarView.monthName);
        System.out.println("apps: " + launcher.appList.size());
        System.out.println("screenshot: " + png.getAbsolutePath());
    }
}
