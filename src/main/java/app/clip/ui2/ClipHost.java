package app.clip.ui2;

/**
 * Activity that hosts the clip tab fragments (ClipActivity).
 */
public interface ClipHost {
}
