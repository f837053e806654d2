package core;

public final class LauncherState {

    /** Set while the home layout is scaled down to 0.8 for a page or the music overlay. */
    public static boolean scaled;
}
