/*
 * Looks up the views of one review row once, in the constructor, and keeps them in final fields
 * for later binding. The five photo thumbnails and one extra image view are all sized to the same
 * square, whose side is taken from HallListAdapter.columnWidth when the holder is built. The photo
 * image views and their surrounding frames are kept in two lists in the same slot order, so index
 * n of one belongs with index n of the other.
 */
package app.hall.ui;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;

import app.hall.adapter.HallListAdapter;
import net.Zenrorex.R;

public final class ReviewItemHolder {

    public final LinearLayout reviewContainer;

    public final TextView typeText;
    public final TextView recommendText;

    public final LinearLayout overallSatisfactionLayout;
    public final LinearLayout pointAvgHeartLayout;
    public final TextView overallSatisfactionNumber;

    public final LinearLayout dateNumberTotalChargeLayout;
    public final LinearLayout dateLayout;

    public final TextView titleDateText;
    public final TextView dateContentText;
    public final TextView numberTotalChargeText;
    public final LinearLayout numberTotalChargeContainer;

    public final TextView reviewTitle;
    public final TextView reviewContent;
    public final TextView replyFromHallText;
    public final TextView linkDetailText;

    public final LinearLayout imageScrollLayout;
    public final HorizontalScrollView horizontalScrollView;
    public final ArrayList<ImageView> photoImages;
    public final ArrayList<View> photoFrames;

    /**
     * The view must be an inflated review row containing every id looked up here. If a thumbnail
     * id or the extra image id is missing, findViewById returns null and setting its layout params
     * below throws NullPointerException.
     */
    public ReviewItemHolder(View view) {
        this.reviewContainer = view
                .findViewById(R.id.client_kuchikomilist_kuchikomi);
        this.typeText = view
                .findViewById(R.id.client_kuchikomilist_icon_kuchikomi_type);

        this.recommendText = view
                .findViewById(R.id.client_kuchikomilist_icon_recommend);

        this.overallSatisfactionLayout = view
                .findViewById(R.id.client_kuchikomilist_overall_satisfaction);
        this.pointAvgHeartLayout = view
                .findViewById(R.id.client_kuchikomilist_point_avg_heart);
        this.overallSatisfactionNumber = view
                .findViewById(R.id.client_kuchikomilist_overall_satisfaction_number);

        this.dateNumberTotalChargeLayout = view
                .findViewById(R.id.client_kuchikomilist_date_numbergeust_totalcharge);
        this.dateLayout = view
                .findViewById(R.id.client_kuchikomilist_date);

        this.titleDateText = view
                .findViewById(R.id.client_kuchikomilist_title_date);
        this.dateContentText = view
                .findViewById(R.id.client_kuchikomilist_date_content);
        this.numberTotalChargeText = view
                .findViewById(R.id.client_kuchikomi_numbergeust_totalcharge);
        this.numberTotalChargeContainer = view
                .findViewById(R.id.client_kuchikomi_numbergeust_totalcharge_container);

        this.reviewTitle = view
                .findViewById(R.id.client_kuchikomilist_kuchikomi_title);
        this.reviewContent = view
                .findViewById(R.id.client_kuchikomilist_kuchikomi_content);

        this.replyFromHallText = view
                .findViewById(R.id.client_kuchikokilist_reply_from_hall);
        this.linkDetailText = view
                .findViewById(R.id.client_kuchikomilist_link_detail);

        this.imageScrollLayout = view
                .findViewById(R.id.hall_client_kuchikomilist_item_image_scroll);
        this.horizontalScrollView = view
                .findViewById(R.id.hall_client_kuchikomilist_horizontal_scrollview);

        // Filled in slot order 1 to 5, so callers can index it by photo position from 0 to 4.
        this.photoImages = new ArrayList<>();
        this.photoImages.add(view
                .findViewById(R.id.hall_client_kuchikomilist_item_photo_1_url));
        this.photoImages.add(view
                .findViewById(R.id.hall_client_kuchikomilist_item_photo_2_url));
        this.photoImages.add(view
                .findViewById(R.id.hall_client_kuchikomilist_item_photo_3_url));
        this.photoImages.add(view
                .findViewById(R.id.hall_client_kuchikomilist_item_photo_4_url));
        this.photoImages.add(view
                .findViewById(R.id.hall_client_kuchikomilist_item_photo_5_url));

        // Only its size is set, so it is kept in a local variable rather than a field.
        final ImageView imageMore = view
                .findViewById(R.id.hall_client_kuchikomilist_item_image_more_5);

        // columnWidth is read once here, so a later change to it does not resize holders that
        // already exist. This single params object is shared by all six views, so changing it
        // through one view changes the others too.
        final FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                HallListAdapter.columnWidth,
                HallListAdapter.columnWidth);

        for (final ImageView imageView : photoImages) {
            imageView.setLayoutParams(layoutParams);
        }
        imageMore.setLayoutParams(layoutParams);

        // Frames for the same five slots, in the same order as photoImages, so the two lists line
        // up by index.
        this.photoFrames = new ArrayList<View>();
        this.photoFrames.add(view.findViewById(R.id.hall_client_kuchikomilist_item_photo_1));
        this.photoFrames.add(view.findViewById(R.id.hall_client_kuchikomilist_item_photo_2));
        this.photoFrames.add(view.findViewById(R.id.hall_client_kuchikomilist_item_photo_3));
        this.photoFrames.add(view.findViewById(R.id.hall_client_kuchikomilist_item_photo_4));
        this.photoFrames.add(view.findViewById(R.id.hall_client_kuchikomilist_item_photo_5));
    }
}
