package weather;

import android.graphics.Typeface;

/**
 * A view that shows the stored weather. onWeatherUpdate follows a new reading, onWeatherReload a
 * refresh of the home screen.
 */
public interface WeatherAware {

    void setColorHex(String colorHex);

    void setTypeface(Typeface typeface);

    void onWeatherUpdate();

    void onWeatherReload();
}
