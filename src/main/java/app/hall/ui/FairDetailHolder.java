/*
 * Looks up every child view of a fair-detail row once, in the constructor, and keeps them in final
 * fields so binding code can reuse them without repeating findViewById.
 */
package app.hall.ui;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import net.Zenrorex.R;

public final class FairDetailHolder {

    public final View headingView;
    public final View imageLayout;
    public final ImageView fairImageView;
    public final View contentLayout;
    public final View groupIconsLayout;
    public final ImageView ichioshiIconView;
    public final ImageView remainderIconView;
    public final ImageView feeIconView;
    public final TextView fairNameView;
    public final TextView tourListView;
    public final ViewGroup toFairDetailArea;

    /**
     * view must be the inflated row. findViewById returns null for an id missing from it, and an
     * id that belongs to a view of another type makes its cast throw ClassCastException.
     */
    public FairDetailHolder(View view) {
        headingView = view.findViewById(R.id.hall_clientfairdetail_heading);
        imageLayout = view.findViewById(R.id.hall_clientfairdetail_item_fairimage_layout);
        fairImageView = (ImageView) view.findViewById(R.id.hall_clientfairdetail_item_fairimage_imageview);
        contentLayout = view.findViewById(R.id.hall_clientfairdetail_faircontent_layout);
        groupIconsLayout = view.findViewById(R.id.hall_clientfairdetail_group_icons);
        ichioshiIconView = (ImageView) view.findViewById(R.id.hall_clientfairdetail_item_ichioshi_icon);
        remainderIconView = (ImageView) view.findViewById(R.id.hall_clientfairdetail_item_remainder_icon);
        feeIconView = (ImageView) view.findViewById(R.id.hall_clientfairdetail_item_fee_icon);
        fairNameView = (TextView) view.findViewById(R.id.hall_clientfairdetail_item_fairname_text);
        tourListView = (TextView) view.findViewById(R.id.hall_clientfairdetail_item_tourlist_textview);
        toFairDetailArea = (ViewGroup) view.findViewById(R.id.hall_clientfairdetail_to_fair_detail_area);
    }
}
