package app.clock;

/**
 * The widgets' posted work: 17 ticks the clock every second until it is detached, 18 refreshes
 * the calendar's date and 19 the weather widget's values.
 */
public final class WidgetRefresh implements Runnable {

    public final Object target;
    public final int kind;

    public WidgetRefresh(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 17:
                ClockView clockView = (ClockView) target;
                clockView.refresh();
                if (!clockView.detached) {
                    clockView.handler.postDelayed(this, 1000L);
                }
                break;
            case 18:
                ((CalendarView) target).refreshDate();
                break;
            case 19:
                ((WeatherWidgetView) target).onWeatherUpdate();
                break;
        }
    }
}
