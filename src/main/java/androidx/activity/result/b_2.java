package androidx.activity.result;

/** Holds the music player view for HomeLayoutBuilder. */
public final class b_2 {

    public Object j;
}
