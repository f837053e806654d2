package panel;

import android.content.Context;

/**
 * Background of a music player button, drawn as a row of apps is.
 */
public final class ButtonBackgroundView extends AppRowView {

    public ButtonBackgroundView(int width, int height, Context context, String colorHex) {
        super(width, height, context, colorHex);
    }
}
