package core;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alvaria.elegantlauncher2.Launcher;
import com.alvaria.elegantlauncher2.customviews.AppsIconView;

import java.util.List;

public final class Strings {

    /** Upper case, as the calendar's weekday labels. */
    public static String formatLabel(String label) {
        return label.toUpperCase();
    }

    public static int toFahrenheit(int celsius) {
        return celsius * 9 / 5 + 32;
    }

    /** Shows the page over the home screen; Launcher.closeAll removes it. */
    public static void openPage(View page, String tag) {
        page.setTag(tag);
        // A page takes the touches that would otherwise reach the widgets beneath it.
        page.setClickable(true);
        Launcher.instance.page = page;
        Launcher.instance.root.addView(page, new FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
    }

    /** Starts the package's launch intent, if it has one. */
    public static void launchPackage(String packageName) {
        Context context = Launcher.instance;
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(packageName);
        if (intent != null) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }

    public static void postAction(ActionTarget target, String action) {
        Log.i("Launcher", action + " " + target.text);
    }

    /**
     * One cell of width x height at (x, y). For an index in the list: the AppsIconView frame at
     * outerPercent* of the cell, the app's icon at innerPercent* of its width, its label under the
     * icon at textPercent of two grid units, and a click that launches the app. Past the list's
     * end the cell stays empty.
     */
    public static View createAppView(List apps, int index, IconConfig config) {
        Context context = Launcher.instance;
        RelativeLayout cell = new RelativeLayout(context);
        cell.setLayoutParams(new RelativeLayout.LayoutParams(config.width, config.height));
        cell.setX(config.x);
        cell.setY(config.y);
        if (index >= apps.size()) {
            return cell;
        }
        final ResolveInfo app = (ResolveInfo) apps.get(index);
        PackageManager packageManager = context.getPackageManager();

        if (config.drawBackground) {
            AppsIconView frame = new AppsIconView(context, config.colorHex);
            RelativeLayout.LayoutParams frameParams = new RelativeLayout.LayoutParams(
                config.width * config.outerPercentWidth / 100, config.height * config.outerPercentHeight / 100);
            frameParams.addRule(RelativeLayout.CENTER_IN_PARENT);
            frame.setLayoutParams(frameParams);
            // A background makes the RelativeLayout draw, so AppsIconView's onDraw runs.
            frame.setBackgroundColor(Color.TRANSPARENT);
            cell.addView(frame);
        }

        int iconSize = config.width * config.innerPercentWidth / 100;
        int labelSize = config.unit * config.textPercent / 50;
        ImageView icon = new ImageView(context);
        RelativeLayout.LayoutParams iconParams = new RelativeLayout.LayoutParams(iconSize,
            Math.min(iconSize, config.height * config.innerPercentHeight / 100));
        iconParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        iconParams.topMargin = (config.height - iconSize - 2 * labelSize) / 2;
        icon.setId(View.generateViewId());
        icon.setLayoutParams(iconParams);
        icon.setImageDrawable(app.loadIcon(packageManager));
        cell.addView(icon);

        if (config.drawLabel) {
            TextView label = new TextView(context);
            RelativeLayout.LayoutParams labelParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            labelParams.addRule(RelativeLayout.BELOW, icon.getId());
            label.setLayoutParams(labelParams);
            label.setGravity(Gravity.CENTER_HORIZONTAL);
            label.setMaxLines(1);
            label.setEllipsize(TextUtils.TruncateAt.END);
            label.setPadding(config.unit / 2, 0, config.unit / 2, 0);
            label.setTextSize(TypedValue.COMPLEX_UNIT_PX, labelSize);
            label.setTextColor(Color.parseColor("#" + config.textColor));
            label.setTypeface(config.typeface);
            label.setText(app.loadLabel(packageManager));
            cell.addView(label);
        }

        cell.setOnClickListener(view -> launchPackage(app.activityInfo.packageName));
        return cell;
    }
}
