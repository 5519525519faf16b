/*
 * Looks up the views of one reservation-history row once, in the constructor, and keeps them in
 * final fields, so code holding this object can reach them without searching the view tree again.
 * The fields cover a top group (gyoshu name and image, client name, arrow), status and sex images,
 * a reception time, three cassette frames, fair and kengaku item layouts in the lower cassette,
 * fair name and time, and three hope texts.
 */
package app.ralnezo;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import net.Zenrorex.R;
import net.Zenrorex.ui.ZexyImageView;

public final class ReserveHistoryViewHolder {
    /**
     * The row view exactly as it was passed in, kept alongside its children.
     */
    public final View rootView;
    public final FrameLayout fullCassetteView;
    public final FrameLayout topCassetteView;
    public final FrameLayout belowCassetteView;
    public final LinearLayout belowFairItemView;
    public final LinearLayout belowKengakuItemView;
    public final TextView clientNameView;
    public final TextView fairNameView;
    public final TextView fairTimeView;
    public final TextView gyoshuNameView;
    public final ZexyImageView gyoshuImageView;
    public final ZexyImageView statusImageView;
    public final ZexyImageView sexImageView;
    public final ImageView topGroupArrowView;
    public final ImageView belowGroupArrowView;
    /**
     * Reception-time text, found under the reserve_history_group_ukesuketime id.
     */
    public final TextView ukesukeTimeView;
    /**
     * The three hope texts come from ids numbered 1 to 3 in display order.
     */
    public final TextView kengakuHope1View;
    public final TextView kengakuHope2View;
    public final TextView kengakuHope3View;

    /**
     * Each lookup is cast to the field's declared type, so every id that is found must be a view
     * of that type inside the given view. An id that is absent from the layout leaves its field
     * null.
     */
    public ReserveHistoryViewHolder(View view) {
        this.rootView = view;
        this.gyoshuNameView = (TextView) view.findViewById(R.id.reserve_history_top_group_gyoshu_name);
        this.clientNameView = (TextView) view.findViewById(R.id.reserve_history_top_group_client_name);
        this.gyoshuImageView = (ZexyImageView) view.findViewById(R.id.reserve_history_top_group_gyoshu_imageview);
        this.statusImageView = (ZexyImageView) view.findViewById(R.id.reserve_history_status_imageview);
        this.topGroupArrowView = (ImageView) view.findViewById(R.id.reserve_history_top_group_arrow_image);
        this.belowGroupArrowView = (ImageView) view.findViewById(R.id.reserve_history_below_group_arrow_imageview);
        this.ukesukeTimeView = (TextView) view.findViewById(R.id.reserve_history_group_ukesuketime);
        this.sexImageView = (ZexyImageView) view.findViewById(R.id.reserve_history_sex_imageview);
        this.fullCassetteView = (FrameLayout) view.findViewById(R.id.reserve_history_full_cassette);
        this.topCassetteView = (FrameLayout) view.findViewById(R.id.reserve_history_top_cassette_item);
        this.belowCassetteView = (FrameLayout) view.findViewById(R.id.reserve_history_below_cassette_item);
        this.belowFairItemView = (LinearLayout) view.findViewById(R.id.reserve_history_below_cassette_fair_item);
        this.belowKengakuItemView = (LinearLayout) view.findViewById(R.id.reserve_history_below_cassette_kengaku_item);
        this.fairTimeView = (TextView) view.findViewById(R.id.reserve_history_fairTime_textview);
        this.fairNameView = (TextView) view.findViewById(R.id.reserve_history_fair_name);
        this.kengakuHope1View = (TextView) view.findViewById(R.id.reserve_history_kengaku_group_hope_1);
        this.kengakuHope2View = (TextView) view.findViewById(R.id.reserve_history_kengaku_group_hope_2);
        this.kengakuHope3View = (TextView) view.findViewById(R.id.reserve_history_kengaku_group_hope_3);
    }
}
