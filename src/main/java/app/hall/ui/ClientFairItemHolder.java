/*
 * Caches the views of one fair list row so binding code can reach them without repeated lookups.
 * The constructor resolves each field once from the inflated row, mostly with findViewById. The
 * fair image is the exception: it is read as the first child of the image card, so the layout must
 * keep the image in that slot. The fair name, bookmark button and representation header each exist
 * in a plain form and a K pack form, both held here.
 */
package app.hall.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import net.Zenrorex.R;
import recycler.BaseViewHolder;
import app.ui2.ClipToggleButton;

/**
 * Every field is final and set once in the constructor. findViewById returns null for an id the
 * row layout lacks, so a field can be null if the inflated layout does not contain that view.
 */
public final class ClientFairItemHolder extends BaseViewHolder {

    /**
     * Card around the fair image; its first child becomes fairImage.
     */
    public final CardView imageCard;
    public final ImageView fairImage;
    public final LinearLayout contentLayout;
    public final TextView fairInfoText;
    public final TextView requiredMinuteText;
    public final TextView startTimeText;
    /**
     * Header shown above the representation layout in the plain form.
     */
    public final View representationHeader;
    /**
     * Header for the same section in the K pack form.
     */
    public final View representationKPackHeader;
    public final LinearLayout startTimeTargetLayout;
    public final LinearLayout iconFairNameLayout;
    public final ImageView webIcon;
    public final ImageView ichioshiIcon;
    public final TextView ichioshiIconText;
    public final ImageView onlineCounselIcon;
    public final ImageView remainderIcon;
    public final ImageView feeIcon;
    public final TextView fairNameText;
    public final TextView fairNameKPackText;
    public final LinearLayout representationLayout;
    public final View clipAndBookingLayout;
    /**
     * Bookmark toggle for the plain fair name row.
     */
    public final ClipToggleButton bookmarkButton;
    /**
     * Bookmark toggle used alongside the K pack fair name.
     */
    public final ClipToggleButton bookmarkKPackButton;
    public final TextView targetPersonText;
    public final View grayLine;
    public final TextView tourCountText;
    /**
     * Booking button container; its label is held separately in yoyakuButtonText.
     */
    public final View yoyakuButton;
    public final TextView yoyakuButtonText;
    /**
     * Section holding the perk content text and the link to perk and fair details.
     */
    public final LinearLayout perkLayout;
    public final TextView perkNaiyoText;
    public final TextView perkDetailLinkText;

    public ClientFairItemHolder(View itemView) {
        super(itemView);
        // フェアの画像
        imageCard = itemView.findViewById(R.id.hall_clientfairlist_item_imageview);
        // The cast throws ClassCastException if the card's first child is not an ImageView.
        // getChildAt returns null when the card has no children.
        fairImage = (ImageView) imageCard.getChildAt(0);
        // Main content area of the row, next to the image card.
        contentLayout = itemView.findViewById(R.id.hall_clientfairlist_item_content);

        // Text line carrying general fair information.
        fairInfoText = itemView.findViewById(R.id.hall_clientfairlist_item_fair_info_text);
        // 開始時間、ターゲット
        startTimeTargetLayout = itemView.findViewById(R.id.hall_clientfairlist_item_start_time_target_person_layout);
        // 開始時間
        startTimeText = itemView.findViewById(R.id.hall_clientfairlist_item_starttime_text);
        // 所要時間
        requiredMinuteText = itemView.findViewById(R.id.hall_clientfairlist_required_minute_text);
        // アイコンとフェア名
        iconFairNameLayout = itemView.findViewById(R.id.hall_clientfairlist_item_icon_fairname_layout);
        // Webアイコン
        webIcon = itemView.findViewById(R.id.hall_clientfairlist_item_web);
        // 一押しアイコン
        ichioshiIcon = itemView.findViewById(R.id.hall_clientfairlist_item_ichioshi_icon);
        // 一押しアイコンテキスト
        ichioshiIconText = itemView.findViewById(R.id.hall_clientfairlist_item_ichioshi_icon_textview);
        // オンライン相談アイコン
        onlineCounselIcon = itemView.findViewById(R.id.hall_clientfairlist_item_online_counsel_icon);
        // 残りわずかアイコン
        remainderIcon = itemView.findViewById(R.id.hall_clientfairlist_item_remainder_icon);
        // 有料フェアアイコン
        feeIcon = itemView.findViewById(R.id.hall_clientfairlist_item_fee_icon);
        // フェア名
        fairNameText = itemView.findViewById(R.id.hall_clientfairlist_item_fairname_text);
        // Kパックフェアフェア名
        fairNameKPackText = itemView.findViewById(R.id.hall_clientfairlist_item_fairname_k_pack_text);
        // クリップボタンと予約ボタン
        clipAndBookingLayout = itemView.findViewById(R.id.hall_clientfairlist_item_clip_and_booking_layout);
        // クリップボタン
        bookmarkButton = itemView.findViewById(R.id.hall_clientfairlist_item_bookmark_button);
        // Kパッククリップボタン
        bookmarkKPackButton = itemView.findViewById(R.id.hall_clientfairlist_item_bookmark_k_pack_button);
        // 予約ボタン
        yoyakuButton = itemView.findViewById(R.id.hall_clientfairlist_item_fair_yoyaku_button);
        // Label inside the booking button, looked up on its own so binding can set the text
        // without searching the button's children.
        yoyakuButtonText = itemView.findViewById(R.id.hall_clientfairlist_item_fair_yoyaku_button_text);
        // フェア文脈
        representationLayout = itemView.findViewById(R.id.hall_clientfairlist_item_content_representation);
        // フェア文脈ヘッダー
        representationHeader = itemView.findViewById(R.id.hall_clientfairlist_item_representation_header);
        // フェア文脈ヘッダー(Kパック用)
        representationKPackHeader = itemView.findViewById(R.id.hall_clientfairlist_item_representation_k_pack_header);
        // ターゲット
        targetPersonText = itemView.findViewById(R.id.hall_clientfairlist_item_target_person_text);
        // グレーライン
        grayLine = itemView.findViewById(R.id.hall_client_clientfairlist_line_gray);
        // ツアー件数
        tourCountText = itemView.findViewById(R.id.hall_clientfairlist_item_tour_count_text);
        // 特典レイアウト
        perkLayout = itemView.findViewById(R.id.hall_clientfairlist_perk_linearlayout);
        // 特典内容
        perkNaiyoText = itemView.findViewById(R.id.hall_client_clientfairlist_perk_naiyo_textview);
        // 特典・フェア詳細リンク
        perkDetailLinkText = itemView.findViewById(R.id.hall_client_clientfairlist_perk_fair_detail_link);
    }
}
