package pages;

import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alvaria.elegantlauncher2.Launcher;

import java.util.List;

import app.clock.WeatherWidgetView;

/**
 * The weather page: the home weather widget's location, condition and temperature.
 */
public final class WeatherPage {

    public final View create() {
        Launcher launcher = Launcher.instance;
        List<WeatherWidgetView> widgets = Launcher.widgetLoader.weatherWidgets;
        WeatherWidgetView widget = widgets.get(widgets.size() - 1);
        LinearLayout page = new LinearLayout(launcher);
        page.setOrientation(LinearLayout.VERTICAL);
        page.setGravity(Gravity.CENTER_VERTICAL);
        page.setBackgroundColor(Color.parseColor("#E6000000"));
        for (String text : new String[]{widget.location, widget.condition, widget.temp}) {
            TextView line = new TextView(launcher);
            line.setGravity(Gravity.CENTER_HORIZONTAL);
            line.setText(text);
            line.setTextColor(Color.WHITE);
            line.setTypeface(widget.typeface);
            line.setTextSize(TypedValue.COMPLEX_UNIT_PX, launcher.gridUnit * 3);
            page.addView(line);
        }
        return page;
    }
}
