/*
 * Turns the search-result items held by a SearchItemsBuilder into RecyclerView rows of five kinds:
 * a result header, a normal article, a footer, a diagnostics pickup header and a diagnostics
 * pickup article. getItemViewType maps each item's DTO class to a number from 0 to 4, using the
 * isPickupDiagnosticsArticle flag to split articles into two kinds. onCreateViewHolder matches
 * that number against EnumHelper ordinals to inflate a layout and its holder. onBindViewHolder
 * then picks the binding by holder class and casts the item at the same position. The adapter
 * reads results.items directly, so any change to that list must be followed by the usual
 * RecyclerView notify calls.
 */
package feed;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import androidx.recyclerview.widget.RecyclerView;

import net.Zenrorex.R;
import net.Zenrorex.dto.feed.FwSearchAdapterDto;

import app.action.ClickDispatcher;
import app.feed.FwArticleClickListener;
import app.feed.FwBaseViewHolder;
import app.feed.FwDiagnosticsViewHolder;
import app.feed.FwFooterViewHolder;
import app.feed.FwHeaderViewHolder;
import app.feed.FwPlaceholderViewHolder;
import app.feed.FwSearchArticleViewHolder;
import app.feed.callback.FwSearchActions;
import app.common.MiscUtils;
import enums.EnumHelper;
import params.ParamUtils;
import feed.adapter.SearchItemsBuilder;
import app.text.AppCommonUtils;
import app.util3.AppUtils2;

/**
 * FwSearch一覧のアダプタ
 */
public final class FwSearchAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /* アダプタで管理しているList */
    public final SearchItemsBuilder results;
    /**
     * The activity passed to the constructor, used for string lookups and dp-to-pixel conversions
     * while binding.
     */
    public final Context context;

    /* アクションコールバック */
    public FwSearchActions actionListener;

    /**
     * Obtained from the activity's system service and used only in onCreateViewHolder.
     */
    public final LayoutInflater inflater;

    /**
     * The builder is stored by reference, so the item count and bindings always reflect the
     * builder's current items list.
     */
    public FwSearchAdapter(
        final FragmentActivity activity,
        final SearchItemsBuilder results
    ) {
        this.inflater = (LayoutInflater)activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.context = activity;
        this.results = results;
    }

    @Override
    public int getItemCount() {
        // The row count is the live size of the builder's list, not a copy taken at construction.
        return this.results.items.size();
    }

    @Override
    public long getItemId(int position) {
        // Ids come from each item's hashCode, so two items whose hashCodes match share an id, and
        // an item's id changes whenever its hashCode does.
        return this.results.items.get(position).hashCode();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // ビュータイプに一致するセル種別を探す
        for (int cellType : EnumHelper.values(5)) {
            // Scans the five cell types for the one whose ordinal equals viewType; if none
            // matches, the loop ends and the exception at the bottom is thrown.
            if (EnumHelper.ordinal(cellType) == viewType) {
                final int ordinal = EnumHelper.ordinal(cellType);
                // These ordinals must match the numbers returned by getItemViewType: 0 header, 1
                // article, 2 footer, 3 pickup header, 4 pickup article. Changing one side without
                // the other inflates the wrong layout.
                if (ordinal == 0) {
                    View view = this.inflater.inflate(R.layout.feed_fw_search_result_header_view, parent, false);
                    return new FwHeaderViewHolder(view);
                } else if (ordinal == 1) {
                    View view = this.inflater.inflate(R.layout.feed_fw_search_article_item, parent, false);
                    return new FwSearchArticleViewHolder(view);
                } else if (ordinal == 2) {
                    View view = this.inflater.inflate(R.layout.feed_fw_search_footer_item, parent, false);
                    return new FwFooterViewHolder(view);
                } else if (ordinal == 3) {
                    View view = this.inflater.inflate(R.layout.feed_fw_search_result_diagnostics_pickup_header_view, parent, false);
                    return new FwPlaceholderViewHolder(view);
                } else if (ordinal == 4) {
                    View view = this.inflater.inflate(R.layout.feed_fw_search_result_diagnostics_pickup_item_view, parent, false);
                    return new FwDiagnosticsViewHolder(view);
                } else {
                    throw new IllegalStateException("不正なCellType");
                }
            }
        }
        throw new IllegalArgumentException("CellTypeの範囲外のid");
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Assumes every holder created above is a FwBaseViewHolder; the instanceof chain below
        // then chooses the binding.
        FwBaseViewHolder baseVH = (FwBaseViewHolder)holder;
        if (baseVH instanceof FwHeaderViewHolder) {
            final FwHeaderViewHolder vh = (FwHeaderViewHolder)baseVH;
            // The cast holds because getItemViewType routed this position to the header type; a
            // different DTO here would throw ClassCastException.
            final FwSearchAdapterDto.SearchResultsHeaderDto dto = (FwSearchAdapterDto.SearchResultsHeaderDto)getItem(position);
            vh.availableCount.setText(this.context.getString(
                R.string.search_number_of_result_all,
                String.valueOf(dto.getResultsAvailable())
            ));
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams)vh.availableCount.getLayoutParams();
            // The margin is 10dp when the header is the first row and 14dp otherwise. Both cases
            // are set because holders are reused across positions. The params are written back so
            // the change takes effect.
            params.topMargin = position == 0 ? AppUtils2.dpToPx(this.context, 10) : AppUtils2.dpToPx(this.context, 14);
            vh.availableCount.setLayoutParams(params);
        } else if (baseVH instanceof FwSearchArticleViewHolder) {
            final FwSearchArticleViewHolder vh = (FwSearchArticleViewHolder)baseVH;
            final FwSearchAdapterDto.ArticleDto dto = (FwSearchAdapterDto.ArticleDto)getItem(position);
            // The separator above the article is hidden only for the item flagged as the first
            // article.
            vh.headerLine.setVisibility(dto.isFirstItemArticle ? View.GONE : View.VISIBLE);
            // Only the last row gets 16dp of bottom padding; with 8 rows, position 7 gets it and
            // positions 0 to 6 get 0.
            vh.root.setPadding(AppUtils2.dpToPx(this.context, 20), 0, AppUtils2.dpToPx(this.context, 20),
                    position == getItemCount() - 1 ? AppUtils2.dpToPx(this.context, 16) : 0);

            // With no article data, every listener, image and text is cleared, so a recycled
            // holder shows nothing left over from an earlier binding.
            if (dto.fwSearch == null) {
                vh.imageLayout.setOnClickListener(null);
                MiscUtils.loadImageInto(null, vh.image);
                vh.clipLayout.setOnClickListener(null);
                vh.clipImage.setVisibility(View.GONE);
                vh.clipProgress.setVisibility(View.GONE);
                vh.infoLayout.setOnClickListener(null);
                vh.title.setText("");
                vh.topic.setText("");
                vh.count.setText("");
            } else {
                // Normal article rows use click codes 3 (image), 4 (clip) and 5 (info).
                // Diagnostics rows use 0, 1 and 2 for the same areas.
                vh.imageLayout.setOnClickListener(new FwArticleClickListener(this, dto, 3));
                MiscUtils.loadImageInto(dto.fwSearch.thumbImageUrl, vh.image);
                // クリップボタンクリック
                vh.clipLayout.setOnClickListener(dto.isClipLoading ? null : new FwArticleClickListener(this, dto, 4));
                // The DTO is kept as the clip image's tag so it can be read back from the view.
                vh.clipImage.setTag(dto);
                vh.clipImage.setImageResource(dto.isClip ? R.drawable.feed_top_clip_on_large : R.drawable.feed_top_clip_off_large);
                // INVISIBLE keeps the icon's space in the layout while the progress indicator is
                // shown in its place.
                vh.clipImage.setVisibility(dto.isClipLoading ? View.INVISIBLE : View.VISIBLE);
                vh.clipProgress.setVisibility(dto.isClipLoading ? View.VISIBLE : View.GONE);
                // 情報部分クリック
                vh.infoLayout.setOnClickListener(new FwArticleClickListener(this, dto, 5));
                // The title is blank only when both texts are empty. Otherwise the highlighted
                // title is used whenever it is non-null, and pageTitle is used otherwise.
                if (TextUtils.isEmpty(dto.highLightTitle) && TextUtils.isEmpty(dto.fwSearch.pageTitle)) {
                    vh.title.setText("");
                } else {
                    vh.title.setText(dto.highLightTitle == null ? dto.fwSearch.pageTitle: dto.highLightTitle);
                }
                // topicLabel returns an empty string for unknown codes, so the topic is blank
                // rather than null.
                vh.topic.setText(MiscUtils.defaultIfEmpty(topicLabel(this.context, dto.fwSearch.topicCd), ""));
                if (TextUtils.isEmpty(dto.fwSearch.clipCount)) {
                    vh.count.setText("");
                } else {
                    String likeStr = context.getResources().getString(R.string.feed_top_clip_like);
                    // parseLong throws NumberFormatException on non-numeric text. For example,
                    // "123456" becomes "99999+" followed by the like label, while "42" becomes
                    // "42" followed by the label.
                    vh.count.setText(Long.parseLong(dto.fwSearch.clipCount) > 99999L
                            ? ParamUtils.concat("99999+", likeStr)
                            : AppCommonUtils.buildString(new StringBuilder(), dto.fwSearch.clipCount, likeStr));
                }
            }
        } else if (baseVH instanceof FwFooterViewHolder) {
            final FwFooterViewHolder vh = (FwFooterViewHolder)baseVH;
            final FwSearchAdapterDto.FooterDto dto = (FwSearchAdapterDto.FooterDto)getItem(position);
            // Progress and retry visibility are set independently, so both can be visible or both
            // hidden depending on the two flags.
            vh.progress.setVisibility(dto.isLoading ? View.VISIBLE : View.GONE);
            vh.retryButton.setVisibility(dto.isFailToFetch ? View.VISIBLE : View.GONE);
            // A new retry listener with code 2 and this adapter is attached on every bind, even
            // while the button is hidden.
            vh.retryButton.setOnClickListener(
                new ClickDispatcher(2, this)
            );
        } else if (baseVH instanceof FwDiagnosticsViewHolder) {
            final FwDiagnosticsViewHolder vh = (FwDiagnosticsViewHolder) baseVH;
            // Pickup rows reuse ArticleDto; getItemViewType sends them here only when
            // isPickupDiagnosticsArticle is true.
            final FwSearchAdapterDto.ArticleDto dto = (FwSearchAdapterDto.ArticleDto)getItem(position);

            // Same clearing as for normal articles, except that this layout has no count field to
            // reset.
            if (dto.fwSearch == null) {
                vh.imageLayout.setOnClickListener(null);
                MiscUtils.loadImageInto(null, vh.image);
                vh.clipLayout.setOnClickListener(null);
                vh.clip.setVisibility(View.GONE);
                vh.clipProgress.setVisibility(View.GONE);
                vh.infoLayout.setOnClickListener(null);
                vh.title.setText("");
                vh.topic.setText("");
            } else {
                // Click codes 0, 1 and 2 distinguish the image, clip and info areas of pickup
                // rows.
                vh.imageLayout.setOnClickListener(new FwArticleClickListener(this, dto, 0));
                MiscUtils.loadImageInto(dto.fwSearch.thumbImageUrl, vh.image);
                // クリップボタンクリック
                vh.clipLayout.setOnClickListener(dto.isClipLoading ? null : new FwArticleClickListener(this, dto, 1));
                vh.clip.setTag(dto);
                vh.clip.setImageResource(dto.isClip ? R.drawable.feed_top_clip_on_large : R.drawable.feed_top_clip_off_large);
                vh.clip.setVisibility(dto.isClipLoading ? View.INVISIBLE : View.VISIBLE);
                vh.clipProgress.setVisibility(dto.isClipLoading ? View.VISIBLE : View.GONE);
                // 情報部分クリック
                vh.infoLayout.setOnClickListener(new FwArticleClickListener(this, dto, 2));
                if (TextUtils.isEmpty(dto.highLightTitle) && TextUtils.isEmpty(dto.fwSearch.pageTitle)) {
                    vh.title.setText("");
                } else {
                    vh.title.setText(dto.highLightTitle == null ? dto.fwSearch.pageTitle: dto.highLightTitle);
                }
                vh.topic.setText(MiscUtils.defaultIfEmpty(topicLabel(context, dto.fwSearch.topicCd), ""));
            }

        }
    }

    @Override
    public int getItemViewType(int position) {
        // The check order matters: an ArticleDto becomes type 1 only when the pickup flag is
        // false, and otherwise falls through to type 4.
        final FwSearchAdapterDto dto = getItem(position);
        // ヘッダー
        if (dto instanceof FwSearchAdapterDto.SearchResultsHeaderDto) {
            return 0;
        }
        // 画像＋記事
        else if (dto instanceof FwSearchAdapterDto.ArticleDto && !((FwSearchAdapterDto.ArticleDto) dto).isPickupDiagnosticsArticle){
            return 1;
        }
        // footer
        else if (dto instanceof FwSearchAdapterDto.FooterDto) {
            return 2;
        }
        // 診断結果ピックアップのヘッダー
        else if (dto instanceof FwSearchAdapterDto.DiagnosticsPickupHeaderDto) {
            return 3;
        }
        // 診断結果をピックアップした画像+記事
        else if (dto instanceof FwSearchAdapterDto.ArticleDto && ((FwSearchAdapterDto.ArticleDto) dto).isPickupDiagnosticsArticle) {
            return 4;
        }
        else {
            // Any DTO class not listed above makes layout fail here instead of showing a wrong
            // row.
            throw new IllegalStateException("不正なDataType");
        }
    }

    /**
     * トピックコードからトピック名を取得する
     */
    public static String topicLabel(final Context context, final String topicCode) {
        // Only the exact strings "01" to "08" map to labels. Null or any other code, such as "1"
        // or "09", returns an empty string.
        if ("01".equals(topicCode)) {
            return context.getString(R.string.clip_article_topic_top);
        } else if ("02".equals(topicCode)) {
            return context.getString(R.string.clip_article_topic_money_common);
        } else if ("03".equals(topicCode)) {
            return context.getString(R.string.clip_article_topic_wedding_style);
        } else if ("04".equals(topicCode)) {
            return context.getString(R.string.clip_article_topic_ring);
        } else if ("05".equals(topicCode)) {
            return context.getString(R.string.clip_article_topic_dress);
        } else if ("06".equals(topicCode)) {
            return context.getString(R.string.clip_article_topic_beauty);
        } else if ("07".equals(topicCode)) {
            return context.getString(R.string.clip_article_topic_other);
        } else if ("08".equals(topicCode)) {
            return context.getString(R.string.clip_article_topic_column);
        } else {
            return "";
        }
    }

    public final FwSearchAdapterDto getItem(final int position) {
        // The cast throws ClassCastException if the builder's list holds anything that is not a
        // FwSearchAdapterDto; an out-of-range position throws from the list itself.
        return (FwSearchAdapterDto) this.results.items.get(position);
    }
}
