/*
 * Holds the views of a client-off card, each found once in the constructor. It reads the same ids
 * as the client card for the card, bookmark, image and name, plus an off title, so the two layouts
 * must keep those ids in step.
 */
package app.clicks2;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import recycler.BaseViewHolder;

import net.Zenrorex.R;

public final class ClipHallClientOffHolder extends BaseViewHolder {

    public final RelativeLayout itemLayout;
    public final FrameLayout bookmarkFrame;
    public final ImageView image;
    public final TextView nameText;
    public final TextView offTitleText;

    public ClipHallClientOffHolder(View itemView) {
        super(itemView);

        // カード
        itemLayout = itemView.findViewById(R.id.clip_hall_client_item_relative);

        // ブックマーク
        bookmarkFrame = itemView.findViewById(R.id.clip_hall_client_item_bookmark_frame);

        // 画像
        image = itemView.findViewById(R.id.clip_hall_client_item_img);

        // クライアント
        nameText = itemView.findViewById(R.id.clip_hall_client_item_client_name_textView);

        // オフタイトル
        offTitleText = itemView.findViewById(R.id.clip_hall_client_item_client_off_title_textView);
    }
}
