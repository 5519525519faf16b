/*
 * Builds the rows of the feed top list. getView reads each position's view type, inflates a layout
 * on first use or reuses the recycled one, and keeps a holder in the view's tag so later binds
 * skip findViewById. It then fills the row from the FeedAdapterDto at that position. Every article
 * row type goes through bindArticle, which tags the tappable areas with the article, impression
 * index and type and routes clicks to the hosting fragment. The phase stored in FenbeVioPreference
 * chooses the know-how header title and whether the campaign banner shows, and view types not
 * handled here fall through to the base adapter.
 */
package app.feed;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.Calendar;
import java.util.List;

import app.action.ActionRouter;
import feed2.ReadFirstZalnoTia;
import app.feed.callback.BannerImageCallback;
import app.callbacks.SwitchClickListener;
import checks.SizeChecks;
import app.common.MiscUtils;
import app.date.CalendarDate;
import app.dispatch4.ResponseHandler;
import app.dispatch4.TaskRouter;
import app.imageconfig.ImageDisplayOptions;
import app.imageconfig.EmptyList;
import app.imageconfig.ListUtils;
import app.media.AspectRatioCropTransformation;
import app.media.HorizontalAlignment;
import app.media.ImageLoadOptions;
import app.media.ImageTransform;
import app.media.VerticalAlignment;
import net.Zenrorex.R;
import net.Zenrorex.activity.feed.fragment.FeedTopFragment;
import net.Zenrorex.dto.feed.ArticleFeedDto;
import net.Zenrorex.dto.feed.FairFeedPickUpItemDto;
import net.Zenrorex.dto.feed.FeedAdapterDto;
import net.Zenrorex.dto.feed.FeedAdapterDto.FEED_TYPE;
import net.Zenrorex.dto.ws.MemberOnlyContent;
import net.Zenrorex.dto.ws.feed.ArticleFeed;
import net.Zenrorex.dto.ws.feed.FairFeed;
import net.Zenrorex.feature.common.ui.view.ObservableRecyclerView;
import net.Zenrorex.preference.FenbeVioPreference;
import params.ParamUtils;
import scale.ArticleHolder;
import scale.FixedWidthScaler;
import scale.ImageScaler;
import scale.OriginalScaler;
import slider.ReadFirstArticleAdapter;
import support.ViewUtils;
import app.util3.AppUtils2;
import app.util2.AppUtils;
import collection.CollectionUtils;
import imaging.ImageTransformation;
import app.util2.CommonUtil;
import app.text.AppCommonUtils;

/**
 * フィードトップ画面Adapter
 */
public final class FeedTopAdapter extends FeedTopAdapter2 {

    /**
     * Pixel sizes are read from dimension resources once in the constructor, so each getView call
     * only reads ints for padding and margins.
     */
    public final int stretch8Px;
    public final int stretch16Px;
    public final int stretch20Px;
    public final int stretch28Px;
    public final int stretch36Px;
    public final int stretch40Px;
    /** 画面幅の半分 */
    public final int halfScreenWidth;

    public final TaskRouter taskRouter;

    /** ヘッダータイトル */
    public int headerTitleRes;

    public FeedTopFragment topFragment;
    /** バナー表示フラグ */
    public boolean bannerShown;
    /** バナーフラグメント */
    public final FeedTopFragment bannerFragment;

    /** ランキングバナーフラグメント */
    public final FeedTopFragment rankingFragment;
    /** ランキングバナー表示フラグ */
    public boolean rankingBannerPending;
    /** 画面状態 */
    public Parcelable listState;

    /**
     * Parses the stored day, month and year strings and returns whole days from the start of today
     * to that date; a date before today gives a negative count. A non-numeric string makes
     * Integer.parseInt throw NumberFormatException, which reaches the caller.
     */
    public static long daysUntil(FenbeVioPreference fenbeVioPreference){
        int day   = Integer.parseInt(fenbeVioPreference.scheduleDay);
        int month = Integer.parseInt(fenbeVioPreference.scheduleMonth);
        int year  = Integer.parseInt(fenbeVioPreference.scheduleYear);

        Calendar cal = new CalendarDate(year, month, day);
        CalendarDate now = new CalendarDate();
        // Clearing today's time of day makes the count start at today's start, so the result does
        // not change with the hour of the call.
        now.clearTimeOfDay();
        long millis1 = now.getTimeInMillis();
        long millis2 = cal.getTimeInMillis();
        long diff = millis2 - millis1;
        // One day is 86,400,000 ms, which fits in an int, and the long division truncates toward
        // zero: a difference of 129,600,000 ms (1.5 days) gives 1, and -43,200,000 ms (half a day
        // back) gives 0.
        long days = diff / (1000 * 60 * 60 * 24);
        return days;
    }

    /**
     * Sets headerTitleRes, the string resource getView shows on the KNOW_HOW_HEADER row. The
     * know-how title stays when isPhaseProgress is false or the stored phase is not 1 to 4 or 8.
     */
    public final void updateHeaderTitle(boolean isPhaseProgress) {
        this.headerTitleRes = R.string.title_know_how_header;
        if (isPhaseProgress) {
            // The preference is read each time this runs, so the title follows the phase stored at
            // that moment, not a cached value.
            FenbeVioPreference fenbeVioPreference = new FenbeVioPreference(this.getContext());
            int phase = fenbeVioPreference.phase;
            switch (phase) {
                case 1:
                    headerTitleRes = R.string.title_phase_one;
                    break;
                case 2:
                    headerTitleRes = R.string.title_phase_two;
                    break;
                case 3:
                    headerTitleRes = R.string.title_phase_three;
                    break;
                case 4:
                    headerTitleRes = R.string.title_phase_four;
                    break;
                // Phase 8 chooses by days left until the stored schedule date: 90 or more gives
                // the phase four title, 30 to 89 phase five, 0 to 29 phase six, and a negative
                // count phase seven. For example, 45 days gives title_phase_five.
                case 8:
                    if (daysUntil(fenbeVioPreference) >= 90) {
                        headerTitleRes = R.string.title_phase_four;
                    } else if (daysUntil(fenbeVioPreference) >= 30) {
                        headerTitleRes = R.string.title_phase_five;
                    } else if (daysUntil(fenbeVioPreference) >= 0) {
                        headerTitleRes = R.string.title_phase_six;
                    } else {
                        headerTitleRes = R.string.title_phase_seven;
                    }
                    break;
            }
        }
    }

    /**
     * コンストラクタ
     * @param context コンテキスト
     * @param feedList フィード一覧
     * @param fragment フラグメント
     * @param handler ハンドラ
     * @param isPhaseProgress フェーズ別ヘッダータイトル判定
     * @param bannerFragment バナーフラグメント
     * @param rankingFragment ランキングバナーフラグメント
     * @param activity アクティビティ
     * @param taskRouter タスクルーター
     */
    public FeedTopAdapter(Context context, List<FeedAdapterDto> feedList, FeedTopFragment fragment,
                          ResponseHandler handler, boolean isPhaseProgress, FeedTopFragment bannerFragment,
                          FeedTopFragment rankingFragment, Activity activity, TaskRouter taskRouter) {
        // Members used below but not declared in this class, such as fragment, inflater,
        // topicLabels, getItem and getContext, are inherited from the base adapter set up by this
        // call.
        super(context, feedList, fragment, handler, "01");
        this.bannerFragment = bannerFragment;
        this.rankingFragment = rankingFragment;
        // Runs after super so that getContext() inside updateHeaderTitle returns the context just
        // passed to the base adapter.
        this.updateHeaderTitle(isPhaseProgress);

        Resources res = context.getResources();
        stretch8Px = res.getDimensionPixelSize(R.dimen.stretch_8);
        stretch16Px = res.getDimensionPixelSize(R.dimen.stretch_16);
        stretch20Px = res.getDimensionPixelSize(R.dimen.stretch_20);
        stretch28Px = res.getDimensionPixelSize(R.dimen.stretch_28);
        stretch36Px = res.getDimensionPixelSize(R.dimen.stretch_36);
        stretch40Px = res.getDimensionPixelSize(R.dimen.stretch_40);
        // Width and height of each square card in the member-only content row; for example, a 1080
        // px wide screen gives 540.
        halfScreenWidth = CommonUtil.getScreenWidth(activity) / 2;
        this.taskRouter = taskRouter;
    }

    /**
     * リストヘッダー生成
     * @param contentView ベースビュー
     * @return ビュー
     */
    @Override
    public final View createAllArticleHeader(View contentView) {

        // A plain full-width bar, stretch28Px tall, in the base_bright colour, used as the list
        // header.
        LinearLayout headerLayout = new LinearLayout(getContext());
        headerLayout.setBackgroundColor(getContext().getResources().getColor(R.color.base_bright));
        headerLayout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, this.stretch28Px));

        return headerLayout;
    }

    /**
     * ピックアップバナー設定
     * @param pos 位置
     * @param convertView 再利用ビュー
     * @return ビュー
     */
    @Override
    public final View bindShimidashi(int pos, View convertView) {
        // A position with no DTO gets an empty View, so the list still receives a non-null row.
        FeedAdapterDto dto = (FeedAdapterDto)getItem(pos);
        if(dto == null) {
            return new View(getContext());
        }

        View v = null;
        FeedTopItemHolder holder = null;
        // A new view gets a holder with exactly three fair slots, stored in the tag. This fixed
        // count is the number of pickup items the row can show, and recycled views reuse the same
        // slots.
        if (convertView == null) {
            v = View.inflate(getContext(), R.layout.feed_top_item_shimidashi_pickup, null);
            holder = new FeedTopItemHolder(v);
            holder.items.add(new ShimidashiFairHolder(v.findViewById(R.id.feed_top_item_shimidashi_item1)));
            holder.items.add(new ShimidashiFairHolder(v.findViewById(R.id.feed_top_item_shimidashi_item2)));
            holder.items.add(new ShimidashiFairHolder(v.findViewById(R.id.feed_top_item_shimidashi_item3)));

            v.setTag(holder);
        } else {
            v = convertView;
            holder = (FeedTopItemHolder)v.getTag();
        }

        // The fragment is the click listener for the more button and for every fair area below,
        // and it tells them apart by the view or its tag.
        holder.moreButton.setOnClickListener(fragment);

        // Holds the client code of the last filled slot, so a fair from the same client as the one
        // above is drawn as part of that group.
        String clientCd = "";
        for (int i = 0; i < holder.items.size(); i++) {
            ShimidashiFairHolder ds = (ShimidashiFairHolder)holder.items.get(i);
            FairFeedPickUpItemDto item = dto.fairFeedPickUpDto.getFairFeedPickUpItemDto(i);
            // When there are fewer pickup items than slots, the spare slot is fully hidden.
            // clientCd is left unchanged, so grouping continues from the last shown item.
            if(item == null) {
                ds.headerLine.setVisibility(View.GONE);
                ds.headerInfoFrame.setVisibility(View.GONE);
                ds.infoLayout.setVisibility(View.GONE);
            }else {
                FairFeed fairFeed = item.getFairFeed();
                // Example with clients X, X, Y: slot 0 shows its header and no divider; slot 1
                // hides both and gets a stretch8Px top margin; slot 2 shows its header with a
                // divider line.
                boolean sameClientCd = TextUtils.equals(clientCd, fairFeed.clientCd);

                ds.headerInfoFrame.setVisibility(sameClientCd ? View.GONE : View.VISIBLE);
                ds.headerLine.setVisibility(i == 0 || sameClientCd ? View.GONE : View.VISIBLE);

                ds.placeTextView.setText(item.getDisplayPlace());
                ds.clientTextView.setText(fairFeed.clientNm);
                ds.dayTextView.setText(item.getDisplayDay());
                ds.timeTextView.setText(item.getDisplayTime());
                ds.fairNameTextView.setText(fairFeed.fairNm);

                ds.photoImageView.bind(AppUtils.toLargeThumbnailUrl(fairFeed.fairImageUrl));
                int height = ds.photoImageView.getLayoutParams().height;
                // Without an image URL, the info frame has no minimum height and no left padding.
                // With one, it is at least as tall as the photo and sits stretch8Px away from it.
                ds.infoFrame.setMinimumHeight(TextUtils.isEmpty(fairFeed.fairImageUrl)? 0: height);
                ds.infoFrame.setPadding(TextUtils.isEmpty(fairFeed.fairImageUrl)? 0: stretch8Px, 0, 0, 0);

                ds.infoLayout.setVisibility(View.VISIBLE);

                LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams)ds.infoLayout.getLayoutParams();
                // The margin is changed on the info layout's existing params object rather than on
                // a new one.
                lp.topMargin = sameClientCd? stretch8Px: 0;

                // All three tappable areas carry the FairFeed as their tag, so the fragment's
                // click handler can tell which fair was tapped whichever area gets the touch.
                ds.headerInfoFrame.setTag(fairFeed);
                ds.imageLayout.setTag(fairFeed);
                ds.infoFrame.setTag(fairFeed);

                ds.headerInfoFrame.setOnClickListener(fragment);
                ds.imageLayout.setOnClickListener(fragment);
                ds.infoFrame.setOnClickListener(fragment);

                // Updated only for slots that have an item, which is what the next slot compares
                // against.
                clientCd = fairFeed.clientCd;
            }
        }
        return v;
    }

    /**
     * 記事情報設定
     * @param dto 記事フィード
     * @param holder ビューホルダー
     * @param feedType フィードタイプ
     */
    public final void bindArticle(ArticleFeedDto dto, FeedTopItemHolder2 holder, FEED_TYPE feedType) {

        // A missing DTO or article resets every field so a recycled view does not keep the
        // previous article. RECOMMEND cells are also hidden, while other types stay as blank,
        // unclickable space. A two-column row with only one article sends its second column down
        // this path.
        if(dto == null || dto.articleFeed == null) {
            if(feedType == FEED_TYPE.RECOMMEND) {
                holder.imageLayout.setVisibility(View.GONE);
                holder.infoLayout.setVisibility(View.GONE);
            }

            holder.imageLayout.setOnClickListener(null);
            holder.infoLayout.setOnClickListener(null);

            holder.titleTextView.setText("");
            MiscUtils.loadImageInto(null, holder.imageView);
            holder.clipLayout.setOnClickListener(null);
            holder.clipImageView.setVisibility(View.GONE);
            holder.clipProgressBar.setVisibility(View.GONE);
            holder.clipCountTextView.setText("");
            holder.topicTextView.setText("");
            holder.newImage.setVisibility(View.INVISIBLE);

            return;
        }

        ArticleFeed articleFeed = dto.articleFeed;

        // The image and info areas get the same three tags under separate resource-id keys, so the
        // fragment reads the article, impression index and feed type whichever area is tapped.
        holder.imageLayout.setOnClickListener(fragment);
        holder.imageLayout.setTag(R.id.article_feed, articleFeed);
        holder.imageLayout.setTag(R.id.impression_index, dto.impressionIndex);
        holder.imageLayout.setTag(R.id.type, dto.type);
        holder.imageLayout.setVisibility(View.VISIBLE);

        holder.infoLayout.setOnClickListener(fragment);
        holder.infoLayout.setTag(R.id.article_feed, articleFeed);
        holder.infoLayout.setTag(R.id.impression_index, dto.impressionIndex);
        holder.infoLayout.setTag(R.id.type, dto.type);
        holder.infoLayout.setVisibility(View.VISIBLE);

        holder.titleTextView.setText(MiscUtils.defaultIfEmpty(articleFeed.pageTitle, ""));
        holder.clipLayout.setTag(dto);
        // While a clip request is in progress, the clip area has no listener and a progress bar
        // replaces the icon, so taps are ignored until the DTO's loading flag is cleared and the
        // row is bound again.
        holder.clipLayout.setOnClickListener(dto.isClipLoading ? null : fragment);
        holder.clipImageView.setImageResource(
                dto.isClip ? R.drawable.feed_top_clip_on_large : R.drawable.feed_top_clip_off_large);
        holder.clipImageView.setVisibility(dto.isClipLoading ? View.INVISIBLE : View.VISIBLE);
        holder.clipProgressBar.setVisibility(dto.isClipLoading ? View.VISIBLE : View.GONE);

        // topicLabels maps a topic code to a string resource id; a code with no entry shows empty
        // text.
        Integer topicTextRes = (Integer) topicLabels.get(articleFeed.topicCd);
        holder.topicTextView.setText(topicTextRes != null ? getContext().getResources().getString(topicTextRes.intValue()) : "");

        String clipLikeUnit = getContext().getResources().getString(R.string.feed_top_clip_like);
        // Counts above 99999 use the overflow form built from "99999+" and the unit. For example,
        // 123456 is shown that way, while 42 is appended as a number to a fresh StringBuilder
        // together with the unit.
        holder.clipCountTextView.setText(articleFeed.clipCount > 99999
                ? ParamUtils.formatOverflow("99999+", clipLikeUnit)
                : ParamUtils.appendCount(new StringBuilder(), articleFeed.clipCount, clipLikeUnit)
        );
        // newFlag is a string; Boolean.parseBoolean returns true only for "true" in any letter
        // case, so any other value, or null, hides the new marker.
        holder.newImage.setVisibility(Boolean.parseBoolean(articleFeed.newFlag) ? View.VISIBLE : View.GONE);

        // Only the large-card types A and RECOMMEND_TOP get a width-scaled, cropped load; every
        // other type uses the plain load at the end.
        if (feedType == FEED_TYPE.A || feedType == FEED_TYPE.RECOMMEND_TOP) {

            String url = articleFeed.thumbImageUrl;
            // 画面横幅からpadding40分差し引いた値をデフォルトとする
            int defaultWidth = AppUtils2.getScreenWidth(this.getContext()) - this.stretch40Px;
            Integer placeholder = R.color.base_bg;
            List transformList = MiscUtils.singletonList2(ImageTransform.IDENTITY);
            OriginalScaler original = OriginalScaler.INSTANCE;
            ImageScaler widthScaler;
            // A width of zero or less, for example when the screen is narrower than the
            // stretch40Px padding, falls back to the original-size scaler. Only positive widths
            // reach SizeChecks and FixedWidthScaler.
            if (defaultWidth > 0) {
                SizeChecks.check(defaultWidth);
                widthScaler = new FixedWidthScaler(defaultWidth);
            } else {
                widthScaler = original;
            }
            ArticleHolder scaler = new ArticleHolder(widthScaler, original);
            // The crop transformation gets a 320 by 260 ratio anchored at the top-left (WEST,
            // NORTH), so any trimming comes off the right and bottom of the image.
            List postProcessorList = ListUtils.toList(new ImageTransformation[]{new AspectRatioCropTransformation(320, 260, HorizontalAlignment.WEST, VerticalAlignment.NORTH)});
            // The same base_bg colour is passed in all three placeholder slots of the load
            // options.
            MiscUtils.loadImageSized(url, holder.imageView, new ImageLoadOptions(placeholder, placeholder, placeholder,
                    transformList, false, postProcessorList, scaler, null, null));
            // Returning here keeps the plain load below from also loading into the same image
            // view.
            return;
        }
        MiscUtils.loadImageInto(dto.articleFeed.thumbImageUrl, holder.imageView);
    }

    /**
     * 画面描写
     * @param position 位置
     * @param convertView ビュー
     * @param parent 親
     * @return ビュー
     */
    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        View itemView;

        // Each branch handles one group of view types and returns its own view. A recycled
        // convertView is expected to come from the same branch, because each branch casts the tag
        // to that branch's holder type.
        int itemType = getItemViewType(position);
        if (itemType == FEED_TYPE.A.number || itemType == FEED_TYPE.RECOMMEND_TOP.number) {
            FeedTopItemHolder2 holder;
            itemView = convertView;
            // A position with no DTO gets an empty View instead of a bound row.
            final FeedAdapterDto dto = (FeedAdapterDto)getItem(position);
            if (dto == null) {
                return new View(getContext());
            }
            if (itemView == null) {
                itemView = View.inflate(getContext(), R.layout.feed_top_item_large, null);
                holder = new FeedTopItemHolder2(itemView);
                itemView.setTag(holder);
            } else {
                holder = (FeedTopItemHolder2) itemView.getTag();
            }
            FEED_TYPE feedType = dto.type;
            // Top padding: an A row directly after a READ_FIRST_ARTICLE_SLIDER row gets
            // stretch40Px, any other A row stretch20Px, and RECOMMEND_TOP stretch16Px. Both sides
            // are always stretch20Px and the bottom is 0.
            itemView.setPadding(stretch20Px,
                    position >= 1 && feedType == FEED_TYPE.A
                            && ((FeedAdapterDto) getItem(position - 1)).type == FEED_TYPE.READ_FIRST_ARTICLE_SLIDER
                            ? stretch40Px : feedType == FEED_TYPE.A ? stretch20Px : stretch16Px,
                    stretch20Px, 0);
            this.bindArticle(dto.articleFeedDto, holder, dto.type);
            holder.recommendLabel.setVisibility(dto.isVisibleRecommendLabel() ? View.VISIBLE : View.GONE);
            return itemView;
        } else if (itemType == FEED_TYPE.G.number || itemType == FEED_TYPE.RECOMMEND.number) {
            ItemList holder;
            itemView = convertView;
            final FeedAdapterDto dto = (FeedAdapterDto)getItem(position);
            if (dto == null) {
                return new View(getContext());
            }
            if (itemView == null) {
                // The two-column layout is built with one FeedTopItemHolder2 per column, collected
                // in order in an ItemList stored in the tag.
                itemView = inflater.inflate(R.layout.feed_top_item_two_column, parent, false);
                holder = new ItemList();

                FeedTopItemHolder2 column1 = new FeedTopItemHolder2(itemView.findViewById(R.id.feed_top_item_column_1));
                holder.list.add(column1);

                FeedTopItemHolder2 column2 = new FeedTopItemHolder2(itemView.findViewById(R.id.feed_top_item_column_2));
                holder.list.add(column2);
                itemView.setTag(holder);
            } else {
                holder = (ItemList) itemView.getTag();
            }
            final List<ArticleFeedDto> articleFeedDtoList = dto.articleFeedDtoList;

            // Column i shows article i. A null or shorter list passes null to bindArticle, so for
            // example a one-article list binds column 1 and clears column 2, hiding it for
            // RECOMMEND.
            for (int i = 0; i < holder.list.size(); i++) {
                ArticleFeedDto temp = articleFeedDtoList != null && i < articleFeedDtoList.size() ? articleFeedDtoList.get(i) : null;
                this.bindArticle(temp, (FeedTopItemHolder2) holder.list.get(i), dto.type);
            }
            // A G row whose first item is a trend gets stretch16Px top padding; other G rows and
            // RECOMMEND rows get stretch20Px.
            itemView.setPadding(stretch20Px, itemType == FEED_TYPE.G.number
                    && dto.isFirstItemTrend ? stretch16Px : stretch20Px, stretch20Px, 0);
            return itemView;
        } else if (itemType == FEED_TYPE.H.number) {
            FeedTopItemHolder2 holder;
            itemView = convertView;
            final FeedAdapterDto dto = (FeedAdapterDto)getItem(position);
            if (dto == null) {
                return new View(getContext());
            }
            if (itemView == null) {
                itemView = inflater.inflate(R.layout.feed_top_item_medium, parent, false);
                holder = new FeedTopItemHolder2(itemView);
                itemView.setTag(holder);
            } else {
                holder = (FeedTopItemHolder2)itemView.getTag();
            }

            bindArticle(dto.articleFeedDto, holder, dto.type);
            // Medium rows use fixed padding: stretch20Px on the sides, stretch16Px on top and
            // stretch8Px below.
            itemView.setPadding(stretch20Px, stretch16Px, stretch20Px, stretch8Px);
            return itemView;

        } else if (itemType == FEED_TYPE.KNOW_HOW_HEADER.number
                || itemType == FEED_TYPE.IDEA_HEADER.number
                || itemType == FEED_TYPE.NEXT_HEADER.number
                || itemType == FEED_TYPE.RECOMMEND_HEADER.number
                || itemType == FEED_TYPE.MEMBER_ONLY_CONTENT_HEADER.number
                ) {
            // Header rows keep no holder; the title view is looked up on each bind, and the text
            // stays empty for any type not matched below.
            itemView = convertView;
            if (itemView == null) {
                itemView = inflater.inflate(R.layout.feed_top_item_header, parent, false);
            }
            CharSequence text = "";
            if (itemType == FEED_TYPE.KNOW_HOW_HEADER.number) {
                // Uses headerTitleRes, the title chosen in the constructor from the phase in
                // FenbeVioPreference.
                text = getContext().getString(headerTitleRes);
            } else if (itemType == FEED_TYPE.IDEA_HEADER.number) {
                text = getContext().getString(R.string.feed_top_item_idea_header);
            } else if (itemType == FEED_TYPE.NEXT_HEADER.number) {
                text = getContext().getString(R.string.feed_top_next_header_title);
            } else if (itemType == FEED_TYPE.RECOMMEND_HEADER.number) {
                text = getContext().getString(R.string.feed_top_item_recommend_header);
            } else if (itemType == FEED_TYPE.MEMBER_ONLY_CONTENT_HEADER.number) {
                text = getContext().getString(R.string.feed_top_item_member_only_content_header);
            }

            ((TextView)itemView.findViewById(R.id.feed_top_item_title)).setText(text);
            // NEXT_HEADER gets a top padding of stretch36Px, and the other headers stretch40Px.
            itemView.setPadding(stretch20Px,
                    itemType == FEED_TYPE.NEXT_HEADER.number ? stretch36Px : stretch40Px, stretch20Px, 0);
            return itemView;
        } else if (itemType == FEED_TYPE.H_SMALL.number) {
            FeedTopItemHolder2 holder;
            itemView = convertView;
            final FeedAdapterDto dto = (FeedAdapterDto)getItem(position);
            if (dto == null) {
                return new View(getContext());
            }

            if (itemView == null) {
                itemView = inflater.inflate(R.layout.feed_top_item_small, parent, false);
                holder = new FeedTopItemHolder2(itemView);
                itemView.setTag(holder);
            } else {
                holder = (FeedTopItemHolder2)itemView.getTag();
            }

            bindArticle(dto.articleFeedDto, holder, dto.type);
            // Each small row hides or shows its top divider according to its DTO flag.
            holder.headerLine.setVisibility(dto.isGoneHeaderViewItemHSmall ? View.GONE : View.VISIBLE);
            return itemView;

        } else if (itemType == FEED_TYPE.BANNER.number) {
            CampaignBannerHolder holder;
            itemView = convertView;
            if (itemView == null) {
                itemView = inflater.inflate(R.layout.feed_top_item_banner, parent, false);
                holder = new CampaignBannerHolder(itemView);
                itemView.setTag(holder);
            } else {
                holder = (CampaignBannerHolder) itemView.getTag();
            }

            // フェーズ0〜3の場合のみバナーを読み込む
            int phase = new FenbeVioPreference(this.getContext()).phase;
            // Only in phases 0 to 3, and only while bannerShown is false, does the banner fragment
            // load its image. In other phases the image is hidden and the flag is reset, so
            // returning to phases 0 to 3 loads the banner again.
            if(phase == 0
                    || 1 == phase
                    || 2 == phase
                    || 3 == phase
                    ){
                if(!bannerShown) {
                    FeedTopFragment topFragment = bannerFragment;
                    if (topFragment != null) {
                        // The assignment inside the call first stores this row's image view on the
                        // fragment as bannerView, then passes the same view to loadBannerImage.
                        topFragment.loadBannerImage(topFragment.bannerView = holder.bannerImage);
                    }
                }
            } else {
                holder.bannerImage.setVisibility(View.GONE);
                bannerShown = false;
            }
            View actionBtn = itemView.findViewById(R.id.feed_top_item_navi_banner);
            // The navigation button follows the same phase 0 to 3 rule: it is visible and routed
            // to the fragment there, and hidden with no listener otherwise.
            int phaseNavi = new FenbeVioPreference(this.getContext()).phase;
            boolean isRelease = false;
            if(0 == phaseNavi
                    || 1 == phaseNavi
                    || 2 == phaseNavi
                    || 3 == phaseNavi
                    ){
                isRelease = true;
            } else {
                isRelease = false;
            }
            actionBtn.setVisibility(isRelease? View.VISIBLE: View.GONE);
            actionBtn.setOnClickListener(isRelease? fragment: null);
            return itemView;
        } else if (itemType == FEED_TYPE.BANNER_RANKING.number) {
            itemView = convertView;
            // The ranking banner is set up only when a new view is inflated while
            // rankingBannerPending is true; a recycled view keeps whatever it already shows.
            if (itemView == null) {
                itemView = inflater.inflate(R.layout.feed_top_item_banner_ranking, parent, false);
                ViewGroup bannerRanking = (ViewGroup) itemView.findViewById(R.id.feed_top_layout_ranking_banner);
                ImageView bannerRankingImage = (ImageView) itemView.findViewById(R.id.feed_top_image_ranking_banner);

                if (rankingBannerPending) {
                    FeedTopFragment targetFragment = rankingFragment;
                    if (targetFragment != null) {
                        // The container is hidden before loading, and the callback receives both
                        // the container and the image view together with the fragment.
                        if (bannerRanking != null && bannerRankingImage != null && targetFragment.rankingBannerImageUrl != null) {
                            bannerRanking.setVisibility(View.GONE);
                            // If either the link URL or the image URL is empty, nothing is loaded
                            // and the fragment is told to hide the pickup instead.
                            if (!TextUtils.isEmpty(targetFragment.rankingBannerUrl)
                                    && !TextUtils.isEmpty(targetFragment.rankingBannerImageUrl)) {
                                // Skips the load when the fragment has no context, because the
                                // screen width is read through that context.
                                if (targetFragment.getContext() != null) {
                                    int width = AppUtils2.getScreenWidth(targetFragment.getContext());
                                    Context context = bannerRankingImage.getContext();
                                    String imageUrl = targetFragment.rankingBannerImageUrl;
                                    OriginalScaler original = OriginalScaler.INSTANCE;
                                    ImageScaler widthScaler;
                                    // Same scaler choice as in bindArticle, but using the full
                                    // screen width: a fixed width when it is positive, otherwise
                                    // the original size.
                                    if (width > 0) {
                                        SizeChecks.check(width);
                                        widthScaler = new FixedWidthScaler(width);
                                    } else {
                                        widthScaler = original;
                                    }
                                    ArticleHolder scaler = new ArticleHolder(widthScaler, original);
                                    BannerImageCallback callback = new BannerImageCallback(targetFragment, bannerRanking, bannerRankingImage);
                                    ActionRouter action = new ActionRouter(15, bannerRanking);
                                    EmptyList emptyList = EmptyList.INSTANCE;
                                    MiscUtils.loadImage(context, imageUrl,
                                            new ImageDisplayOptions(emptyList, scaler, false, null, true, callback, action));
                                }
                            } else {
                                targetFragment.setPickupVisible(false);
                            }
                        }
                        // Cleared once a ranking fragment exists, even if the views or URLs
                        // stopped the load, so the attempt runs once each time the flag is set.
                        rankingBannerPending = false;
                    }
                }
            }
            return itemView;
        } else if (itemType == FEED_TYPE.MEMBER_ONLY_CONTENT.number) {

            FeedTopLayoutHolder holder;

            final FeedAdapterDto dto = (FeedAdapterDto) getItem(position);
            if (dto == null) {
                return new View(getContext());
            }
            if (convertView == null) {
                itemView = View.inflate(getContext(), R.layout.feed_top_member_only_content, null);
                holder = new FeedTopLayoutHolder();
                // The holder fields are reused for this layout: headerLayout is the root,
                // bodyLayout the slide container, footerLayout the login area and titleView the
                // login button, as the locals below name them.
                holder.headerLayout = (LinearLayout) itemView.findViewById(R.id.feed_top_article_content_root_layout);
                holder.bodyLayout = (LinearLayout) itemView.findViewById(R.id.feed_top_article_content_slide_layout);
                holder.footerLayout = (LinearLayout) itemView.findViewById(R.id.feed_top_article_content_login_layout);
                holder.titleView = (TextView) itemView.findViewById(R.id.feed_top_article_content_login_button);

                itemView.setTag(holder);
            } else {
                itemView = convertView;
                holder = (FeedTopLayoutHolder) itemView.getTag();
            }
            List<MemberOnlyContent> feedList = dto.memberOnlyContentList;

            ViewGroup contentsWrap = holder.bodyLayout;
            TextView loginButton = holder.titleView;
            View loginLayout = holder.footerLayout;
            View loginArea = holder.headerLayout;
            // A recycled view still holds the cards from its last bind, so they are removed before
            // new ones are added; otherwise cards would pile up.
            contentsWrap.removeAllViews();
            // A null or empty list hides the whole section and returns before the login area is
            // updated.
            if(!CollectionUtils.isNullOrEmpty(feedList)) {
                loginArea.setVisibility(View.VISIBLE);
            } else {
                loginArea.setVisibility(View.GONE);
                return itemView;
            }
            Context context = getContext();
            for(MemberOnlyContent data:feedList) {
                View listLayout = View.inflate(context, R.layout.feed_top_member_only_content_item, null);
                LinearLayout linearLayout = (LinearLayout) listLayout.findViewById(R.id.feed_top_member_only_content_layout);
                CardView imageLayout = (CardView) listLayout.findViewById(R.id.feed_top_member_only_content_image_layout);
                ImageView imageView = (ImageView) listLayout.findViewById(R.id.feed_top_member_only_content_imageview);
                TextView categoryTextView = (TextView) listLayout.findViewById(R.id.feed_top_member_only_content_category_textview);
                TextView titleTextView = (TextView) listLayout.findViewById(R.id.feed_top_member_only_content_title_textview);

                // indexOf gives the card's position in the list, which sets its margin and is
                // passed to its click listeners.
                int index = feedList.indexOf(data);
                // Each card is halfScreenWidth wide. Every card after the first gets a 12 dp left
                // margin, so neighbouring cards are 12 dp apart and the first lines up with the
                // container's edge.
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                        halfScreenWidth, LinearLayout.LayoutParams.WRAP_CONTENT);
                if ( index > 0 ) {
                    layoutParams.setMargins(AppUtils2.dpToPx(context, 12), 0, 0, 0);
                }
                linearLayout.setLayoutParams(layoutParams);
                // imageサイズ
                ViewUtils.setViewSize(imageLayout, halfScreenWidth, halfScreenWidth);
                MiscUtils.loadImageInto(data.thumbImageUrl, imageView);

                Integer topicTextRes = (Integer) topicLabels.get(data.topicCd);
                categoryTextView.setText(topicTextRes != null ? context.getResources().getString(topicTextRes.intValue()) : "");
                titleTextView.setText(data.contentsTitle);
                holder.bodyLayout.addView(listLayout);

                // The image and the title each get a listener with the same content and index; the
                // last argument, 0 or 1, tells the two tap targets apart.
                imageLayout.setOnClickListener(new FeedActionClickListener(this, data, index, 0));
                titleTextView.setOnClickListener(new FeedActionClickListener(this, data, index, 1));
            }
            // The login prompt is shown only while logged out; when logged in, it is hidden and
            // its listener is removed.
            if (AppUtils.isLoggedIn(getContext())) {
                loginLayout.setVisibility(View.GONE);
                loginButton.setOnClickListener(null);
            } else {
                loginLayout.setVisibility(View.VISIBLE);
                loginButton.setOnClickListener(new FeedBannerClickListener(this, 3));
            }

            return itemView;
        } else if (itemType == FEED_TYPE.DIAGNOSTIC_ARTICLE_BANNER.number) {
            final FeedAdapterDto dto = (FeedAdapterDto)getItem(position);
            DiagnosticBannerHolder holder;
            if (convertView == null) {
                itemView = AppCommonUtils.inflateLayout(parent, R.layout.feed_top_diagnostic_article_banner_item, parent,
                        false);
                holder = new DiagnosticBannerHolder(itemView);
                itemView.setTag(holder);
            } else {
                // Both paths end by returning holder.rootView, because itemView is assigned only
                // when a new view is inflated.
                holder = ((DiagnosticBannerHolder) convertView.getTag());
            }
            // The banner and close listeners are created again on each bind, so the click always
            // carries this position's DTO.
            holder.banner.setOnBannerClickLister(new SwitchClickListener(3, this, dto));
            holder.banner.setOnCloseButtonClickLister(new FeedBannerClickListener(this, 2));
            return holder.rootView;
        } else if(itemType == FEED_TYPE.GUIDE_ARTICLE_BANNER.number) {
            GuideArticleBannerHolder holder;
            if(convertView == null) {
                itemView = AppCommonUtils.inflateLayout(parent,R.layout.feed_top_guide_article_banner_item,parent,false);
                holder = new GuideArticleBannerHolder(itemView);
                itemView.setTag(holder);
            } else {
                holder = (GuideArticleBannerHolder) convertView.getTag();
            }
            // The same listener class serves the banner tap and the close button, told apart by
            // the code passed in, 0 or 1.
            holder.banner.setOnBannerClickLister(new FeedBannerClickListener(this, 0));
            holder.banner.setOnCloseButtonClickLister(new FeedBannerClickListener(this, 1));
            return holder.rootView;
        } else if(itemType == FEED_TYPE.READ_FIRST_ARTICLE_SLIDER.number) {
            final FeedAdapterDto dto = (FeedAdapterDto)getItem(position);
            ReadFirstZalnoTiaHolder holder;
            // Layout manager, spacing decoration, state listener and swipe listener are attached
            // only when the view is created, so recycled sliders don't add duplicate decorations
            // or touch listeners.
            if(convertView == null) {
                itemView = AppCommonUtils.inflateLayout(parent,R.layout.read_first_article_slider_layout,parent,false);
                holder = new ReadFirstZalnoTiaHolder(itemView);

                // ホルダーに対してrecyclerViewを設定
                Context context = getContext();
                ObservableRecyclerView slider = holder.sliderView;
                slider.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
                slider.addItemDecoration(new FeedSpacingDecoration(0));
                slider.setOnStateListener(new FeedTopHostHolder(this));
                FeedSwipeTouchListener swipeListener = new FeedSwipeTouchListener(holder);
                slider.addOnItemTouchListener(swipeListener);


                itemView.setTag(holder);
            } else {
                holder = (ReadFirstZalnoTiaHolder) convertView.getTag();
            }

            // リストの各記事を取得
            ReadFirstZalnoTia slider = dto.getReadFirstZalnoTia();
            // アダプターに対して渡し、デリゲート情報を設定
            ReadFirstArticleAdapter articleAdapter = new ReadFirstArticleAdapter();
            // A new inner adapter is built and attached on every bind, so the slider always shows
            // this DTO's articles rather than an earlier row's.
            articleAdapter.host = new FeedTopHostHolder(this);

            // タイトルを設定
            TextView title = holder.titleView;
            title.setText(slider.sliderTitle);
            // レイアウト自身
            View rootView = holder.rootView;

            // 外側のrecyclerViewに対して現在のAdapterを設定
            RecyclerView outerSliderView = holder.sliderView;
            outerSliderView.setAdapter(articleAdapter);
            // 記事をアダプターに設定
            articleAdapter.setArticles(slider.articles);
            // ステータス保持
            if (listState != null) {
                // When a saved scroll state exists, it is restored into the slider's layout
                // manager unless a freshly saved state already equals it, which avoids restoring a
                // position that is already shown.
                RecyclerView.LayoutManager layoutManager = outerSliderView.getLayoutManager();
                if(layoutManager != null) {
                    if (!layoutManager.onSaveInstanceState().equals(listState)) {
                        layoutManager.onRestoreInstanceState(listState);
                    }
                }
            }

            // The slider gets stretch20Px top padding at position 0 and stretch40Px elsewhere; the
            // A row after it also uses stretch40Px.
            rootView.setPadding(0, position == 0 ? stretch20Px : stretch40Px,0,0);
            return rootView;
        }
        // View types not handled above, including bindShimidashi's pickup row if the base adapter
        // routes it, are built by the base adapter.
        return super.getView(position, convertView, parent);
    }
}
