/*
 * Looks up every view of a client card once, in the constructor, so ClipHallAdapter can bind rows
 * without repeated findViewById calls. imageFrame, bookmarkFrame and infoFrame are separate tap
 * targets. ralneZoFrame is both shown or hidden and tapped by the adapter.
 */
package app.clicks2;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import recycler.BaseViewHolder;

import net.Zenrorex.R;

public final class ClipHallClientHolder extends BaseViewHolder {

    /**
     * The card root, whose padding the adapter sets per position. All fields here are final and
     * assigned only in the constructor, and an id missing from the layout leaves its field null,
     * which the adapter would dereference when binding.
     */
    public final RelativeLayout itemLayout;
    public final FrameLayout imageFrame;
    public final FrameLayout bookmarkFrame;
    public final FrameLayout infoFrame;
    public final ImageView image;
    public final TextView nameText;
    public final TextView nearestStationText;
    public final TextView budgetCapacityText;
    public final TextView weddingStyleText;
    public final FrameLayout ralneZoFrame;

    public ClipHallClientHolder(View itemView) {
        super(itemView);

        // カード
        itemLayout = itemView.findViewById(R.id.clip_hall_client_item_relative);

        // 画像
        imageFrame = itemView.findViewById(R.id.clip_hall_client_item_img_frame);

        // ブックマーク
        bookmarkFrame = itemView.findViewById(R.id.clip_hall_client_item_bookmark_frame);

        // テキスト
        infoFrame = itemView.findViewById(R.id.clip_hall_client_item_info_frame);
        image = itemView.findViewById(R.id.clip_hall_client_item_img);
        nameText = itemView.findViewById(R.id.clip_hall_client_item_client_name_textView);
        nearestStationText = itemView.findViewById(R.id.clip_hall_client_item_nearest_station_textView);
        budgetCapacityText = itemView.findViewById(R.id.clip_hall_client_item_budget_capacity_textView);
        weddingStyleText = itemView.findViewById(R.id.clip_hall_client_item_wedding_style_textView);

        // フェア一覧
        ralneZoFrame = itemView.findViewById(R.id.clip_hall_client_item_fair_list_frame);
    }
}
