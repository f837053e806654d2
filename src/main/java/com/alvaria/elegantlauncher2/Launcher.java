package com.alvaria.elegantlauncher2;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import java.util.Collections;
import java.util.List;

import app.launcher.ui.HomeLayoutBuilder;
import core.LauncherState;
import core.Prefs;
import core.Strings;
import core.WidgetLoader;
import music.MusicHost;
import music.MusicPlayerView;

/**
 * The home screen: the widgets that HomeLayoutBuilder lays out, with one page (weather or the
 * app menu) at a time over them.
 */
public final class Launcher extends Activity {

    public static Launcher instance;
    public static WidgetLoader widgetLoader;
    /** The accent colour, six hex digits. */
    public static String accentColor;

    public int screenWidth;
    public int screenHeight;
    /** A 54th of the screen width: 20 at 1080. */
    public int gridUnit;
    public List<ResolveInfo> appList;
    public HomeLayoutBuilder builder;
    public RelativeLayout homeLayout;
    public FrameLayout root;
    public View page;
    public Typeface typeface;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        instance = this;
        widgetLoader = new WidgetLoader();
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        screenWidth = metrics.widthPixels;
        screenHeight = metrics.heightPixels;
        gridUnit = screenWidth / 54;
        appList = getPackageManager().queryIntentActivities(
            new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER), 0);
        Collections.sort(appList, new ResolveInfo.DisplayNameComparator(getPackageManager()));
        Prefs.instance = new Prefs(this);
        // The home that is built below starts at full size.
        LauncherState.scaled = false;

        builder = new HomeLayoutBuilder(this, this, Prefs.instance);
        accentColor = builder.accentColor;
        builder.musicHost = new MusicHost();
        builder.musicHost.player = new MusicPlayerView(this);
        homeLayout = builder.buildHomeLayout();
        root = new FrameLayout(this);
        root.addView(homeLayout);
        setContentView(root);
    }

    @Override
    protected void onResume() {
        super.onResume();
        widgetLoader.refresh();
    }

    public final String getColorHex() {
        return builder.accentColor;
    }

    public final Typeface getTypeface() {
        if (typeface == null) {
            typeface = Typeface.createFromAsset(getAssets(), builder.fontPath);
        }
        return typeface;
    }

    public final String getIconStyle() {
        return Prefs.instance.getString(R.string.pref_key__iconpack_xml_name, "");
    }

    public final String getLauncherName() {
        return getString(R.string.app_name);
    }

    public static void animateScale(View view, float from, float to, boolean fillAfter) {
        ScaleAnimation animation = new ScaleAnimation(from, to, from, to,
            Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        animation.setDuration(200);
        animation.setFillAfter(fillAfter);
        view.startAnimation(animation);
    }

    /** 1 and 2 open the app menu page, 3 and 4 close what is open; other codes do nothing more. */
    public final void onGesture(int code) {
        switch (code) {
            case 1:
            case 2:
                onBeforeOpenPage();
                Strings.openPage(createMenuPage(), "MENU");
                break;
            case 3:
            case 4:
                closeAll();
                break;
        }
    }

    /** Removes a page already open, so one page shows at a time. */
    public final void onBeforeOpenPage() {
        if (page != null) {
            root.removeView(page);
            page = null;
        }
    }

    /** Closes the page and the music overlay, and scales the home back to full size. */
    public final void closeAll() {
        onBeforeOpenPage();
        builder.overlayLayout.setVisibility(View.GONE);
        if (LauncherState.scaled) {
            animateScale(homeLayout, 0.8f, 1f, true);
            LauncherState.scaled = false;
        }
    }

    @Override
    public void onBackPressed() {
        closeAll();
    }

    /** Every app, three to a row, drawn as the home grid draws its cells. */
    public final View createMenuPage() {
        int cell = screenWidth / 3;
        RelativeLayout grid = new RelativeLayout(this);
        grid.setMinimumHeight(cell * ((appList.size() + 2) / 3));
        for (int i = 0; i < appList.size(); i++) {
            grid.addView(Strings.createAppView(appList, i,
                builder.createSmallIcon(cell, cell, i % 3 * cell, i / 3 * cell, new int[]{})));
        }
        ScrollView menuPage = new ScrollView(this);
        menuPage.setBackgroundColor(Color.parseColor("#E6000000"));
        menuPage.addView(grid);
        return menuPage;
    }
}
