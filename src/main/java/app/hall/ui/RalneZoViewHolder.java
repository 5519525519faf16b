/*
 * Caches the views of one fair list row so later code can fill them without repeated lookups. The
 * static bind method looks each view up by id on the given row view and stores it in the holder.
 * It also chooses which of two image strips shows, based on the plan type. bind never assigns
 * arrowIcon or thumbnailImage, and it sets images only for plan types other than "01".
 */
package app.hall.ui;

import net.Zenrorex.R;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import app.ui2.ClipToggleButton;

public final class RalneZoViewHolder {
    public View clientNameLayout;
    public View fairNameLayout;
    public FrameLayout imageFrame;
    public View timeLayout;
    public ImageView fairImage;
    public View fairYoyakuButton;
    public TextView yoyakuText;
    public TextView clientNameText;//ホテル名
    public TextView holdDateText;//フェア日付
    public TextView dayWeekText;//日
    public TextView tourText;        //フェア時間
    public TextView fairNameText;//フェア名
    public TextView accessText;       //アクセス
    public ImageView remainderIcon;          //空き状況バッチ
    public ImageView onlineConsultationIcon; // オンライン相談
    public ImageView arrowIcon;              // いちおしアイコン (通常レイアウトのみ)
    public ClipToggleButton bookmarkButton;


    /**
     * Filled by bind only when the plan type is not "01". The order is fixed: the base image id
     * first, then _1, _2 and _3.
     */
    public ImageView[] images;
    public CardView imageCard;

    public View bottomView;
    public View topIconLayout;
    public HorizontalScrollView scrollView;
    public LinearLayout imageScrollLayout;
    public ImageView thumbnailImage;

    /**
     * The row view must contain both image scroll components, because both are hidden
     * unconditionally. If either lookup returns null, setVisibility throws a NullPointerException.
     */
    public static void bind(
            final RalneZoViewHolder holder,
            final View convertView,
            final String planType)
    {
        holder.clientNameLayout = convertView.findViewById(R.id.hall_search_ralnezo_client_name_layout);
        holder.fairNameLayout = convertView.findViewById(R.id.hall_search_ralnezo_fair_name_layout);
        holder.imageFrame = convertView.findViewById(R.id.hall_search_ralnezo_image_fair_layout);
        holder.timeLayout = convertView.findViewById(R.id.hall_search_ralnezo_time_layout);

        holder.fairImage = convertView.findViewById(R.id.search_fair_list_image_fair);
        holder.fairYoyakuButton = convertView.findViewById(R.id.hall_search_ralnezo_common_item_fair_yoyaku_button);
        holder.yoyakuText = convertView.findViewById(R.id.hall_search_ralnezo_yoyaku_text);
        holder.clientNameText = convertView.findViewById(R.id.hall_search_ralnezo_common_item_clientname_textview);
        holder.holdDateText = convertView.findViewById(R.id.hall_search_ralnezo_common_item_holddatetime_textview);
        holder.dayWeekText = convertView.findViewById(R.id.hall_search_ralnezo_day_week_textview);
        holder.tourText = convertView.findViewById(R.id.hall_search_ralnezo_common_item_tour_textview);
        holder.fairNameText = convertView.findViewById(R.id.hall_search_ralnezo_fairname_textview);
        holder.accessText = convertView.findViewById(R.id.hall_search_ralnezo_common_item_accessstation_areaname_textview);

        holder.remainderIcon = convertView.findViewById(R.id.hall_search_ralnezo_item_remainder_icon);
        holder.onlineConsultationIcon = convertView.findViewById(R.id.hall_searchfairlist_item_online_consultation_icon);
        holder.bookmarkButton = convertView.findViewById(R.id.hall_search_ralnezo_bookmark_button);
        holder.bottomView = convertView.findViewById(R.id.hall_search_ralnezo_bottom_view);
        holder.imageCard = convertView.findViewById(R.id.search_fair_list_image_fair_cardView);
        holder.topIconLayout = convertView.findViewById(R.id.hall_search_ralnezo_top_icon_layout);

        holder.imageScrollLayout = convertView.findViewById(R.id.hall_search_ralnezo_item_image_scroll_component);
        final LinearLayout imageScrollLayoutResort =
                convertView.findViewById(R.id.resort_search_ralnezo_item_image_scroll_component);
        // Both strips are hidden first so that exactly one becomes visible below. This holds even
        // when the same row view was bound before with a different plan type.
        holder.imageScrollLayout.setVisibility(View.GONE);
        imageScrollLayoutResort.setVisibility(View.GONE);

        // The scroll view is looked up whatever the plan type.
        holder.scrollView = convertView.findViewById(R.id.horizonScrollView);

        // The constant comes first in the equals call, so a null planType takes the else branch
        // instead of throwing. Only "01" shows the hall strip; any other value, null included,
        // shows the resort strip.
        if ("01".equals(planType)) {
            holder.imageScrollLayout.setVisibility(View.VISIBLE);
        } else {
            imageScrollLayoutResort.setVisibility(View.VISIBLE);
            // Four ImageViews are collected into images in a fixed order, only on this branch.
            holder.images = new ImageView[]{
                    convertView.findViewById(R.id.hall_search_ralnezo_image),
                    convertView.findViewById(R.id.hall_search_ralnezo_image_1),
                    convertView.findViewById(R.id.hall_search_ralnezo_image_2),
                    convertView.findViewById(R.id.hall_search_ralnezo_image_3),
            };
        }
    }
}
