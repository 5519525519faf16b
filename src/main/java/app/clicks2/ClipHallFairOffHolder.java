/*
 * Holds a fair-off card's title, fair name, bookmark frame and card layout, each found once by id;
 * the adapter sets a fixed title and pads the card per position.
 */
package app.clicks2;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import recycler.BaseViewHolder;

import net.Zenrorex.R;

public final class ClipHallFairOffHolder extends BaseViewHolder {

    public final View itemLayout;
    public final TextView titleText;
    public final TextView fairNameText;
    public final FrameLayout bookmarkFrame;

    public ClipHallFairOffHolder(View itemView) {
        super(itemView);

        // テキスト
        titleText = itemView.findViewById(R.id.clip_hall_fair_off_item_title);
        fairNameText = itemView.findViewById(R.id.clip_hall_fair_off_item_fair_name);

        // ブックマーク
        bookmarkFrame = itemView.findViewById(R.id.clip_hall_fair_off_item_bookmark);

        // カード
        itemLayout = itemView.findViewById(R.id.clip_hall_fair_off_item_layout);
    }
}
