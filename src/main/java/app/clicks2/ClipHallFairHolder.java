/*
 * Caches a fair card's views once per inflated layout for ClipHallAdapter's fair rows. The image
 * is a BorderImageView bound by URL, three icons are toggled per fair, and the image frame, info
 * frame and bookmark are separate tap areas. ClipHallFairSimilarHolder reads the same image, text
 * and frame ids, so the two layouts share them.
 */
package app.clicks2;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import recycler.BaseViewHolder;

import net.Zenrorex.R;
import net.Zenrorex.ui.BorderImageView;

public final class ClipHallFairHolder extends BaseViewHolder {

    public final View itemLayout;
    public final BorderImageView image;
    public final FrameLayout imageFrame;
    public final FrameLayout bookmarkFrame;
    public final ImageView ichioshiIcon;
    public final ImageView nearDeadlineIcon;
    /**
     * The adapter sets both the visibility and the drawable of this icon on every bind.
     */
    public final ImageView remainderSeatIcon;
    public final TextView dateText;
    public final TextView timeText;
    public final TextView nameText;
    public final FrameLayout infoFrame;

    public ClipHallFairHolder(View itemView) {
        super(itemView);

        // カード
        itemLayout = itemView.findViewById(R.id.clip_hall_fair_item_layout);

        // 画像
        image = itemView.findViewById(R.id.clip_hall_fair_item_imageView);
        imageFrame = itemView.findViewById(R.id.clip_hall_fair_item_image_frame);

        // ブックマーク
        bookmarkFrame = itemView.findViewById(R.id.clip_hall_fair_item_bookmark);

        // アイコン
        ichioshiIcon = itemView.findViewById(R.id.clip_hall_fair_item_ichioshi_icon);
        nearDeadlineIcon = itemView.findViewById(R.id.clip_hall_fair_item_near_deadline_icon);
        remainderSeatIcon = itemView.findViewById(R.id.clip_hall_fair_item_remainder_seat_icon);

        // テキスト
        dateText = itemView.findViewById(R.id.clip_hall_fair_item_date_textView);
        timeText = itemView.findViewById(R.id.clip_hall_fair_item_time_textView);
        nameText = itemView.findViewById(R.id.clip_hall_fair_item_name_textView);
        // Its padding and minimum height are reset on each bind, depending on whether an image is
        // shown.
        infoFrame = itemView.findViewById(R.id.clip_hall_fair_info_frame);
    }
}
