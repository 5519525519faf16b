package app.playerui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import net.Zenrorex.R;
import recycler.BaseViewHolder;

/**
 * One row of the player's settings list: title, subtitle and icon of media3's settings item
 * layout.
 */
public final class VideoOverflowMenu extends BaseViewHolder {
    public final VideoPlayerScreen screen;
    public final TextView title;
    public final TextView subtitle;
    public final ImageView icon;

    public VideoOverflowMenu(VideoPlayerScreen screen, View itemView) {
        super(itemView);
        this.screen = screen;
        this.title = itemView.findViewById(androidx.media3.ui.R.id.exo_main_text);
        this.subtitle = itemView.findViewById(androidx.media3.ui.R.id.exo_sub_text);
        this.icon = itemView.findViewById(androidx.media3.ui.R.id.exo_icon);
    }
}
