/*
 * Turns a list of ClipHallDto entries into RecyclerView rows of seven kinds: client, client-off,
 * fair, fair-off, similar-fair, banner and footer. Each entry's itemType.code picks the view type.
 * onCreateViewHolder then inflates the matching layout and holder, and onBindViewHolder fills it
 * after casting to that holder. Spacing comes from dimensions resolved once in the constructor,
 * and the first and last positions get different padding. Tap areas are wired only when
 * parentFragment is non-null, each with its own action code, while hallFragment's loading flag
 * drives the footer.
 */
package app.clicks2;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import app.common.MiscUtils;
import app.entity.ClientDetailEntity;
import app.entity.ProductDetailEntity;
import app.util2.ClickThrottle;

import app.media.ImageLoadOptions;
import app.media.ImageSize;
import app.media.ImageTransform;
import app.util2.AppUtils;
import app.util2.CommonUtil;

import recycler.BaseViewHolder;
import app.recycler.CarouselAdapterHolder;
import java.util.ArrayList;
import java.util.List;

import net.Zenrorex.R;
import net.Zenrorex.activity.clip.fragment.ClipHallFragment;
import net.Zenrorex.dto.clip.ClipHallDto;
import net.Zenrorex.dto.history.HistoryListDto;
import net.Zenrorex.dto.history.ProductHistoryDto;
import net.Zenrorex.ui.BorderImageView;

public final class ClipHallAdapter extends CarouselAdapterHolder {

    /**
     * Used to inflate layouts, resolve dimensions and strings, and check the login state that fair
     * rows depend on.
     */
    public final Context context;
    /**
     * Kept by reference, so changes to the caller's list reach the rows only after the adapter is
     * notified; every entry's itemType.code must be 1 to 7.
     */
    public final ArrayList<ClipHallDto> clips;
    /**
     * Read only by the footer row, whose progress and retry visibility follow its loading flag.
     */
    public final ClipHallFragment hallFragment;
    /**
     * When null, no click listener is attached in any row kind, so every row is display-only.
     */
    public final ClipHallFragment parentFragment;
    /**
     * Resolved to pixels once here, so binding never queries resources per row; each field reads
     * the dimension resource with the matching number in its name.
     */
    public final int stretch72Px;
    public final int stretch60Px;
    public final int stretch44Px;
    public final int stretch36Px;
    public final int stretch20Px;
    public final int stretch16Px;
    public final int stretch12Px;
    public final int stretch8Px;
    public final ClickThrottle imageLoader;

    public ClipHallAdapter(Context context,
            ArrayList<ClipHallDto> clips,
            ClipHallFragment hallFragment,
            ClipHallFragment parentFragment) {
        super();
        this.context = context;
        this.clips = clips;
        this.hallFragment = hallFragment;
        this.parentFragment = parentFragment;
        stretch72Px = context.getResources().getDimensionPixelSize(R.dimen.stretch_72);
        stretch60Px = context.getResources().getDimensionPixelSize(R.dimen.stretch_60);
        stretch44Px = context.getResources().getDimensionPixelSize(R.dimen.stretch_44);
        stretch36Px = context.getResources().getDimensionPixelSize(R.dimen.stretch_36);
        stretch20Px = context.getResources().getDimensionPixelSize(R.dimen.stretch_20);
        stretch16Px = context.getResources().getDimensionPixelSize(R.dimen.stretch_16);
        stretch12Px = context.getResources().getDimensionPixelSize(R.dimen.stretch_12);
        stretch8Px = context.getResources().getDimensionPixelSize(R.dimen.stretch_8);
        imageLoader = new ClickThrottle(0);
    }

    /**
     * Returns 0 whenever CommonUtil.isNullOrEmpty reports true for clips, and otherwise the list
     * size; the other methods index clips directly and assume positions below this count.
     */
    @Override
    public final int getItemCount() {
        return CommonUtil.isNullOrEmpty(clips) ? 0 : clips.size();
    }

    /**
     * The row kind comes straight from the entry's itemType.code; onCreateViewHolder accepts only
     * 1 through 7.
     */
    @Override
    public final int getItemViewType(int position) {
        return clips.get(position).itemType.code;
    }

    /**
     * Branches on the holder's view type, so each cast matches the holder that onCreateViewHolder
     * built for that type. Padding, text and visibility are set in both directions on every bind,
     * because recycled holders keep whatever the previous row left.
     */
    @Override
    public final void onBindViewHolder(BaseViewHolder baseHolder, int position) {
        ClipHallDto clip = clips.get(position);
        if (baseHolder.getItemViewType() == 1) {
            final ClipHallClientHolder holder = (ClipHallClientHolder) baseHolder;
            final HistoryListDto clientDto = clip.clientDto;

            // Client rows get stretch36Px on top only at position 0 and stretch60Px elsewhere, and
            // only the last position gets stretch44Px below. In a three-row list, position 0 binds
            // with top stretch36Px and bottom 0, and position 2 with top stretch60Px and bottom
            // stretch44Px.
            final int topMargin = position == 0 ? stretch36Px : stretch60Px;
            final int bottomMargin = position == getItemCount() - 1 ? stretch44Px : 0;
            final View itemLayout = holder.itemLayout;
            final View ralneZoFrame = holder.ralneZoFrame;
            final TextView weddingStyleText = holder.weddingStyleText;
            final TextView budgetCapacityText = holder.budgetCapacityText;
            final TextView nearestStationText = holder.nearestStationText;

            itemLayout.setPadding(stretch20Px, topMargin, stretch20Px, bottomMargin);
            holder.nameText.setText(clientDto.clientNm);

            // The raw list holds only SIZE_544_544 when clientGyoshuCd is "01". For any other
            // code, including null, ImageTransform.INSTANCE is appended after it.
            final ArrayList clientImageSizes = new ArrayList<>(List.of(ImageSize.SIZE_544_544));
            if (!"01".equals(clientDto.clientGyoshuCd)) {
                clientImageSizes.add(ImageTransform.INSTANCE);
            }
            final Integer placeholder = R.color.base_bg;
            MiscUtils.checkNotNull(ImageTransform.INSTANCE);
            if (clientImageSizes.isEmpty()) {
                throw new IllegalArgumentException("\u8aad\u307f\u8fbc\u307f\u753b\u50cf\u30b5\u30a4\u30ba\u304c\u672a\u6307\u5b9a\u3067\u3059\u3002\u753b\u50cf\u30b5\u30a4\u30ba\u3092\u6307\u5b9a\u3059\u308b\u5834\u5408\u306f\u6700\u4f4e\u4e00\u3064\u306f\u5fc5\u9808\u3068\u306a\u308a\u307e\u3059\u3002");
            }
            // Loads clientImageUrl into the card image with those sizes, using the base background
            // colour for all three placeholder slots and ImageTransform.DEFAULT as the only
            // transform.
            MiscUtils.loadImageSized(clientDto.clientImageUrl, holder.image,
                    new ImageLoadOptions(placeholder, placeholder, placeholder, clientImageSizes, false,
                            MiscUtils.singletonList2(ImageTransform.DEFAULT), null, null, null));

            // 近隣駅
            nearestStationText.setText(clientDto.clientAccessStation);
            // TextUtils.isEmpty treats null and "" alike, so a missing station hides its line
            // instead of leaving a blank gap; budget and style below follow the same rule.
            nearestStationText.setVisibility(TextUtils.isEmpty(clientDto.clientAccessStation) ? View.GONE : View.VISIBLE);

            // 予算/収容人数
            budgetCapacityText.setText(clientDto.budgetCapacity);
            budgetCapacityText.setVisibility(TextUtils.isEmpty(clientDto.budgetCapacity) ? View.GONE : View.VISIBLE);

            // 結婚式スタイル
            weddingStyleText.setText(clientDto.clientWeddingStyle);
            weddingStyleText.setVisibility(TextUtils.isEmpty(clientDto.clientWeddingStyle) ? View.GONE : View.VISIBLE);

            // フェア一覧
            ralneZoFrame.setVisibility(clientDto.isRalneZoAvailable ? View.VISIBLE : View.GONE);

            // Each tap area gets its own ClipIxtaToListener carrying the clip and an action code.
            // Across all branches the codes 0 to 11 each appear exactly once, so a code alone
            // identifies both the row kind and the area tapped.
            if (parentFragment != null) {
                // クリック
                holder.imageFrame.setOnClickListener(new ClipIxtaToListener(this, clip, 0));

                // ブックマーク
                holder.bookmarkFrame.setOnClickListener(new ClipIxtaToListener(this, clip, 4));

                // テキスト
                holder.infoFrame.setOnClickListener(new ClipIxtaToListener(this, clip, 5));

                // フェア一覧
                ralneZoFrame.setOnClickListener(new ClipIxtaToListener(this, clip, 6));
            }
        } else if (baseHolder.getItemViewType() == 2) {
            // Client-off rows reuse the client spacing but load no image; the image view only gets
            // the base background colour, and the title is a fixed string.
            final ClipHallClientOffHolder holder = (ClipHallClientOffHolder) baseHolder;
            final ClientDetailEntity clientDto = clip.clientDto;

            final int topMargin = position == 0 ? stretch36Px : stretch60Px;
            final int bottomMargin = position == getItemCount() - 1 ? stretch44Px : 0;
            final View itemLayout = holder.itemLayout;

            itemLayout.setPadding(stretch20Px, topMargin, stretch20Px, bottomMargin);
            holder.nameText.setText(clientDto.clientNm);

            // 画像
            holder.image.setBackgroundResource(R.color.base_bg);

            // off
            holder.offTitleText.setText(context.getString(R.string.clip_hall_client_off_title));

            if (parentFragment != null) {
                // ブックマーク
                holder.bookmarkFrame.setOnClickListener(new ClipIxtaToListener(this, clip, 7));
            }
        } else if (baseHolder.getItemViewType() == 3) {
            final ClipHallFairHolder holder = (ClipHallFairHolder) baseHolder;
            final ProductHistoryDto productDto = clip.productDto;

            // Fair rows always get stretch16Px on top, whatever their position, so they sit closer
            // to the previous row than client cards do.
            final int topMargin = stretch16Px;
            final int bottomMargin = position == getItemCount() - 1 ? stretch44Px : 0;
            final View itemLayout = holder.itemLayout;
            final ImageView remainderSeatIcon = holder.remainderSeatIcon;
            final BorderImageView image = holder.image;
            final View infoFrame = holder.infoFrame;

            itemLayout.setPadding(stretch20Px, topMargin, stretch20Px, bottomMargin);

            // hideImage holds only when the user is logged in and the clip's client has packKbn
            // "30". The image is then gone, and the info frame loses its left padding and minimum
            // height.
            final boolean hideImage = AppUtils.isLoggedIn(context) && "30".equals(clip.clientDto.packKbn);
            if (hideImage) {
                image.setVisibility(View.GONE);
                infoFrame.setPadding(0, 0, stretch12Px, 0);
                infoFrame.setMinimumHeight(0);
            } else {
                image.setVisibility(View.VISIBLE);
                image.bind(productDto.productImageUrl);
                // With no image URL, the info frame gets no left gap and no minimum height; with
                // one, it gets stretch8Px on the left and at least stretch72Px of height. For
                // example, an empty productImageUrl binds padding (0, 0, stretch12Px, 0) and
                // minimum height 0.
                infoFrame.setPadding(TextUtils.isEmpty(productDto.productImageUrl) ? 0 : stretch8Px, 0, stretch12Px, 0);
                infoFrame.setMinimumHeight(TextUtils.isEmpty(productDto.productImageUrl) ? 0 : stretch72Px);
            }

            // アイコン
            holder.ichioshiIcon.setVisibility(productDto.hallIchioshiFlg ? View.VISIBLE : View.GONE);
            holder.nearDeadlineIcon.setVisibility(productDto.isNearDeadline ? View.VISIBLE : View.GONE);
            // The seat icon shows only when real-time booking is flagged and remainderResource is
            // non-zero, yet the resource is applied on the next line even when the icon is hidden.
            remainderSeatIcon.setVisibility(productDto.realTimeYoyakuFlg && productDto.remainderResource != 0 ? View.VISIBLE : View.GONE);
            remainderSeatIcon.setImageResource(productDto.remainderResource);

            // テキスト
            holder.dateText.setText(productDto.dateProduct);
            holder.timeText.setText(productDto.timeProduct);
            holder.nameText.setText(productDto.productNm);

            if (parentFragment != null) {
                // ブックマーク
                holder.bookmarkFrame.setOnClickListener(new ClipIxtaToListener(this, clip, 11));

                // クリック
                holder.imageFrame.setOnClickListener(new ClipIxtaToListener(this, clip, 1));

                // テキスト
                infoFrame.setOnClickListener(new ClipIxtaToListener(this, clip, 2));
            }
        } else if (baseHolder.getItemViewType() == 4) {
            final ClipHallFairOffHolder holder = (ClipHallFairOffHolder) baseHolder;
            final ProductDetailEntity productDto = clip.productDto;

            // Fair-off rows show a fixed title and the product name only, and the bookmark is
            // their one tap area.
            final int topMargin = stretch16Px;
            final int bottomMargin = position == getItemCount() - 1 ? stretch44Px : 0;
            final View itemLayout = holder.itemLayout;

            itemLayout.setPadding(stretch20Px, topMargin, stretch20Px, bottomMargin);
            holder.titleText.setText(R.string.clip_hall_fair_off_title);
            holder.fairNameText.setText(productDto.productNm);

            if (parentFragment != null) {
                // ブックマーク
                holder.bookmarkFrame.setOnClickListener(new ClipIxtaToListener(this, clip, 3));
            }
        } else if (baseHolder.getItemViewType() == 5) {
            final ClipHallFairSimilarHolder holder = (ClipHallFairSimilarHolder) baseHolder;
            final ProductHistoryDto productDto = clip.productDto;

            // Similar-fair rows sit tightest, with stretch8Px on top, and never hide the image;
            // unlike fair rows, the info frame keeps no right padding.
            final int topMargin = stretch8Px;
            final int bottomMargin = position == getItemCount() - 1 ? stretch44Px : 0;
            final View itemLayout = holder.itemLayout;
            final View infoFrame = holder.infoFrame;

            itemLayout.setPadding(stretch20Px, topMargin, stretch20Px, bottomMargin);
            holder.image.bind(productDto.productImageUrl);
            infoFrame.setMinimumHeight(TextUtils.isEmpty(productDto.productImageUrl) ? 0 : stretch72Px);
            infoFrame.setPadding(TextUtils.isEmpty(productDto.productImageUrl) ? 0 : stretch8Px, 0, 0, 0);

            // テキスト
            holder.dateText.setText(productDto.dateProduct);
            holder.timeText.setText(productDto.timeProduct);
            holder.nameText.setText(productDto.productNm);

            if (parentFragment != null) {
                // クリック
                holder.imageFrame.setOnClickListener(new ClipIxtaToListener(this, clip, 8));

                // テキスト
                infoFrame.setOnClickListener(new ClipIxtaToListener(this, clip, 9));
            }
        } else if (baseHolder.getItemViewType() == 6) {
            // Banner rows ignore position for the top padding and always get stretch44Px above;
            // the bitmap comes ready-made from the entry.
            final ClipHallBannerViewHolder holder = (ClipHallBannerViewHolder) baseHolder;

            final int bottomMargin = position == getItemCount() - 1 ? stretch44Px : 0;
            final View bannerLayout = holder.bannerLayout;

            bannerLayout.setPadding(stretch20Px, stretch44Px, stretch20Px, bottomMargin);

            // 画像
            holder.banner.setImageBitmap(clip.bannerBitmap);

            if (parentFragment != null) {
                // 画像
                holder.bannerFrame.setOnClickListener(new ClipIxtaToListener(this, clip, 10));
            }
        } else if (baseHolder.getItemViewType() == 7) {
            // Exactly one of the progress bar and the retry button is visible, decided by
            // hallFragment.loading at bind time, so the footer must be rebound for a change in
            // loading to show.
            final ClipFooterHolder holder = (ClipFooterHolder) baseHolder;
            final View progressBar = holder.progressBar;
            final View retryButton = holder.retryButton;

            // プログレス
            progressBar.setVisibility(hallFragment.loading ? View.VISIBLE : View.GONE);
            retryButton.setVisibility(!hallFragment.loading ? View.VISIBLE : View.GONE);

            if (parentFragment != null) {
                // Retry goes through SwitchingClickListener with code 0, not
                // ClipIxtaToListener.
                retryButton.setOnClickListener(new SwitchingClickListener(0, this));
            }
        }
    }

    @Override
    public final BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Each type code inflates its own layout; a code outside 1 to 7 throws
        // IllegalStateException the first time a row of that kind is created.
        if (viewType == 1) {
            final View view = View.inflate(context, R.layout.clip_hall_client_item, null);
            return new ClipHallClientHolder(view);
        } else if (viewType == 2) {
            final View view = View.inflate(context, R.layout.clip_hall_client_off_item, null);
            return new ClipHallClientOffHolder(view);
        } else if (viewType == 3) {
            final View view = View.inflate(context, R.layout.clip_hall_fair_item, null);
            return new ClipHallFairHolder(view);
        } else if (viewType == 4) {
            final View view = View.inflate(context, R.layout.clip_hall_fair_off_item, null);
            return new ClipHallFairOffHolder(view);
        } else if (viewType == 5) {
            final View view = View.inflate(context, R.layout.clip_hall_fair_similar_item, null);
            return new ClipHallFairSimilarHolder(view);
        } else if (viewType == 6) {
            final View view = View.inflate(context, R.layout.clip_hall_banner_item, null);
            return new ClipHallBannerViewHolder(view);
        } else if (viewType == 7) {
            final View view = View.inflate(context, R.layout.clip_footer_item, null);
            return new ClipFooterHolder(view);
        } else {
            throw new IllegalStateException("Unknown CLIP_HALL_TYPE");
        }
    }
}
