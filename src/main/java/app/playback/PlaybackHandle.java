package app.playback;

/**
 * The player as the video settings list asks it (MultiCellAdapter type 2): whether a renderer of
 * a kind is on.
 */
public interface PlaybackHandle {
    boolean isRendererEnabled(int rendererKind);
}
