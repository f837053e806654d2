package music;

/** Holds the music player view for HomeLayoutBuilder. */
public final class MusicHost {

    public MusicPlayerView player;
}
