package drawing;

import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;

public final class PaintUtils {

    /** Sets the paint's colour to prefix + hex, for example "#80" and "F39C12". */
    public static void applyColor(StringBuilder prefix, String hex, Paint paint) {
        paint.setColor(Color.parseColor(prefix.append(hex).toString()));
    }

    public static void addLines(Path path, float x1, float y1, float x2, float y2) {
        path.lineTo(x1, y1);
        path.lineTo(x2, y2);
    }
}
