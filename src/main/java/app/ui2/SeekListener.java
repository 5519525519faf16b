package app.ui2;

/**
 * Told the entry index an indicator seek bar was moved to.
 */
public interface SeekListener {
    void onSeek(int position);
}
