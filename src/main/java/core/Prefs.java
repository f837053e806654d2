package core;

import android.content.Context;
import android.content.SharedPreferences;

import com.alvaria.elegantlauncher2.R;

/**
 * The launcher's settings, keyed by the string resources named pref_key__*.
 */
public final class Prefs {

    public static Prefs instance;

    public final Context context;
    public final SharedPreferences values;

    public Prefs(Context context) {
        this.context = context;
        values = context.getSharedPreferences(context.getPackageName() + "_preferences", Context.MODE_PRIVATE);
    }

    public final String getString(int resId, String defValue) {
        return values.getString(context.getString(resId), defValue);
    }

    public final int getInt(int resId, int defValue) {
        return values.getInt(context.getString(resId), defValue);
    }

    public final boolean getBoolean(int resId, boolean defValue) {
        return values.getBoolean(context.getString(resId), defValue);
    }

    public final void setInt(int resId, int value) {
        values.edit().putInt(context.getString(resId), value).apply();
    }

    public final void setString(int resId, String value) {
        values.edit().putString(context.getString(resId), value).apply();
    }

    public final void setBoolean(int resId, boolean value) {
        values.edit().putBoolean(context.getString(resId), value).apply();
    }

    /** A colour is stored as its six hex digits, without '#'. */
    public final void setColor(int resId, String hex) {
        setString(resId, hex);
    }

    public final String getTemperatureUnit() {
        return getString(R.string.pref_key__temp_unit, "C");
    }

    public final String getLocation() {
        return getString(R.string.pref_key__location, "");
    }
}
