package app.hall.ui;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import net.Zenrorex.ui.ZexyImageView;

/**
 * The views of one resort fair row of the fair detail's other-fairs list, kept in the row's tag.
 */
public final class RalneZoHolder {
    public FrameLayout cassetteLayout;
    public ZexyImageView fairImageView;
    public ImageView ichioshiIconView;
    public ImageView remainderIconView;
    public TextView fairNameView;
    public TextView fairInfoView;
    public TextView tourListView;
    public LinearLayout dateLayout;
    public TextView dateView;
    public ImageView feeIconView;
}
