package util;

public final class LayoutMath {

    /** a * b / c + d, in integer steps: (-1080, 8, 100, 405) gives -86 + 405 = 319. */
    public static int scaledOffset(int a, int b, int c, int d) {
        return a * b / c + d;
    }
}
