package refresh;

/**
 * A view that shows the date and follows it when WidgetLoader refreshes.
 */
public interface Refreshable {

    void refreshDate();
}
