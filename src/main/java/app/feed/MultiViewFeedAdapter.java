/*
 * Backs a ListView in one of three modes chosen at construction. Mode 0 shows search keywords
 * (String items), mode 1 shows article history (ArticleHistoryDto items), and any other value
 * shows guide phase rows; the Dandori constructor always sets that last mode as 2. getCount and
 * getView read the items list directly in every mode. Only mode 2 overrides the view type count
 * and the per-position type, so the ListView recycles heading, period, article and break-line rows
 * separately. Each click listener is built with this adapter as its first argument.
 */
package app.feed;

import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import java.util.ArrayList;
import java.util.List;

import app.common.MiscUtils;
import app.guide.GuideCategoryHolder;
import app.guide.HeadingPeriodHolder;
import app.guide.LabelHolder;
import app.guide.PhaseArticleClickListener;
import app.util2.ListItemType;

import net.Zenrorex.R;
import net.Zenrorex.activity.feed.fragment.FeedFwSearchFragment;
import net.Zenrorex.activity.guide.fragment.DandoriFragment;
import net.Zenrorex.dto.guide.GuidePhaseBasicArticleDto;
import net.Zenrorex.dto.guide.GuidePhaseBasicArticleHeadingPeriodDto;
import net.Zenrorex.dto.guide.GuidePhaseBasicArticleHeadingPhaseDto;
import net.Zenrorex.dto.guide.GuidePhaseBasicArticleListDto;
import net.Zenrorex.dto.history.ArticleHistoryDto;
import net.Zenrorex.fragment.BaseFragment;
import net.Zenrorex.ui.EllipsizingNewDesignTextView;

/**
 * FeedFwSearchFragment, DandoriFragment で使うリストアダプター
 */
public final class MultiViewFeedAdapter extends ArrayAdapter {

    /**
     * Held as BaseFragment; HistoryClickListener casts it to FeedFwSearchFragment, so the concrete
     * type must match the constructor used.
     */
    public final BaseFragment fragment;
    public final Context context;
    /**
     * Source of rows in every mode; the element type depends on mode, and getView casts each
     * element accordingly.
     */
    public final List items;
    /**
     * In getView 0 means keywords, 1 means history and anything else the guide layout;
     * getViewTypeCount and getItemViewType special-case only 2.
     */
    public final int mode;

    // FeedFwSearchFragment で使用
    public MultiViewFeedAdapter(final Context cont, final ArrayList list, final FeedFwSearchFragment fragment, int mode) {
        // Resource id 0 and no list: ArrayAdapter starts with its own empty list, and rows come
        // from items only through the overridden methods.
        super(cont, 0);
        this.mode = mode;
        context = cont;
        items = list;
        this.fragment = fragment;
    }

    // DandoriFragment で使用
    public MultiViewFeedAdapter(final FragmentActivity activity, final ArrayList items, final DandoriFragment fragment) {
        super(activity, 0, items);
        // Mode is fixed to 2, so this adapter always takes the guide-phase branch and its view
        // types.
        mode = 2;
        context = activity;
        this.items = items;
        this.fragment = fragment;
    }

    @Override
    public final int getCount() {
        // Every mode returns the full size of items; no header or footer rows are added.
        switch (mode) {
            case 0:
                return items.size();
            case 1:
                return items.size();
            default:
                return items.size();
        }
    }

    @Override
    public final View getView(final int position, final View convertView, final ViewGroup parent) {
        View view;
        switch (mode) {
            // 検索キーワード
            case 0:
                TitleHolder titleHolder;
                // Holder pattern: a new row is inflated and tagged only when the list has no view
                // to recycle; otherwise the holder stored in the tag is reused.
                if (convertView == null) {
                    titleHolder = new TitleHolder();
                    view = LayoutInflater.from(context).inflate(R.layout.feed_fw_search_history_item, parent, false);
                    titleHolder.titleView = (TextView) view.findViewById(R.id.feed_fw_search_name);
                    view.setTag(titleHolder);
                } else {
                    // The cast holds because modes 0 and 1 report a single view type, so every
                    // recycled row was built by this same branch.
                    titleHolder = (TitleHolder) convertView.getTag();
                    view = convertView;
                }

                final String title = (String) items.get(position);
                if (MiscUtils.isNotBlank(title)) {
                    titleHolder.titleView.setText(title);
                }

                // A new listener is attached on every bind, so a recycled row carries its current
                // position, with id 0.
                view.setOnClickListener(new FeedClickListener(this, position, 0));
                break;

            // 閲覧履歴
            case 1:
                HistoryViewHolder holder;
                if (convertView == null) {
                    // The holder gets the root here, but its fields are filled from the inflated
                    // layout before it is stored as the tag.
                    view = LayoutInflater.from(context).inflate(R.layout.feed_fw_search_history_view_item, parent, false);
                    holder = new HistoryViewHolder(view);
                    holder.imageArea = (FrameLayout) view.findViewById(R.id.feed_fw_search_history_article_image_area);
                    holder.image = (ImageView) view.findViewById(R.id.feed_fw_search_history_article_image);
                    holder.contentArea = (LinearLayout) view.findViewById(R.id.feed_fw_search_history_article_content_area);
                    holder.title = (EllipsizingNewDesignTextView) view.findViewById(R.id.feed_fw_search_history_article_title);
                    holder.category = (TextView) view.findViewById(R.id.feed_fw_search_history_article_category);
                    view.setTag(holder);
                } else {
                    holder = (HistoryViewHolder) convertView.getTag();
                    view = convertView;
                }

                // In mode 1 each element must be an ArticleHistoryDto, or this cast throws
                // ClassCastException. An empty title shows as an empty string. The category is
                // found by looking up topicCd in FeedTopAdapter2.topicLabels, whose values are
                // used as string resource ids; an unknown code shows an empty string.
                final ArticleHistoryDto item = (ArticleHistoryDto) items.get(position);

                // 画像
                MiscUtils.loadImageInto(item.thumbImageUrl, holder.image);

                // タイトル
                holder.title.setText((!TextUtils.isEmpty(item.articleTitle)) ? item.articleTitle : "");

                // カテゴリ
                holder.category.setText(FeedTopAdapter2.topicLabels.containsKey(item.topicCd) ? context.getResources().getString((Integer) FeedTopAdapter2.topicLabels.get(item.topicCd)) : "");

                // Image and text areas get separate listeners with ids 0 and 1, both opening the
                // same article. They are replaced on each bind, so a recycled row never keeps an
                // older item.
                holder.imageArea.setOnClickListener(new HistoryClickListener(this, item, 0));
                holder.contentArea.setOnClickListener(new HistoryClickListener(this, item, 1));

                break;

            // ダンドリ
            default:
                // This branch needs context to be a FragmentActivity, which the Dandori
                // constructor guarantees; a plain Context reaching it throws ClassCastException.
                final FragmentActivity activity = (FragmentActivity) context;
                // The type code comes from the item itself: 0 heading phase, 1 heading period, 2
                // article, 3 break line.
                final int itemViewType = getItemViewType(position);
                final List phaseArticles = items;

                // Because getItemViewType is overridden for this mode, the ListView passes in only
                // a convertView inflated for the same type, so its tag matches the holder class
                // cast below.
                if (itemViewType == 0) {
                    if (convertView == null) {
                        view = LayoutInflater.from(activity).inflate(R.layout.guide_phase_basic_article_list_heading_phase_item, parent, false);
                        final LabelHolder headingPhaseHolder = new LabelHolder();
                        headingPhaseHolder.label = (TextView) view.findViewById(R.id.guide_basic_article_heading_phase_item_title);
                        view.setTag(headingPhaseHolder);
                    } else {
                        view = convertView;
                    }
                    // The tag is read after both branches, so new and recycled rows follow the
                    // same binding path.
                    LabelHolder headingPhaseHolder = (LabelHolder) view.getTag();
                    final GuidePhaseBasicArticleHeadingPhaseDto headingPhaseData = (GuidePhaseBasicArticleHeadingPhaseDto) phaseArticles.get(position);
                    headingPhaseHolder.label.setText(headingPhaseData.headingPhase);
                } else if (itemViewType == 1) {
                    if (convertView == null) {
                        view = LayoutInflater.from(activity).inflate(R.layout.guide_phase_basic_article_list_heading_period_item, parent, false);
                        final HeadingPeriodHolder headingPeriodHolder = new HeadingPeriodHolder();
                        headingPeriodHolder.label = (TextView) view.findViewById(R.id.guide_basic_article_heading_period_item_title);
                        view.setTag(headingPeriodHolder);
                    } else {
                        view = convertView;
                    }
                    final HeadingPeriodHolder headingPeriodHolder = (HeadingPeriodHolder) view.getTag();
                    final GuidePhaseBasicArticleHeadingPeriodDto headingPeriodData = (GuidePhaseBasicArticleHeadingPeriodDto) phaseArticles.get(position);
                    headingPeriodHolder.label.setText(headingPeriodData.headingPeriod);
                } else if (itemViewType == 2) {
                    if (convertView == null) {
                        view = LayoutInflater.from(activity).inflate(R.layout.guide_phase_basic_article_list_item, parent, false);
                        final GuideCategoryHolder articleHolder = new GuideCategoryHolder();
                        articleHolder.root = (LinearLayout) view.findViewById(R.id.guide_basic_article_item_content);
                        articleHolder.name = (TextView) view.findViewById(R.id.guide_basic_article_item_title);
                        articleHolder.term = (TextView) view.findViewById(R.id.guide_basic_article_item_description);
                        articleHolder.badge = (ImageView) view.findViewById(R.id.guide_basic_article_item_thumbnail);
                        view.setTag(articleHolder);
                    } else {
                        view = convertView;
                    }
                    final GuideCategoryHolder articleHolder = (GuideCategoryHolder) view.getTag();
                    final GuidePhaseBasicArticleDto articleItem = (GuidePhaseBasicArticleDto) phaseArticles.get(position);
                    // The _kaigyo_ marker becomes a line break in the title and is removed from
                    // the description; a null title or description throws NullPointerException.
                    articleHolder.name.setText(articleItem.articleTitle.replace("_kaigyo_", "\n"));
                    articleHolder.term.setText(articleItem.articleDescription.replace("_kaigyo_", ""));
                    MiscUtils.loadImageInto(articleItem.articleThumbnailImage, articleHolder.badge);
                    // Content area and thumbnail get listeners with ids 0 and 1, recreated on each
                    // bind so they always point at this position's article.
                    articleHolder.root.setOnClickListener(new PhaseArticleClickListener(this, articleItem, 0));
                    articleHolder.badge.setOnClickListener(new PhaseArticleClickListener(this, articleItem, 1));
                    final Resources res = activity.getResources();
                    // 最後の項目だけ下の余白を広げる
                    final int lastItemIndex = phaseArticles.size() - 1;
                    // Set on every bind, not only for the last row, because a recycled view may
                    // come from the last position. The last index counts every row, headings
                    // included. Example: with 8 items, position 7 gets stretch_44 and positions 0
                    // to 6 get stretch_16. Only the bottom padding changes.
                    final int verticalPadding = (position == lastItemIndex) ? res.getDimensionPixelSize(R.dimen.stretch_44) : res.getDimensionPixelSize(R.dimen.stretch_16);
                    view.setPadding(view.getPaddingLeft(), view.getPaddingTop(), view.getPaddingRight(), verticalPadding);
                } else if (itemViewType == 3) {
                    if (convertView == null) {
                        // Break-line rows have no holder and no binding; the inflated layout is
                        // shown as it is.
                        view = LayoutInflater.from(activity).inflate(R.layout.guide_phase_basic_article_list_break_line_item, parent, false);
                    } else {
                        view = convertView;
                    }
                } else {
                    // Any type code outside 0 to 3 stops rendering with IllegalStateException.
                    throw new IllegalStateException("Unknown BasicArticleItemType");
                }
                break;
        }

        return view;
    }

    @Override
    public int getViewTypeCount() {
        int count;
        switch (mode) {
            // Mode 2 reports one view type per ListItemType constant; each code from
            // getItemViewType must lie between 0 and this count minus one, as ListView requires.
            case 2:
                // DandoriFragment(mode == 2)のみ使用
                count = ListItemType.values().length;
                break;
            case 0:
            case 1:
            default:
                // Other modes keep ArrayAdapter's default of a single view type.
                count = super.getViewTypeCount();
                break;
        }
        return count;
    }

    @Override
    public int getItemViewType(int position) {
        int count;
        switch (mode) {
            // In mode 2 the type is the code of the item's type field, so each element must be a
            // GuidePhaseBasicArticleListDto with a non-null type.
            case 2:
                // DandoriFragment(mode == 2)のみ使用
                count = ((GuidePhaseBasicArticleListDto) items.get(position)).type.code;
                break;
            case 0:
            case 1:
            default:
                // Other modes get the base class type, 0 for every position.
                count = super.getItemViewType(position);
        }
        return count;
    }
}
