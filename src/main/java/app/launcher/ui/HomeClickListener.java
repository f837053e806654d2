package app.launcher.ui;

import android.content.Intent;
import android.provider.Settings;
import android.view.View;

import com.alvaria.elegantlauncher2.Launcher;

/**
 * Clicks on the home screen: 0 the music overlay (closes it), 1 the settings button (the
 * system's home settings), 2 the menu button (the app menu page).
 */
public final class HomeClickListener implements View.OnClickListener {

    public final int action;

    public HomeClickListener(int action) {
        this.action = action;
    }

    @Override
    public final void onClick(View view) {
        switch (action) {
            case 0:
                Launcher.instance.closeAll();
                break;
            case 1:
                view.getContext().startActivity(
                    new Intent(Settings.ACTION_HOME_SETTINGS).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                break;
            case 2:
                Launcher.instance.onGesture(2);
                break;
        }
    }
}
