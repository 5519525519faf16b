/*
 * Caches a similar-fair card's views, using the same ids as the fair card but without the bookmark
 * and icons, so one id set serves both layouts. The adapter binds the image by URL, sets date,
 * time and name, and wires the image and info frames as tap areas.
 */
package app.clicks2;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import recycler.BaseViewHolder;

import net.Zenrorex.R;
import net.Zenrorex.ui.BorderImageView;

public final class ClipHallFairSimilarHolder extends BaseViewHolder {

    public final View itemLayout;
    public final BorderImageView image;
    public final FrameLayout imageFrame;
    public final TextView dateText;
    public final TextView timeText;
    public final TextView nameText;
    public final FrameLayout infoFrame;

    public ClipHallFairSimilarHolder(View itemView) {
        super(itemView);

        // カード
        itemLayout = itemView.findViewById(R.id.clip_hall_fair_item_layout);

        // 画像
        image = itemView.findViewById(R.id.clip_hall_fair_item_imageView);
        imageFrame = itemView.findViewById(R.id.clip_hall_fair_item_image_frame);

        // テキスト
        dateText = itemView.findViewById(R.id.clip_hall_fair_item_date_textView);
        timeText = itemView.findViewById(R.id.clip_hall_fair_item_time_textView);
        nameText = itemView.findViewById(R.id.clip_hall_fair_item_name_textView);
        infoFrame = itemView.findViewById(R.id.clip_hall_fair_info_frame);
    }
}
