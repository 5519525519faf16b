/*
 * Plain container of mutable public view references for a simple fair row, with header, footer,
 * thumbnail, ribbon, tag and bookmark views. It has no constructor logic. Whoever creates it must
 * assign each field before use, and any field left unassigned stays null.
 */
package app.hall.ui;

import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.flexbox.FlexboxLayout;
import app.ui2.ClipToggleButton;

public final class ClientFairSimpleHolder {
    public View headerView;
    public TextView headerText;
    public View footerView;
    public View rowView;
    public View dividerViewTwo;
    public View dividerView;
    public ImageView thumbnailImage;
    public ImageView iconImage;
    public ImageView ribbonImage;
    public View detailView;
    public TextView titleText;
    public View ribbonView;
    public LinearLayout footerLayout;
    public HorizontalScrollView scrollView;
    public TextView subtitleText;
    public FlexboxLayout tagLayout;
    /**
     * One of two scroll indicator views paired with scrollView.
     */
    public View scrollIcon;
    public View scrollIconTwo;
    public TextView timeText;
    public TextView targetText;
    public ClipToggleButton bookmarkButton;
    public TextView detailText;
}
