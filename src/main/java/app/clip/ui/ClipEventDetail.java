package app.clip.ui;

/**
 * What a tap in the recommended hall list asks to open.
 */
public interface ClipEventDetail {
}
