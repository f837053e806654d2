package styling;

import android.graphics.Paint;

public final class PaintStyleUtils {

    /** Sets the style and returns the colour prefix for PaintUtils.applyColor. */
    public static StringBuilder styleWithPrefix(Paint paint, Paint.Style style, String prefix) {
        paint.setStyle(style);
        return new StringBuilder(prefix);
    }
}
