package app.playerui;

import android.content.Context;
import android.widget.FrameLayout;

import app.playback.PlaybackHandle;

/**
 * The player view whose settings list MultiCellAdapter type 2 fills; it holds the player, null
 * until one is attached.
 */
public class VideoPlayerScreen extends FrameLayout {
    public PlaybackHandle player;

    public VideoPlayerScreen(Context context) {
        super(context);
    }
}
