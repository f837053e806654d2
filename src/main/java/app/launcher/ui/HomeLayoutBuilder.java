/*
 * Builds the launcher's home screen as a tree of Android views created in code and returns its
 * root. The constructor writes a fixed set of icon preferences. buildHomeLayout reads the screen
 * size, grid unit, accent color and typeface from Launcher.instance and derives every size and
 * offset from them. It then places a weather widget, settings and menu buttons, a calendar, a
 * clock, a 3x2 grid of six apps, a scrolling list of six two-app rows, a music tile, and a hidden
 * full-screen music overlay that re-lays out the views of musicHost.player. createSmallIcon and
 * createLargeIcon fill an IconConfig for each app slot, which Strings.createAppView receives
 * together with an index into Launcher.instance.appList; most custom widgets are registered with
 * the shared Launcher.widgetLoader. musicHost must be assigned between construction and the call
 * to buildHomeLayout.
 */
package app.launcher.ui;

import android.content.Context;
import android.graphics.Color;
import android.graphics.CornerPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.alvaria.elegantlauncher2.Launcher;
import com.alvaria.elegantlauncher2.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import app.clock.CalendarView;
import app.clock.ClockView;
import app.clock.MusicEqualizerView;
import app.clock.MusicTileView;
import app.clock.RingDecorView;
import app.clock.WeatherWidgetView;
import app.clock.WidgetAction;

import core.IconConfig;
import core.Prefs;
import core.Strings;
import core.WidgetLoader;
import music.MusicHost;
import panel.AppRowView;
import panel.ButtonBackgroundView;
import util.LayoutMath;

public final class HomeLayoutBuilder {

    /**
     * Used as the Context for every view created in buildHomeLayout and for resource string
     * lookups; the constructor receives it typed as Launcher.
     */
    public final Context context;

    /**
     * Preference store that the constructor writes to and that is handed to the weather widget.
     */
    public final Prefs prefs;

    /**
     * Copied from Launcher.instance at the start of each buildHomeLayout call. Every size and
     * offset in the layout is derived from these three values, with gridUnit as the base spacing
     * step.
     */
    public int screenWidth;
    public int screenHeight;
    public int gridUnit;

    /**
     * Root returned by buildHomeLayout; each call creates a new instance and replaces this
     * reference, and the same happens to overlayLayout.
     */
    public RelativeLayout homeLayout;
    /**
     * Full-screen music overlay: added as the last child of homeLayout and created with visibility
     * GONE.
     */
    public RelativeLayout overlayLayout;

    /**
     * Must be assigned before buildHomeLayout runs, because the music section dereferences
     * musicHost.player with no null check.
     */
    public MusicHost musicHost;

    public final String themeListType = "THEME_APP_LIST_TYPE_SIDE";
    public final int columnCount = 2;
    public final int rowCount = 1;
    public final int maxItems = 5;
    public final int pageSize = 6;
    public final String accentColor = "F39C12";
    public final String fontPath = "fonts/Alata-Regular.ttf";
    public final String whiteColor = "FFFFFF";
    public final int sideSize = 88;
    public final int noColor = Color.WHITE;
    public final int iconRadius = 15;
    public final int cornerSize = 20;
    public final int widthLimit = 100;
    public final int heightLimit = 100;
    public final int leftPadding = 55;
    public final int topPadding = 55;
    public final int radius = 100;
    public final int lineWidth = 1;
    public final String highlightColor = "F39C12";
    /**
     * Evaluated during field initialization, before the constructor body runs, so
     * Launcher.instance must already be set whenever this class is instantiated.
     */
    public final String launcherName = Launcher.instance.getLauncherName();
    public final int gridSpan = 2;
    public final String[] colorPalette = {"00000000", "ffffff", "F39C12"};
    public final String[][] colorPairs = {{"00000000","ff0000"}};
    public final float alphaRatio = 0.1f;

    /**
     * Stores context and prefs, then writes the preference values below through prefs on every
     * construction.
     */
    public HomeLayoutBuilder(Launcher context, Launcher launcher, Prefs prefs) {
        this.context = context;
        this.prefs = prefs;

        prefs.setInt(R.string.pref_key__dialog_no, 1);
        // The app name comes from this app's own string resource, so it follows the locale in
        // effect at construction time.
        prefs.setString(R.string.pref_key__app_name, context.getString(R.string.app_name));
        prefs.setString(R.string.pref_key__iconpack_xml_name, "white_appfilter");

        // Each icon color below is paired with a boolean that turns it on. Both the white-icon and
        // the line-icon colors are given as the six-digit hex ffffff, written without a leading
        // '#'.
        prefs.setBoolean(R.string.pref_key__is_color_set_on_white_icon, true);

        prefs.setColor(R.string.pref_key__white_icon_color, "ffffff");

        prefs.setBoolean(R.string.pref_key__is_color_set_on_line_icon, true);

        prefs.setColor(R.string.pref_key__line_icon_color, "ffffff");
    }

    /**
     * Rebuilds the whole home hierarchy on every call and returns the new root. Children draw in
     * the order they are added, except the calendar container, which is inserted first. Side
     * effects: new widgets are registered with Launcher.widgetLoader, musicHost.player is moved
     * into the new overlay, and the player's button containers are cleared and refilled.
     */
    public final RelativeLayout buildHomeLayout() {

        // The fields are refreshed here rather than in the constructor, so a rebuild after a size
        // change picks up the new values.
        screenWidth = Launcher.instance.screenWidth;
        screenHeight = Launcher.instance.screenHeight;
        gridUnit = Launcher.instance.gridUnit;

        // This color is shared by the calendar and the clock; the other sections fetch their own
        // copy from Launcher.instance.
        final String colorHex = Launcher.instance.getColorHex();
        Typeface typeface = Launcher.instance.getTypeface();

        homeLayout = new RelativeLayout(context);
        // The height follows the parent while the width is fixed to the screen width.
        homeLayout.setLayoutParams(new RelativeLayout.LayoutParams(Launcher.instance.screenWidth, RelativeLayout.LayoutParams.MATCH_PARENT));

        // WEATHER WIDGET START
        int width = screenWidth - gridUnit;
        // Example values used in these comments: a 1080x2160 screen with gridUnit 20. The weather
        // widget is then 1060x308 at (10,10). 2160/7 truncates to 308, and the width minus one
        // grid unit leaves a half-unit margin on each side.
        int height = screenHeight / 7;
        int padding = gridUnit / 2;

        String colorHex2 = Launcher.instance.getColorHex();
        WeatherWidgetView weatherWidgetView = new WeatherWidgetView(context, width, height, typeface, colorHex2, prefs);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(width, height);
        weatherWidgetView.setX(padding);
        weatherWidgetView.setY(padding);
        weatherWidgetView.setLayoutParams(layoutParams);
        weatherWidgetView.setBackgroundColor(Color.TRANSPARENT);
        // The weather list is created on first use. Each build appends its new widget to the list
        // and does not remove earlier ones.
        WidgetLoader widgetLoader = Launcher.widgetLoader;

        if(widgetLoader.weatherWidgets==null) {
            widgetLoader.weatherWidgets = new ArrayList<>();
        }
        widgetLoader.weatherWidgets.add(weatherWidgetView);
        homeLayout.addView(weatherWidgetView);
        // WEATHER WIDGET END


        // HOME/SETTING START
        final int setHomeImageSize = screenWidth / 8;
        // side is half the screen width, so the settings button's left edge sits at the horizontal
        // center (540). The button is a 135 px square (screenWidth/8) padded by two grid units on
        // each side, which leaves 55 px for the icon.
        final int side = screenWidth / 2;
        final int padding2 = gridUnit * 2;

        ImageView setHomeImageView = new ImageView(context);
        RelativeLayout.LayoutParams layoutParams2 = new RelativeLayout.LayoutParams(setHomeImageSize, setHomeImageSize);
        layoutParams2.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        setHomeImageView.setLayoutParams(layoutParams2);
        setHomeImageView.setX(side);
        setHomeImageView.setPadding(padding2, padding2, padding2, padding2);
        setHomeImageView.setImageResource(R.drawable.settings);
        // The listener codes used in this method are 1 for settings, 2 for the menu and 0 for the
        // overlay.
        setHomeImageView.setOnClickListener(new HomeClickListener(1));

        homeLayout.addView(setHomeImageView);
        // HOME/SETTIGS END


        // MENU START
        int menuImageSize = screenWidth / 8;
        int menuImagePadding = gridUnit;
        ImageView menuImageView = new ImageView(context);
        RelativeLayout.LayoutParams layoutParams3 = new RelativeLayout.LayoutParams(menuImageSize, menuImageSize);
        layoutParams3.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        menuImageView.setLayoutParams(layoutParams3);
        // Subtracting the button size from the screen width puts the menu button flush with the
        // right edge: 1080-135 = 945. Its padding is one grid unit, half that of the settings
        // button, so its icon gets 95 px instead of 55.
        menuImageView.setX(screenWidth - menuImageSize);
        menuImageView.setPadding(menuImagePadding, menuImagePadding, menuImagePadding, menuImagePadding);
        menuImageView.setImageResource(R.drawable.menu_white);
        menuImageView.setOnClickListener(new HomeClickListener(2));
        homeLayout.addView(menuImageView);
        // MENU END


        // CALENDER START
        int calenderWidth = screenWidth / 2 - gridUnit * 2;
        // The calendar is square: half the screen minus two grid units, so 500x500 in the example.
        // It sits at x 10 and y 1100, one grid unit below the vertical center.
        int calenderHeight = calenderWidth;

        int calenderX = gridUnit / 2;
        int calenderY = screenHeight/2 + gridUnit;

        RelativeLayout calenderLayout = new RelativeLayout(context);
        RelativeLayout.LayoutParams calenderLayoutParams = new RelativeLayout.LayoutParams(calenderWidth, calenderHeight);
        calenderLayout.setX(calenderX);
        calenderLayout.setY(calenderY);
        calenderLayout.setLayoutParams(calenderLayoutParams);

        CalendarView calendarView = new CalendarView(context);
        // These fields are blanked and attached is set to false before sizing, so a calendar whose
        // branch below is skipped keeps empty labels and no paints.
        calendarView.lastDate = "";
        calendarView.dayNameSun = "";
        calendarView.dayNameMon = "";
        calendarView.dayNameTue = "";
        calendarView.dayNameWed = "";
        calendarView.dayNameThu = "";
        calendarView.dayNameFri = "";
        calendarView.dayNameSat = "";
        calendarView.firstDayName = "";
        calendarView.monthName = "";
        calendarView.colorHex = "";
        calendarView.attached = false;
        // Height equals width, so this test is true exactly when calenderWidth is non-zero, that
        // is, unless screenWidth/2 equals gridUnit*2. When it is false, the view gets no paints,
        // no date format and no touch listener.
        if (calenderWidth != 0 || calenderHeight != 0) {
            calendarView.context = context;
            calendarView.width = calenderWidth;
            calendarView.height = calenderHeight;
            calendarView.typeface = typeface;
            calendarView.colorHex = colorHex;
            // Integer division: strokeUnit = 500/30 = 16, used as both cellWidth and padding. The
            // stroke width is 16/3 = 5 because the division happens before the value becomes a
            // float.
            int strokeUnit = calenderWidth / 30;
            calendarView.cellWidth = strokeUnit;
            calendarView.path = new Path();
            calendarView.padding = strokeUnit;
            Paint strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            calendarView.paint = strokePaint;
            strokePaint.setStyle(Paint.Style.STROKE);
            strokePaint.setStrokeWidth(strokeUnit / 3);
            TextPaint labelPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
            calendarView.headerPaint = labelPaint;
            labelPaint.setColor(Color.WHITE);
            labelPaint.setStyle(Paint.Style.FILL);
            // Header text is 500/24 = 20 px and date text is 500/13 = 38 px. Both are truncated by
            // integer division before being passed as floats.
            labelPaint.setTextSize(calenderWidth / 24);
            calendarView.cornerEffect = new CornerPathEffect(20.0f);
            TextPaint datePaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
            calendarView.textPaint = datePaint;
            datePaint.setStyle(Paint.Style.FILL);
            datePaint.setTextSize(calenderWidth / 13);
            // The pattern "d" gives the day of the month without a leading zero. Locale.ENGLISH
            // fixes the formatting locale regardless of the device setting.
            calendarView.dayFormat = new SimpleDateFormat("d", Locale.ENGLISH);
            // Day names come from localized string resources and are uppercased with the default
            // locale before they are measured.
            calendarView.dayNameSun = context.getResources().getString(R.string.sun).toUpperCase();
            calendarView.dayNameMon = context.getResources().getString(R.string.mon).toUpperCase();
            calendarView.dayNameTue = context.getResources().getString(R.string.tue).toUpperCase();
            calendarView.dayNameWed = context.getResources().getString(R.string.wed).toUpperCase();
            calendarView.dayNameThu = context.getResources().getString(R.string.thu).toUpperCase();
            calendarView.dayNameFri = context.getResources().getString(R.string.fri).toUpperCase();
            calendarView.dayNameSat = context.getResources().getString(R.string.sat).toUpperCase();
            // Day labels are shortened to fit a tenth of the calendar width
            float labelWidth = calenderWidth / 10;
            TextUtils.TruncateAt truncateAt = TextUtils.TruncateAt.END;
            // Each name is measured with labelPaint, so that paint's text size must already be
            // set, as it is above. In the example, each label gets 500/10 = 50 px; a name that
            // already fits comes back unchanged.
            calendarView.dayNameSun = (String) TextUtils.ellipsize(calendarView.dayNameSun, labelPaint, labelWidth, truncateAt);
            calendarView.dayNameMon = (String) TextUtils.ellipsize(calendarView.dayNameMon, labelPaint, labelWidth, truncateAt);
            calendarView.dayNameTue = (String) TextUtils.ellipsize(calendarView.dayNameTue, labelPaint, labelWidth, truncateAt);
            calendarView.dayNameWed = (String) TextUtils.ellipsize(calendarView.dayNameWed, labelPaint, labelWidth, truncateAt);
            calendarView.dayNameThu = (String) TextUtils.ellipsize(calendarView.dayNameThu, labelPaint, labelWidth, truncateAt);
            calendarView.dayNameFri = (String) TextUtils.ellipsize(calendarView.dayNameFri, labelPaint, labelWidth, truncateAt);
            calendarView.dayNameSat = (String) TextUtils.ellipsize(calendarView.dayNameSat, labelPaint, labelWidth, truncateAt);
            calendarView.setOnTouchListener(new WidgetAction(calendarView, context, calenderWidth, calenderHeight, context, 2));
        }
        RelativeLayout.LayoutParams calendarLayoutParams = new RelativeLayout.LayoutParams(calenderWidth, calenderHeight);
        calendarView.setLayoutParams(calendarLayoutParams);
        calendarView.setBackgroundColor(Color.TRANSPARENT);
        // The loader holds a single calendar reference, so each build replaces the previous one.
        Launcher.widgetLoader.calendarView = calendarView;
        calenderLayout.addView(calendarView);
        // Inserted at index 0, so the calendar container draws beneath every other home child,
        // including the weather widget and the buttons added before it.
        homeLayout.addView(calenderLayout, 0);
        // CALENDER END


        // CLOCK START
        int segment = 5;

        // The clock is 520x520 at (10, 392): 2160/5 = 432 minus two grid units. Its bottom edge at
        // 912 leaves 188 px before the calendar starts at 1100.
        int clockWidth = (screenWidth / 2) - gridUnit;
        int clockHeight = clockWidth;
        int clockX = gridUnit / 2;
        int clockY = screenHeight / segment - (gridUnit * 2);

        Typeface typeface2 = Launcher.instance.getTypeface();
        ClockView clockView = new ClockView(clockWidth, clockHeight, context, typeface2, colorHex);
        RelativeLayout.LayoutParams clockLayoutParams = new RelativeLayout.LayoutParams(clockWidth, clockHeight);
        clockView.setX(clockX);
        clockView.setY(clockY);
        clockView.setLayoutParams(clockLayoutParams);
        clockView.setBackgroundColor(Color.TRANSPARENT);
        // Registered with the shared loader like most custom widgets here; the weather widget and
        // the calendar are stored in the loader's dedicated fields instead.
        Launcher.widgetLoader.register(clockView);
        homeLayout.addView(clockView);
        // CLOCK END


        // APP LIST START
        List apps = Launcher.instance.appList;
        String colorHexApp = Launcher.instance.getColorHex();
        // The same empty array instance is passed to all eighteen IconConfig objects built in this
        // method.
        int[] intArray = new int[]{};
        // listHeight and layoutHeight are both screenHeight/5 (432). The grid box is 520x432,
        // placed half a grid unit right of center (x 550) and at y 432-20 = 412.
        int listHeight = screenHeight / 5;
        int listWidth = (screenWidth / 2) - gridUnit;

        RelativeLayout appGridLayout = new RelativeLayout(context);
        int layoutHeight = screenHeight / 5;
        RelativeLayout.LayoutParams appGridLayoutParams = new RelativeLayout.LayoutParams(listWidth, layoutHeight);
        appGridLayout.setX((screenWidth / 2) + (gridUnit / 2));
        appGridLayout.setY(screenHeight/5 - gridUnit);
        appGridLayout.setLayoutParams(appGridLayoutParams);
        homeLayout.addView(appGridLayout);

        // HOME APPS LIST DIVIDE CALCULATION START
        int ivHeight = listWidth / 3;
        int ivWidth = ivHeight;

        int appPadding = ivHeight;
        int appHeightPadding = listHeight / 2;
        int appWidthPadding = listWidth * 2 / 3;
        // HOME APPS LIST DIVIDE CALCULATION END

        IconConfig imageNotificationConfig = createSmallIcon(ivWidth, ivHeight, 0, 0, intArray);
        // App indices 0 to 5 map to the grid cells in row-major order: top row 0, 1, 2 and bottom
        // row 3, 4, 5. Each index is handed to Strings.createAppView together with its config.
        View imageNotificationView = Strings.createAppView(apps, 0, imageNotificationConfig);
        appGridLayout.addView(imageNotificationView);

        IconConfig imageNotificationConfig2 = createSmallIcon(ivWidth, ivHeight, appPadding, 0, intArray);
        View imageNotificationView2 = Strings.createAppView(apps, 1, imageNotificationConfig2);
        appGridLayout.addView(imageNotificationView2);

        IconConfig imageNotificationConfig3 = createSmallIcon(ivWidth, ivHeight, appWidthPadding, 0, intArray);
        View imageNotificationView3 = Strings.createAppView(apps, 2, imageNotificationConfig3);
        appGridLayout.addView(imageNotificationView3);

        IconConfig imageNotificationConfig4 = createSmallIcon(ivWidth, ivHeight, 0, appHeightPadding, intArray);
        View imageNotificationView4 = Strings.createAppView(apps, 3, imageNotificationConfig4);
        appGridLayout.addView(imageNotificationView4);

        IconConfig imageNotificationConfig5 = createSmallIcon(ivWidth, ivHeight, appPadding, appHeightPadding, intArray);
        View imageNotificationView5 = Strings.createAppView(apps, 4, imageNotificationConfig5);
        appGridLayout.addView(imageNotificationView5);

        IconConfig imageNotificationConfig6 = createSmallIcon(ivWidth, ivHeight, appWidthPadding, appHeightPadding, intArray);
        View imageNotificationView6 = Strings.createAppView(apps, 5, imageNotificationConfig6);
        appGridLayout.addView(imageNotificationView6);
        // APP LIST END


        // Scrollable list of rows with two apps each
        int noti1Width = (((screenWidth / 2) - gridUnit) / 2) - (gridUnit * 5) - (gridUnit / 2);
        int noti1Height = noti1Width;
        int extraWidth = 130;
        int extraHeight = 155;
        int extraPadding = 13;
        // Percent scaling in integer math, each result truncated: row height 150*155/100 = 232,
        // icon height 150*130/100 = 195, and icon top offset 150*13/100 = 19.
        int noti1HeightExtra = noti1Height * extraHeight / 100;
        int noti1WidthExtra = noti1Width * extraWidth / 100;
        int extraPaddingValue = noti1Width * extraPadding / 100;

        ScrollView scrollView = new ScrollView(context);
        // The viewport is 520 wide and 45% of the screen height (972 px). It is placed at x 550
        // and at y 1080-135 = 945, which starts it 135 px above the vertical center.
        LinearLayout.LayoutParams dayListParams = new LinearLayout.LayoutParams(listWidth, screenHeight * 45 / 100);
        scrollView.setLayoutParams(dayListParams);
        scrollView.setBackgroundColor(Color.TRANSPARENT);
        scrollView.setX((screenWidth / 2.0f) + (gridUnit / 2.0f));
        scrollView.setY((screenHeight / 2.0f) - ((screenWidth) / 8.0f));
        // Disabling fading keeps the scrollbar drawn at all times rather than only while
        // scrolling.
        scrollView.setVerticalScrollBarEnabled(true);
        scrollView.setScrollbarFadingEnabled(false);
        homeLayout.addView(scrollView);

        LinearLayout scrollLinearLayout = new LinearLayout(context);
        // The column wraps its content, so its height is the sum of the six rows: 6 x 232 = 1392
        // in the example. That exceeds the 972 px viewport, which is what lets the list scroll.
        LinearLayout.LayoutParams scrollLinearLayoutParams = new LinearLayout.LayoutParams(listWidth, LinearLayout.LayoutParams.WRAP_CONTENT);
        scrollLinearLayout.setLayoutParams(scrollLinearLayoutParams);
        scrollLinearLayout.setOrientation(LinearLayout.VERTICAL);
        scrollLinearLayout.setBackgroundColor(Color.TRANSPARENT);
        scrollView.addView(scrollLinearLayout);

        // Each row is an AppRowView of listWidth x 232 holding two app views and a 2 px white
        // divider along its bottom. The five rows that follow repeat the pattern with app indices
        // 8-9, 10-11 and so on up to 16-17.
        AppRowView dayWidgetView = new AppRowView(listWidth, noti1HeightExtra, context, colorHexApp);
        RelativeLayout.LayoutParams layoutParamsDayList = new RelativeLayout.LayoutParams(listWidth, noti1HeightExtra);
        dayWidgetView.setLayoutParams(layoutParamsDayList);
        dayWidgetView.setBackgroundColor(Color.TRANSPARENT);
        Launcher.widgetLoader.register(dayWidgetView);
        scrollLinearLayout.addView(dayWidgetView);

        RelativeLayout horizontalDivider = new RelativeLayout(context);
        RelativeLayout.LayoutParams horizontalParams = new RelativeLayout.LayoutParams(listWidth, 2);
        horizontalDivider.setLayoutParams(horizontalParams);
        // The rule is added to the params object after setLayoutParams. It still applies because
        // the divider holds that same object and reads it on the next layout pass.
        horizontalParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        horizontalDivider.setBackgroundColor(Color.WHITE);
        dayWidgetView.addView(horizontalDivider);

        // The left icon sits at x = gridUnit*7/2 (70) and the right one at gridUnit*7 + noti1Width
        // (140+150 = 290). The left icon ends at 220, so the gap between the icons equals the left
        // margin, 70 px, and both icons sit at y 19.
        int extraWidth2 = gridUnit * 7;
        IconConfig widgetBadgesView = createLargeIcon(noti1Width, noti1WidthExtra, gridUnit * 7 / 2, extraPaddingValue, intArray);
        // This row shows app indices 6 and 7; each icon config is 150 wide and 195 tall.
        View widgetBadgesView2 = Strings.createAppView(apps, 6, widgetBadgesView);
        dayWidgetView.addView(widgetBadgesView2);

        IconConfig widgetBadgesView3 = createLargeIcon(noti1Width, noti1WidthExtra, extraWidth2 + noti1Width, extraPaddingValue, intArray);
        View widgetBadgesView4 = Strings.createAppView(apps, 7, widgetBadgesView3);
        dayWidgetView.addView(widgetBadgesView4);

        // Second row: app indices 8 and 9, with the same sizes and offsets as the first.
        AppRowView dayWidgetView2 = new AppRowView(listWidth, noti1HeightExtra, context, colorHexApp);
        RelativeLayout.LayoutParams layoutParamsDayList2 = new RelativeLayout.LayoutParams(listWidth, noti1HeightExtra);
        dayWidgetView2.setLayoutParams(layoutParamsDayList2);
        scrollLinearLayout.addView(dayWidgetView2);
        dayWidgetView2.setBackgroundColor(Color.TRANSPARENT);
        Launcher.widgetLoader.register(dayWidgetView2);

        RelativeLayout horizontalDivider2 = new RelativeLayout(context);
        RelativeLayout.LayoutParams horizontalParams2 = new RelativeLayout.LayoutParams(listWidth, 2);
        horizontalDivider2.setLayoutParams(horizontalParams2);
        horizontalParams2.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        horizontalDivider2.setBackgroundColor(Color.WHITE);
        dayWidgetView2.addView(horizontalDivider2);

        IconConfig widgetBadgesView5 = createLargeIcon(noti1Width, noti1WidthExtra, gridUnit * 7 / 2, extraPaddingValue, intArray);
        View widgetBadgesView6 = Strings.createAppView(apps, 8, widgetBadgesView5);
        dayWidgetView2.addView(widgetBadgesView6);

        IconConfig widgetBadgesView7 = createLargeIcon(noti1Width, noti1WidthExtra, extraWidth2 + noti1Width, extraPaddingValue, intArray);
        View widgetBadgesView8 = Strings.createAppView(apps, 9, widgetBadgesView7);
        dayWidgetView2.addView(widgetBadgesView8);

        // Third row: app indices 10 and 11.
        AppRowView dayWidgetView3 = new AppRowView(listWidth, noti1HeightExtra, context, colorHexApp);
        RelativeLayout.LayoutParams layoutParamsDayList3 = new RelativeLayout.LayoutParams(listWidth, noti1HeightExtra);
        dayWidgetView3.setLayoutParams(layoutParamsDayList3);
        scrollLinearLayout.addView(dayWidgetView3);
        dayWidgetView3.setBackgroundColor(Color.TRANSPARENT);
        Launcher.widgetLoader.register(dayWidgetView3);

        RelativeLayout horizontalDivider3 = new RelativeLayout(context);
        RelativeLayout.LayoutParams horizontalParams3 = new RelativeLayout.LayoutParams(listWidth, 2);
        horizontalDivider3.setLayoutParams(horizontalParams3);
        horizontalParams3.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        horizontalDivider3.setBackgroundColor(Color.WHITE);
        dayWidgetView3.addView(horizontalDivider3);

        IconConfig widgetBadgesView9 = createLargeIcon(noti1Width, noti1WidthExtra, gridUnit * 7 / 2, extraPaddingValue, intArray);
        View widgetBadgesView10 = Strings.createAppView(apps, 10, widgetBadgesView9);
        dayWidgetView3.addView(widgetBadgesView10);

        IconConfig widgetBadgesView11 = createLargeIcon(noti1Width, noti1WidthExtra, extraWidth2 + noti1Width, extraPaddingValue, intArray);
        View widgetBadgesView12 = Strings.createAppView(apps, 11, widgetBadgesView11);
        dayWidgetView3.addView(widgetBadgesView12);

        // Fourth row: app indices 12 and 13.
        AppRowView dayWidgetView4 = new AppRowView(listWidth, noti1HeightExtra, context, colorHexApp);
        RelativeLayout.LayoutParams layoutParamsDayList4 = new RelativeLayout.LayoutParams(listWidth, noti1HeightExtra);
        dayWidgetView4.setLayoutParams(layoutParamsDayList4);
        scrollLinearLayout.addView(dayWidgetView4);
        dayWidgetView4.setBackgroundColor(Color.TRANSPARENT);
        Launcher.widgetLoader.register(dayWidgetView4);

        RelativeLayout horizontalDivider4 = new RelativeLayout(context);
        RelativeLayout.LayoutParams horizontalParams4 = new RelativeLayout.LayoutParams(listWidth, 2);
        horizontalDivider4.setLayoutParams(horizontalParams4);
        horizontalParams4.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        horizontalDivider4.setBackgroundColor(Color.WHITE);
        dayWidgetView4.addView(horizontalDivider4);

        IconConfig widgetBadgesView13 = createLargeIcon(noti1Width, noti1WidthExtra, gridUnit * 7 / 2, extraPaddingValue, intArray);
        View widgetBadgesView14 = Strings.createAppView(apps, 12, widgetBadgesView13);
        dayWidgetView4.addView(widgetBadgesView14);

        IconConfig widgetBadgesView15 = createLargeIcon(noti1Width, noti1WidthExtra, extraWidth2 + noti1Width, extraPaddingValue, intArray);
        View widgetBadgesView16 = Strings.createAppView(apps, 13, widgetBadgesView15);
        dayWidgetView4.addView(widgetBadgesView16);

        // Fifth row: app indices 14 and 15.
        AppRowView dayWidgetView5 = new AppRowView(listWidth, noti1HeightExtra, context, colorHexApp);
        RelativeLayout.LayoutParams layoutParamsDayList5 = new RelativeLayout.LayoutParams(listWidth, noti1HeightExtra);
        dayWidgetView5.setLayoutParams(layoutParamsDayList5);
        scrollLinearLayout.addView(dayWidgetView5);
        dayWidgetView5.setBackgroundColor(Color.TRANSPARENT);
        Launcher.widgetLoader.register(dayWidgetView5);

        RelativeLayout horizontalDivider5 = new RelativeLayout(context);
        RelativeLayout.LayoutParams horizontalParams5 = new RelativeLayout.LayoutParams(listWidth, 2);
        horizontalDivider5.setLayoutParams(horizontalParams5);
        horizontalParams5.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        horizontalDivider5.setBackgroundColor(Color.WHITE);
        dayWidgetView5.addView(horizontalDivider5);

        IconConfig widgetBadgesView17 = createLargeIcon(noti1Width, noti1WidthExtra, gridUnit * 7 / 2, extraPaddingValue, intArray);
        View widgetBadgesView18 = Strings.createAppView(apps, 14, widgetBadgesView17);
        dayWidgetView5.addView(widgetBadgesView18);

        IconConfig widgetBadgesView19 = createLargeIcon(noti1Width, noti1WidthExtra, extraWidth2 + noti1Width, extraPaddingValue, intArray);
        View widgetBadgesView20 = Strings.createAppView(apps, 15, widgetBadgesView19);
        dayWidgetView5.addView(widgetBadgesView20);

        // Sixth and last row: app indices 16 and 17.
        AppRowView dayWidgetView6 = new AppRowView(listWidth, noti1HeightExtra, context, colorHexApp);
        RelativeLayout.LayoutParams layoutParamsDayList6 = new RelativeLayout.LayoutParams(listWidth, noti1HeightExtra);
        dayWidgetView6.setLayoutParams(layoutParamsDayList6);
        scrollLinearLayout.addView(dayWidgetView6);
        dayWidgetView6.setBackgroundColor(Color.TRANSPARENT);
        Launcher.widgetLoader.register(dayWidgetView6);

        RelativeLayout horizontalDivider6 = new RelativeLayout(context);
        RelativeLayout.LayoutParams horizontalParams6 = new RelativeLayout.LayoutParams(listWidth, 2);
        horizontalDivider6.setLayoutParams(horizontalParams6);
        horizontalParams6.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        horizontalDivider6.setBackgroundColor(Color.WHITE);
        dayWidgetView6.addView(horizontalDivider6);

        IconConfig widgetBadgesView21 = createLargeIcon(noti1Width, noti1WidthExtra, gridUnit * 7 / 2, extraPaddingValue, intArray);
        View widgetBadgesView22 = Strings.createAppView(apps, 16, widgetBadgesView21);
        dayWidgetView6.addView(widgetBadgesView22);

        IconConfig widgetBadgesView23 = createLargeIcon(noti1Width, noti1WidthExtra, extraWidth2 + noti1Width, extraPaddingValue, intArray);
        View widgetBadgesView24 = Strings.createAppView(apps, 17, widgetBadgesView23);
        dayWidgetView6.addView(widgetBadgesView24);

        // MUSIC OPEN SCREEN START
        final int widthM = (screenWidth / 2) - gridUnit;
        // The music tile is 520 x 2160/8 = 270 and is aligned to the bottom of homeLayout.
        // setY(-10) then lifts it 10 px above that edge, and setX(10) indents it by half a grid
        // unit.
        final int heightM = screenHeight / 8;
        final int paddingM = gridUnit / 2;

        // MUSIC PART STARTED
        final String colorHexM = Launcher.instance.getColorHex();
        final Typeface typefaceM = Launcher.instance.getTypeface();

        // Full-screen music overlay, hidden until opened
        overlayLayout = new RelativeLayout(context);
        RelativeLayout.LayoutParams layoutParamsM = new RelativeLayout.LayoutParams(screenWidth, screenHeight);
        overlayLayout.setLayoutParams(layoutParamsM);
        overlayLayout.setGravity(Gravity.CENTER);
        // Color.parseColor reads "#E6000000" as AARRGGBB: black with alpha E6, mostly opaque, so
        // the home screen shows faintly behind the overlay.
        overlayLayout.setBackgroundColor(Color.parseColor("#E6000000"));
        // GONE means the overlay takes no space and receives no touches until it is made visible;
        // the music tile receives it in its constructor.
        overlayLayout.setVisibility(View.GONE);

        MusicTileView musicTileView = new MusicTileView(context, widthM, heightM, colorHexM, typefaceM, overlayLayout);
        RelativeLayout.LayoutParams musicTileViewParams = new RelativeLayout.LayoutParams(widthM, heightM);
        musicTileViewParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        musicTileView.setX(paddingM);
        musicTileView.setY(-paddingM);
        musicTileView.setLayoutParams(musicTileViewParams);
        musicTileView.setBackgroundColor(Color.TRANSPARENT);
        Launcher.widgetLoader.register(musicTileView);
        homeLayout.addView(musicTileView);
        // MUSIC PART ENDED

        homeLayout.addView(overlayLayout);

        // The overlay is added after every other home child, so when visible it draws over the
        // whole home screen. Once it has a click listener it is clickable and takes taps that land
        // on its bare area.
        overlayLayout.setOnClickListener(new HomeClickListener(0));

        // CONTAINER PART STARTED
        int equalizerLayoutHeight = screenHeight * 40 / 100;
        float equalizerWidth = screenWidth;
        Typeface typeface1 = Launcher.instance.getTypeface();
        MusicEqualizerView equalizerView = new MusicEqualizerView(context);
        equalizerView.title = "";
        equalizerView.attached = false;
        equalizerView.context = context;
        equalizerView.colorHex = colorHexM;
        equalizerView.width = equalizerWidth;
        equalizerView.height = equalizerLayoutHeight;
        equalizerView.typeface = typeface1;
        equalizerView.strokeUnit = equalizerWidth / 30.0f;
        equalizerView.path = new Path();
        // The same Paint instance is stored in the view and kept locally so its typeface can be
        // set. The TextPaint is used here to measure the title.
        Paint equalizerPaint = equalizerView.paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        TextPaint equalizerTextPaint = equalizerView.textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        equalizerPaint.setTypeface(typeface1);
        String musicPlayerTitle = context.getResources().getString(R.string.music_player);
        // The title is limited to a quarter of the panel width (270 px) with a trailing ellipsis,
        // measured with the text paint's current settings.
        equalizerView.title = (String) TextUtils.ellipsize(musicPlayerTitle, equalizerTextPaint, equalizerWidth / 4.0f, TextUtils.TruncateAt.END);
        RelativeLayout.LayoutParams equalizerViewParams = new RelativeLayout.LayoutParams(screenWidth, equalizerLayoutHeight);
        equalizerView.setLayoutParams(equalizerViewParams);
        equalizerViewParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        equalizerView.setBackgroundColor(Color.TRANSPARENT);
        overlayLayout.addView(equalizerView);
        Launcher.widgetLoader.register(equalizerView);

        // The ring is a 270 px square centered vertically in the equalizer panel, then moved right
        // by width/30 (36 px) and up by width/14; -1080/14 truncates toward zero to -77.
        int ringLayoutWidth = screenWidth / 4;
        int ringLayoutHeight = screenWidth / 4;
        RingDecorView ringView = new RingDecorView(ringLayoutWidth, ringLayoutHeight, context, colorHexM);
        RelativeLayout.LayoutParams ringViewParams = new RelativeLayout.LayoutParams(ringLayoutWidth, ringLayoutHeight);
        ringViewParams.addRule(RelativeLayout.CENTER_VERTICAL);
        ringView.setLayoutParams(ringViewParams);
        ringView.setX(screenWidth / 30);
        ringView.setY(-screenWidth / 14);
        ringView.setBackgroundColor(Color.TRANSPARENT);
        Launcher.widgetLoader.register(ringView);
        equalizerView.addView(ringView);


        // CONTAINER PART STARTED
        int spotifyWidth = Launcher.instance.screenWidth;
        int spotifyHeight = Launcher.instance.screenHeight;

        RelativeLayout.LayoutParams leftRlLayoutRlParams = new RelativeLayout.LayoutParams(spotifyWidth, spotifyHeight);
        // The centering rule is added after setLayoutParams on the same params object, which the
        // base view reads at layout time.
        musicHost.player.getMusicBaseView().setLayoutParams(leftRlLayoutRlParams);
        leftRlLayoutRlParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        musicHost.player.setTag("music");
        musicHost.player.setBackgroundColor(Color.TRANSPARENT);

        // A View can have only one parent, and addView throws IllegalStateException if the child
        // already has one. Detaching the player first is what lets each rebuild reuse the same
        // player view.
        if (musicHost.player.getParent() != null) { ((ViewGroup) musicHost.player.getParent()).removeView(musicHost.player); }

        overlayLayout.addView(musicHost.player);


        int ivMusicDimen = Launcher.instance.gridUnit;
        int ivMusicHeight = screenWidth / 4;
        int ivMusicWidth = screenWidth / 4;
        int ivMusicXPadding = screenWidth / 30;
        int ivMusicYPadding= screenWidth / 14;
        // Each player container is emptied before new children go in, so a repeated build replaces
        // its content rather than stacking duplicates.
        musicHost.player.getAlbumButtonView().removeAllViews();

        // The album button is 270x270 and uses the same offsets as the ring: 36 px right and 77 px
        // up from vertically centered.
        leftRlLayoutRlParams = new RelativeLayout.LayoutParams(ivMusicHeight, ivMusicWidth);
        musicHost.player.getAlbumButtonView().setLayoutParams(leftRlLayoutRlParams);
        leftRlLayoutRlParams.addRule(RelativeLayout.CENTER_VERTICAL);
        musicHost.player.getAlbumButtonView().setX(ivMusicXPadding);
        musicHost.player.getAlbumButtonView().setY(-ivMusicYPadding);

        RelativeLayout leftRlLayoutRl111 = new RelativeLayout(context);
        RelativeLayout.LayoutParams leftRlLayoutRlParams2 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        leftRlLayoutRl111.setLayoutParams(leftRlLayoutRlParams2);
        leftRlLayoutRlParams2.addRule(RelativeLayout.CENTER_IN_PARENT);
        musicHost.player.getAlbumButtonView().addView(leftRlLayoutRl111);

        int ivMusicDimen11 = Launcher.instance.gridUnit * 3;
        ImageView ivMusic11 = new ImageView(context);
        RelativeLayout.LayoutParams ivMusicLayoutParams11 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        ivMusic11.setLayoutParams(ivMusicLayoutParams11);
        ivMusicLayoutParams11.addRule(RelativeLayout.CENTER_IN_PARENT);
        ivMusic11.setImageResource(R.drawable.music_node);
        // The note image fills the album button but is inset by three grid units (60 px) on each
        // side, then center-cropped inside the remaining area.
        ivMusic11.setPadding(ivMusicDimen11, ivMusicDimen11, ivMusicDimen11, ivMusicDimen11);
        ivMusic11.setScaleType(ImageView.ScaleType.CENTER_CROP);
        ivMusic11.setAdjustViewBounds(true);
        leftRlLayoutRl111.addView(ivMusic11);


        int textTitleWidth = screenWidth / 2;
        // The title box is 540 x 54. It is shifted right by the album width plus one grid unit
        // (290 px) and up by 9% of the screen height (-19440/100 truncates to -194) from vertical
        // center. Its left text padding is gridUnit + gridUnit/5 = 24.
        int textTitleHeight = textTitleWidth / 10;
        int textTitleXPadding = ivMusicWidth + ivMusicDimen;
        int textTitleYPadding = (-screenHeight * 9 / 100);
        final TextView titleTextView = musicHost.player.getSongNameView();
        leftRlLayoutRlParams = new RelativeLayout.LayoutParams(textTitleWidth, textTitleHeight);
        titleTextView.setLayoutParams(leftRlLayoutRlParams);
        leftRlLayoutRlParams.setMargins(ivMusicDimen, 0, ivMusicDimen,0);
        leftRlLayoutRlParams.addRule(RelativeLayout.CENTER_VERTICAL);
        titleTextView.setTextColor(Color.WHITE);
        titleTextView.setPadding(ivMusicDimen + (ivMusicDimen/5), 0, ivMusicDimen, 0);
        titleTextView.setY(textTitleYPadding);
        titleTextView.setX(textTitleXPadding);
        titleTextView.setTypeface(Launcher.instance.getTypeface());


        // The singer view reuses the title's box size; singerNameHeight (6% of the height, 129 px)
        // serves only as its upward offset, which puts it about 65 px below the title.
        int singerNameHeight = screenHeight * 6 / 100;
        int singerNameXPadding = textTitleXPadding;
        final TextView singerTextView = musicHost.player.getSingerNameView();
        leftRlLayoutRlParams = new RelativeLayout.LayoutParams(textTitleWidth, textTitleHeight);
        singerTextView.setLayoutParams(leftRlLayoutRlParams);
        leftRlLayoutRlParams.setMargins(ivMusicDimen, 0, ivMusicDimen,0);
        leftRlLayoutRlParams.addRule(RelativeLayout.CENTER_VERTICAL);
        singerTextView.setTextColor(Color.WHITE);
        singerTextView.setPadding(ivMusicDimen + (ivMusicDimen/5), 0, ivMusicDimen, 0);
        singerTextView.setX(singerNameXPadding);
        singerTextView.setY(-singerNameHeight);
        singerTextView.setTypeface(Launcher.instance.getTypeface());




        // The playlist button is a 135 px square pinned to the right edge and centered vertically.
        // It is then nudged 10 px left (-1080/100 truncates to -10) and 216 px up.
        int ivMusicListWidth = screenWidth / 8;
        int ivMusicListHeight = screenWidth / 8;
        int ivMusicListXPadding = (-screenWidth) / 100;
        int ivMusicListYPadding= (-screenWidth * 20) / 100;
        musicHost.player.getSongsListButtonView().removeAllViews();
        leftRlLayoutRlParams = new RelativeLayout.LayoutParams(ivMusicListWidth, ivMusicListHeight);
        musicHost.player.getSongsListButtonView().setLayoutParams(leftRlLayoutRlParams);
        leftRlLayoutRlParams.addRule(RelativeLayout.CENTER_VERTICAL);
        leftRlLayoutRlParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        musicHost.player.getSongsListButtonView().setX(ivMusicListXPadding);
        musicHost.player.getSongsListButtonView().setY(ivMusicListYPadding);

        RelativeLayout leftRlLayoutRl232 = new RelativeLayout(context);
        RelativeLayout.LayoutParams leftRlLayoutRlParams232 = new RelativeLayout.LayoutParams(ivMusicListWidth, ivMusicListHeight);
        leftRlLayoutRl232.setLayoutParams(leftRlLayoutRlParams232);
        leftRlLayoutRl232.setBackgroundColor(Color.TRANSPARENT);
        musicHost.player.getSongsListButtonView().addView(leftRlLayoutRl232);

        ImageView ivMusicList = new ImageView(context);
        RelativeLayout.LayoutParams ivMusicListLayoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        ivMusicList.setLayoutParams(ivMusicListLayoutParams);
        ivMusicList.setImageResource(R.drawable.playlist);
        // The playlist icon fills the inner box of the same size, inset by one grid unit on each
        // side.
        ivMusicList.setPadding(ivMusicDimen, ivMusicDimen, ivMusicDimen, ivMusicDimen);
        leftRlLayoutRl232.addView(ivMusicList);


        // Previous, play and next share a 135 x 90 box (screenWidth/8 by screenWidth/12). All
        // three are centered in their parent and dropped 216 px, 10% of the height. Previous moves
        // -8640/100, truncated to -86 px.
        int ivMusicPrevWidth = screenWidth / 8;
        int ivMusicPrevHeight = screenWidth / 12;
        int ivMusicPrevXPadding = -screenWidth * 8  / 100;
        int ivMusicPrevYPadding= (screenHeight * 10) / 100;
        musicHost.player.getPreviousButtonView().removeAllViews();
        leftRlLayoutRlParams = new RelativeLayout.LayoutParams(ivMusicPrevWidth, ivMusicPrevHeight);
        musicHost.player.getPreviousButtonView().setLayoutParams(leftRlLayoutRlParams);
        leftRlLayoutRlParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        musicHost.player.getPreviousButtonView().setX(ivMusicPrevXPadding);
        musicHost.player.getPreviousButtonView().setY(ivMusicPrevYPadding);

        // The button background takes the button's size and the accent color and is registered
        // with the loader. The icon is inserted at index 0, which makes it the first child.
        ButtonBackgroundView prevBtnRl = new ButtonBackgroundView(ivMusicPrevWidth, ivMusicPrevHeight, context, colorHexM);
        RelativeLayout.LayoutParams prevBtnRlParams = new RelativeLayout.LayoutParams(ivMusicPrevWidth, ivMusicPrevHeight);
        prevBtnRl.setLayoutParams(prevBtnRlParams);
        prevBtnRl.setBackgroundColor(Color.TRANSPARENT);
        musicHost.player.getPreviousButtonView().addView(prevBtnRl);
        Launcher.widgetLoader.register(prevBtnRl);

        ImageView ivMusicPrev = new ImageView(context);
        // The icon is square at the button height (90 px), centered, and padded by half a grid
        // unit, so it fits inside the wider 135 px box.
        RelativeLayout.LayoutParams ivMusicPrevLayoutParams = new RelativeLayout.LayoutParams(ivMusicPrevHeight, ivMusicPrevHeight);
        ivMusicPrev.setLayoutParams(ivMusicPrevLayoutParams);
        ivMusicPrevLayoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        ivMusicPrev.setImageResource(R.drawable.previous);
        ivMusicPrev.setPadding(ivMusicDimen / 2, ivMusicDimen / 2, ivMusicDimen / 2, ivMusicDimen / 2);
        prevBtnRl.addView(ivMusicPrev, 0);


        int ivMusicPlayWidth = screenWidth / 8;
        int ivMusicPlayHeight = screenWidth / 12;
        // Play is offset from previous by one and a half button widths: -86 + 135*3/2 = -86 + 202
        // = 116. This leaves a 67 px gap between the two boxes.
        int ivMusicPlayXPadding = (-screenWidth * 8  / 100) + (ivMusicPrevWidth * 3 / 2);
        int ivMusicPlayYPadding= (screenHeight * 10) / 100;
        musicHost.player.getPlayButtonView().removeAllViews();
        leftRlLayoutRlParams = new RelativeLayout.LayoutParams(ivMusicPlayWidth, ivMusicPlayHeight);
        musicHost.player.getPlayButtonView().setLayoutParams(leftRlLayoutRlParams);
        leftRlLayoutRlParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        musicHost.player.getPlayButtonView().setX(ivMusicPlayXPadding);
        musicHost.player.getPlayButtonView().setY(ivMusicPlayYPadding);

        ButtonBackgroundView playBtnRl = new ButtonBackgroundView(ivMusicPlayWidth, ivMusicPlayHeight, context, colorHexM);
        RelativeLayout.LayoutParams playBtnRlParams = new RelativeLayout.LayoutParams(ivMusicPlayWidth, ivMusicPlayHeight);
        playBtnRl.setLayoutParams(playBtnRlParams);
        playBtnRl.setBackgroundColor(Color.TRANSPARENT);
        musicHost.player.getPlayButtonView().addView(playBtnRl);
        Launcher.widgetLoader.register(playBtnRl);

        ImageView ivMusicPlay = new ImageView(context);
        RelativeLayout.LayoutParams ivMusicPlayLayoutParams = new RelativeLayout.LayoutParams(ivMusicPlayHeight, ivMusicPlayHeight);
        ivMusicPlay.setLayoutParams(ivMusicPlayLayoutParams);
        ivMusicPlayLayoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        ivMusicPlay.setImageResource(R.drawable.play);
        ivMusicPlay.setPadding(ivMusicDimen / 2, ivMusicDimen / 2, ivMusicDimen / 2, ivMusicDimen / 2);
        playBtnRl.addView(ivMusicPlay, 0);

        int ivMusicNextWidth = screenWidth / 8;
        int ivMusicNextHeight = screenWidth / 12;
        // Next's offset comes from LayoutMath.scaledOffset, given the negated screen width, the
        // 8/100 ratio used above and three play-button widths (405 in the example).
        int ivMusicNextXPadding = LayoutMath.scaledOffset(-screenWidth, 8, 100, ivMusicPlayWidth * 3);
        int ivMusicNextYPadding= (screenHeight * 10) / 100;
        musicHost.player.getNextButtonView().removeAllViews();
        leftRlLayoutRlParams = new RelativeLayout.LayoutParams(ivMusicNextWidth, ivMusicNextHeight);
        musicHost.player.getNextButtonView().setLayoutParams(leftRlLayoutRlParams);
        leftRlLayoutRlParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        musicHost.player.getNextButtonView().setX(ivMusicNextXPadding);
        musicHost.player.getNextButtonView().setY(ivMusicNextYPadding);

        ButtonBackgroundView nextBtnRl = new ButtonBackgroundView(ivMusicNextWidth, ivMusicNextHeight, context, colorHexM);
        RelativeLayout.LayoutParams nextBtnRlParams = new RelativeLayout.LayoutParams(ivMusicNextWidth, ivMusicNextHeight);
        nextBtnRl.setLayoutParams(nextBtnRlParams);
        nextBtnRl.setBackgroundColor(Color.TRANSPARENT);
        musicHost.player.getNextButtonView().addView(nextBtnRl);
        Launcher.widgetLoader.register(nextBtnRl);

        ImageView ivMusicNext = new ImageView(context);
        RelativeLayout.LayoutParams ivMusicNextLayoutParams = new RelativeLayout.LayoutParams(ivMusicNextHeight, ivMusicNextHeight);
        ivMusicNext.setLayoutParams(ivMusicNextLayoutParams);
        ivMusicNextLayoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        ivMusicNext.setImageResource(R.drawable.next);
        ivMusicNext.setPadding(ivMusicDimen / 2, ivMusicDimen / 2, ivMusicDimen / 2, ivMusicDimen / 2);
        nextBtnRl.addView(ivMusicNext, 0);



        // The seek bar is 40% of the screen width (432 px) and centered. It is then shifted right
        // by 11% (118.8 px in float division) and up by -2160/100, which truncates to -21.
        int seekBarWidth = screenWidth * 40 / 100;
        int seekBarYPadding= -screenHeight / 100;
        leftRlLayoutRlParams = new RelativeLayout.LayoutParams(seekBarWidth, RelativeLayout.LayoutParams.WRAP_CONTENT);
        musicHost.player.getSeekBarView().setLayoutParams(leftRlLayoutRlParams);
        leftRlLayoutRlParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        musicHost.player.getSeekBarView().setX(((screenWidth * 11) / 100.0f));
        musicHost.player.getSeekBarView().setY(seekBarYPadding);


        int songTimeWidth = screenWidth / 5;
        // Both time labels are a fifth of the width (216 px) and a fixed 100 px tall at any screen
        // size. They sit at the seek bar's y, start as 00:00, and stay on one line that ends in an
        // ellipsis when the text is too long.
        int songTAvailableHeight = 100;
        leftRlLayoutRlParams = new RelativeLayout.LayoutParams(songTimeWidth, songTAvailableHeight);
        musicHost.player.getSongStartTimeView().setLayoutParams(leftRlLayoutRlParams);
        leftRlLayoutRlParams.addRule(RelativeLayout.CENTER_VERTICAL);
        musicHost.player.getSongStartTimeView().setGravity(Gravity.CENTER);
        musicHost.player.getSongStartTimeView().setText("00:00");
        musicHost.player.getSongStartTimeView().setTextColor(Color.WHITE);
        musicHost.player.getSongStartTimeView().setMaxLines(1);
        musicHost.player.getSongStartTimeView().setEllipsize(TextUtils.TruncateAt.END);
        // The start time sits at 25% of the width, 270.0 in float math.
        musicHost.player.getSongStartTimeView().setX((screenWidth * 25) / 100.0f);
        musicHost.player.getSongStartTimeView().setY(seekBarYPadding);
        musicHost.player.getSongStartTimeView().setTypeface(Launcher.instance.getTypeface());


        leftRlLayoutRlParams = new RelativeLayout.LayoutParams(songTimeWidth, songTAvailableHeight);
        musicHost.player.getSongEndTimeView().setLayoutParams(leftRlLayoutRlParams);
        leftRlLayoutRlParams.addRule(RelativeLayout.CENTER_VERTICAL);
        musicHost.player.getSongEndTimeView().setGravity(Gravity.CENTER);
        musicHost.player.getSongEndTimeView().setText("00:00");
        musicHost.player.getSongEndTimeView().setTextColor(Color.WHITE);
        musicHost.player.getSongEndTimeView().setMaxLines(1);
        musicHost.player.getSongEndTimeView().setEllipsize(TextUtils.TruncateAt.END);
        // The end time's x uses integer math instead: 1080*77/100 = 831.
        musicHost.player.getSongEndTimeView().setX((screenWidth * 77) / 100);
        musicHost.player.getSongEndTimeView().setY(seekBarYPadding);
        musicHost.player.getSongEndTimeView().setTypeface(Launcher.instance.getTypeface());

        // The overlay and the player live inside this root, so attaching it to a window also
        // attaches the music views.
        return homeLayout;
    }


    /**
     * Fills the config for one of the six grid cells: outer box 90% (97-7) of the cell, inner box
     * 60%, label text 60%, and large set to false. Icon style, typeface and color are read from
     * Launcher.instance at call time, so a theme change reaches only configs built afterwards.
     */
    public final IconConfig createSmallIcon(int width, int height, int x, int y, int[] intArray) {
        IconConfig imageNotificationView = new IconConfig();
        imageNotificationView.width = width;
        imageNotificationView.height = height;
        imageNotificationView.unit = Launcher.instance.gridUnit;
        imageNotificationView.outerPercentWidth = (97 - 7);
        imageNotificationView.outerPercentHeight = (97 - 7);
        imageNotificationView.innerPercentWidth = 60;
        imageNotificationView.innerPercentHeight = 60;
        imageNotificationView.iconStyle = Launcher.instance.getIconStyle();
        imageNotificationView.textColor = "FFFFFF";
        imageNotificationView.typeface = Launcher.instance.getTypeface();
        imageNotificationView.colorHex = Launcher.instance.getColorHex();
        imageNotificationView.large = false;
        imageNotificationView.x = x;
        imageNotificationView.y = y;
        imageNotificationView.textPercent = 60;
        imageNotificationView.extraValues = intArray;
        imageNotificationView.drawBackground = true;
        imageNotificationView.drawLabel = true;
        return imageNotificationView;
    }


    /**
     * Same as createSmallIcon except that the outer box is 97% and large is true; it builds the
     * configs for the twelve icons in the scrolling rows.
     */
    public final IconConfig createLargeIcon(int width, int height, int x, int y, int[] intArray) {
        IconConfig imageNotificationView = new IconConfig();
        imageNotificationView.width = width;
        imageNotificationView.height = height;
        imageNotificationView.unit = Launcher.instance.gridUnit;
        imageNotificationView.outerPercentWidth = (97);
        imageNotificationView.outerPercentHeight = (97);
        imageNotificationView.innerPercentWidth = 60;
        imageNotificationView.innerPercentHeight = 60;
        imageNotificationView.iconStyle = Launcher.instance.getIconStyle();
        imageNotificationView.textColor = "FFFFFF";
        imageNotificationView.typeface = Launcher.instance.getTypeface();
        imageNotificationView.colorHex = Launcher.instance.getColorHex();
        imageNotificationView.large = true;
        imageNotificationView.x = x;
        imageNotificationView.y = y;
        imageNotificationView.textPercent = 60;
        imageNotificationView.extraValues = intArray;
        imageNotificationView.drawBackground = true;
        imageNotificationView.drawLabel = true;
        return imageNotificationView;
    }

}
