package core;

import java.util.ArrayList;
import java.util.List;

import app.clock.CalendarView;
import app.clock.WeatherWidgetView;
import styling.ArcStyleable;

/**
 * The home screen's widgets, refreshed together when the launcher comes back to the front.
 */
public final class WidgetLoader {

    public List<WeatherWidgetView> weatherWidgets;
    public CalendarView calendarView;
    public final List<ArcStyleable> widgets = new ArrayList<>();

    public final void register(ArcStyleable widget) {
        widgets.add(widget);
    }

    public final void refresh() {
        for (ArcStyleable widget : widgets) {
            widget.refresh();
        }
        if (calendarView != null) {
            calendarView.refreshDate();
        }
        if (weatherWidgets != null) {
            for (WeatherWidgetView weatherWidget : weatherWidgets) {
                weatherWidget.onWeatherReload();
            }
        }
    }
}
