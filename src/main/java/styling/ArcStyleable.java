package styling;

import android.graphics.Typeface;

/**
 * A home widget whose colour and typeface can be changed, and which WidgetLoader refreshes.
 */
public interface ArcStyleable {

    void setHexColor(String hexColor);

    void setTypeface(Typeface typeface);

    void refresh();
}
