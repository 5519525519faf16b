/*
 * Builds the rows of a feed list whose entries are FeedAdapterDto objects, picking a layout for
 * each entry from its FEED_TYPE and filling it from article, catalog or fair data. getView
 * branches on getItemViewType. Article rows A, B and C share bindArticleItem with different
 * layouts and icon maps, catalog rows D and E call bindCatalogImage once per image slot, and fair
 * rows go through bindShimidashi. Each row keeps its looked-up child views in a holder stored as
 * the view's tag, so a recycled view skips findViewById, and every bind must overwrite what the
 * previous row left behind. Clickable views get the fragment as their listener and carry, as tags,
 * the data it needs.
 */
package app.feed;

import android.content.Context;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.Zenrorex.R;
import net.Zenrorex.activity.feed.fragment.AbstractFeedFragment;
import net.Zenrorex.dto.feed.FairFeedItemDto;
import net.Zenrorex.dto.feed.FeedAdapterDto;
import net.Zenrorex.dto.feed.FeedAdapterDto.FEED_TYPE;
import net.Zenrorex.dto.ws.feed.CatalogFeed;
import net.Zenrorex.dto.ws.feed.FairFeed;
import net.Zenrorex.ui.ObservableHorizontalScrollView;

import app.action.ClickDispatcher;
import app.callbacks.SwitchClickListener;
import app.common.MiscUtils;
import gyoshu.GyoshuType;
import app.media.ImageLoadOptions;
import app.media.ImageSize;
import app.media.ImageSize3;
import app.media.ImageTransform;
import app.task.ActivityTransitions;
import app.text.AppCommonUtils;
import app.ui2.ScrollListener;
import app.util2.CommonUtil;

/**
 * Every entry in the list must be a FeedAdapterDto, because getItem results are cast to it in
 * every bind path and in getItemViewType.
 */
public class FeedTopAdapter2 extends ArrayAdapter {
    /**
     * This is the same list object passed to the superclass, so it and getItem see the same
     * entries.
     */
    public final List items;
    public final AbstractFeedFragment fragment;
    /**
     * Optional callback for banner taps. onDiagnosticBannerClick does nothing while it is null.
     */
    public FeedAdapterCallback clickListener;
    public final LayoutInflater inflater;
    /**
     * One listener is shared by every type E row. Each row's horizontal scroll view reports to it,
     * and it is called again on every bind of such a row.
     */
    public final ScrollListener scrollSync;
    /**
     * Compared with "03" when a type E row is bound, so it must be non-null.
     */
    public final String topicCode;

    /**
     * The three maps share the same eight two-digit topic code keys and map them to drawable or
     * string resource ids. A topicCd outside these keys gets null from get, and the int cast that
     * follows throws NullPointerException when it unboxes that null.
     */
    public static final HashMap topicIconsWhite = new HashMap<>();
    public static final HashMap topicIconsGray = new HashMap<>();
    public static final HashMap topicLabels = new HashMap<>();

    static {
        topicIconsWhite.put("01", R.drawable.topic_topics_white);
        topicIconsWhite.put("03", R.drawable.topic_wedding_style_white);
        topicIconsWhite.put("05", R.drawable.topic_dress_white);
        topicIconsWhite.put("06", R.drawable.topic_beauty_white);
        topicIconsWhite.put("04", R.drawable.topic_jewelry_white);
        topicIconsWhite.put("02", R.drawable.topic_manners_white);
        topicIconsWhite.put("07", R.drawable.topic_others_white);
        topicIconsWhite.put("08", R.drawable.topic_column_white);

        topicIconsGray.put("01", R.drawable.topic_topics_gray);
        topicIconsGray.put("03", R.drawable.topic_wedding_style_gray);
        topicIconsGray.put("05", R.drawable.topic_dress_gray);
        topicIconsGray.put("06", R.drawable.topic_beauty_gray);
        topicIconsGray.put("04", R.drawable.topic_jewelry_gray);
        topicIconsGray.put("02", R.drawable.topic_manners_gray);
        topicIconsGray.put("07", R.drawable.topic_others_gray);
        topicIconsGray.put("08", R.drawable.topic_column_gray);

        topicLabels.put("01", R.string.feed_item_topic_top_label);
        topicLabels.put("03", R.string.feed_topic_wedding_style_label);
        topicLabels.put("05", R.string.feed_topic_dress_label);
        topicLabels.put("06", R.string.feed_topic_beauty_label);
        topicLabels.put("04", R.string.feed_topic_ring_label);
        topicLabels.put("02", R.string.feed_topic_money_common_label);
        topicLabels.put("07", R.string.feed_topic_other_label);
        topicLabels.put("08", R.string.feed_topic_column_label);
    }

    /**
     * Resource id 0 goes to the superclass because getView here inflates its own layout for each
     * type and never falls back to ArrayAdapter's default row.
     */
    public FeedTopAdapter2(Context context, List objects, AbstractFeedFragment fragment, ScrollListener scrollSync, String topicCode) {
        super(context, 0, objects);

        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        items = objects;
        this.fragment = fragment;
        this.scrollSync = scrollSync;
        this.topicCode = topicCode;
    }

    /**
     * Binds article rows A, B and C. The caller picks the layout and chooses whether the topic
     * icon comes from the white or the gray map. All three layouts must contain the same view ids,
     * since one FeedItemViewHolder type serves them. ListView only hands back a recycled view of
     * the same view type, so the tag of a convertView is always a holder built for the matching
     * layout.
     */
    public final View bindArticleItem(int position, View convertView, int layoutId, Map topicIconMap) {
        FeedItemViewHolder viewHolderArticle;
        if (convertView == null) {
            convertView = inflater.inflate(layoutId, null);

            viewHolderArticle = new FeedItemViewHolder();
            viewHolderArticle.root = convertView.findViewById(R.id.feed_top_item_cassette_layout);
            viewHolderArticle.title = (TextView) convertView.findViewById(R.id.feed_top_item_title_textview);
            viewHolderArticle.thumbnail = (ImageView) convertView.findViewById(R.id.feed_top_item_image_imageview);
            viewHolderArticle.container = convertView.findViewById(R.id.feed_top_item_clip_imageview);
            viewHolderArticle.divider = convertView.findViewById(R.id.feed_top_item_clip_progressbar);
            viewHolderArticle.icon = (ImageView) convertView.findViewById(R.id.feed_top_item_topic_imageview);
            viewHolderArticle.subtitle = (TextView) convertView.findViewById(R.id.feed_top_item_clip_count_textview);
            viewHolderArticle.footer = convertView.findViewById(R.id.feed_top_item_new_image);

            // The holder is stored as the tag so the else branch can recover the looked-up views
            // without searching the tree again.
            convertView.setTag(viewHolderArticle);
        } else {
            viewHolderArticle = (FeedItemViewHolder) convertView.getTag();
        }

        FeedAdapterDto dto = (FeedAdapterDto) getItem(position);
        // With no article, the row is blanked and its listeners removed, so a recycled view cannot
        // fire taps that carry the previous row's tags.
        if (dto.articleFeed == null) {
            viewHolderArticle.root.setOnClickListener(null);
            viewHolderArticle.title.setText("");
            MiscUtils.loadImageInto(null, viewHolderArticle.thumbnail);
            viewHolderArticle.container.setVisibility(View.GONE);
            viewHolderArticle.divider.setVisibility(View.GONE);
            viewHolderArticle.container.setOnClickListener(null);
        } else {
            // Tags keyed by resource id let the fragment read the article, impression index and
            // type from the tapped view. They are rewritten on every bind because the view may be
            // recycled.
            viewHolderArticle.root.setOnClickListener(fragment);
            viewHolderArticle.root.setTag(R.id.article_feed, dto.articleFeed);
            viewHolderArticle.root.setTag(R.id.impression_index, dto.impressionIndex);
            viewHolderArticle.root.setTag(R.id.type, dto.type);

            // A trailing space is appended to the page title.
            viewHolderArticle.title.setText(dto.articleFeed.pageTitle + " ");
            MiscUtils.loadImageInto(dto.articleFeed.thumbImageUrl, viewHolderArticle.thumbnail);
            // The clip view carries the whole dto, not just the article, so its tap reaches the
            // fragment with the clip flags as well.
            viewHolderArticle.container.setTag(dto);
            viewHolderArticle.container.setOnClickListener(fragment);

            // The selected state of both the clip view and the count text follows dto.isClip.
            viewHolderArticle.container.setSelected(dto.isClip);

            viewHolderArticle.subtitle.setSelected(dto.isClip);

            // While a clip request is pending, the clip view is made INVISIBLE, which keeps its
            // space. Its listener is removed so repeat taps are ignored. The view held in divider,
            // bound to the clip progress bar id, is shown in its place. Once loading ends, the
            // else branch restores the listener and swaps the two back.
            if (dto.isClipLoading) {
                viewHolderArticle.container.setOnClickListener(null);
                viewHolderArticle.container.setVisibility(View.INVISIBLE);
                viewHolderArticle.divider.setVisibility(View.VISIBLE);
            } else {
                viewHolderArticle.container.setOnClickListener(fragment);
                viewHolderArticle.container.setVisibility(View.VISIBLE);
                viewHolderArticle.divider.setVisibility(View.GONE);
            }

            // topicCd must be a key of the chosen map, as noted on topicIconsWhite.
            viewHolderArticle.icon.setImageResource((int)topicIconMap.get(dto.articleFeed.topicCd));

            int clipCount = dto.articleFeed.clipCount;
            // Counts above 99999 are capped: 123456 shows "99999+", and 99999 shows "99999".
            if (clipCount > 99999) {
                viewHolderArticle.subtitle.setText("99999+");
            } else {
                viewHolderArticle.subtitle.setText(String.valueOf(clipCount));
            }

            // Boolean.parseBoolean returns true only for "true" in any letter case, so null or any
            // other text hides the new badge. Visibility is checked before it is set, so no
            // setVisibility call is made when the state already matches. INVISIBLE rather than
            // GONE keeps the badge's space, so the row layout does not shift.
            if (Boolean.parseBoolean(dto.articleFeed.newFlag)) {
                if (viewHolderArticle.footer.getVisibility() != View.VISIBLE) {
                    viewHolderArticle.footer.setVisibility(View.VISIBLE);
                }
            } else {
                if (viewHolderArticle.footer.getVisibility() != View.INVISIBLE) {
                    viewHolderArticle.footer.setVisibility(View.INVISIBLE);
                }
            }
        }

        return convertView;
    }

    /**
     * The header row has no data to bind. It is inflated once and then reused as it is.
     */
    public View createAllArticleHeader(View convertView) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.feed_top_item_all_article_header, null);
        }
        return convertView;
    }

    /**
     * Binds a row with up to three fair entries in fixed slots. The holder built at inflation
     * keeps one FairItemHolder per slot, so later binds of a recycled view only reset visibility
     * and text.
     */
    public View bindShimidashi(int position, View convertView) {
        ThumbnailSlotsHolder viewHolderShimidashi;
        if (convertView == null) {
            // Temporary array used only to loop over the three slot layouts during setup.
            ViewGroup[] fairItemLayoutArray = new ViewGroup[3];

            convertView = inflater.inflate(R.layout.feed_top_item_shimidashi, null);

            viewHolderShimidashi = new ThumbnailSlotsHolder();

            viewHolderShimidashi.image = (ImageView) convertView.findViewById(R.id.feed_top_item_shimidashi_background_imageview);

            ViewGroup contentLayout = (ViewGroup) convertView.findViewById(R.id.feed_top_item_shimidashi_content_layout);

            viewHolderShimidashi.topLayout = fairItemLayoutArray[0] = (ViewGroup) convertView.findViewById(R.id.feed_top_item_shimidashi_item1);
            viewHolderShimidashi.bottomLayout = fairItemLayoutArray[1] = (ViewGroup) convertView.findViewById(R.id.feed_top_item_shimidashi_item2);
            viewHolderShimidashi.clipLayout = fairItemLayoutArray[2] = (ViewGroup) convertView.findViewById(R.id.feed_top_item_shimidashi_item3);

            //SetUp fair Item content
            viewHolderShimidashi.slots = new FairItemHolder[3];
            for (int slotIdx = 0; slotIdx < 3; slotIdx++) {
                FairItemHolder fairItemHolder = viewHolderShimidashi.slots[slotIdx] = new FairItemHolder();
                View fairItemLayout = fairItemLayoutArray[slotIdx];

                fairItemHolder.clientLayout = (ViewGroup) fairItemLayout.findViewById(R.id.feed_top_item_shimidashi_fair_item_client_layout);
                fairItemHolder.placeText = (TextView) fairItemLayout.findViewById(R.id.feed_top_item_shimidashi_fair_item_place_textview);
                fairItemHolder.clientText = (TextView) fairItemLayout.findViewById(R.id.feed_top_item_shimidashi_fair_item_client_textview);
                fairItemHolder.fairLayout = (ViewGroup) fairItemLayout.findViewById(R.id.feed_top_item_shimidashi_fair_item_fair_layout);


                fairItemHolder.monthText = (TextView) fairItemLayout.findViewById(R.id.feed_top_item_shimidashi_fair_item_month_textview);
                fairItemHolder.dayText = (TextView) fairItemLayout.findViewById(R.id.feed_top_item_shimidashi_fair_item_day_textview);
                fairItemHolder.weekText = (TextView) fairItemLayout.findViewById(R.id.feed_top_item_shimidashi_fair_item_week_textview);
                fairItemHolder.timeText = (TextView) fairItemLayout.findViewById(R.id.feed_top_item_shimidashi_fair_item_time_textview);


                fairItemHolder.fairNameText = (TextView) fairItemLayout.findViewById(R.id.feed_top_item_shimidashi_fair_item_fair_name_textview);
                fairItemHolder.photoImage = (ImageView) fairItemLayout.findViewById(R.id.feed_top_item_shimidashi_fair_item_photo_imageview);
                fairItemHolder.arrowImage = (ImageView) fairItemLayout.findViewById(R.id.feed_top_item_shimidashi_fair_item_fair_arrow_imageview);
                // The fragment is set as listener once, at inflation. Data for each bind reaches
                // it through the tag set on fairLayout further down.
                fairItemHolder.fairLayout.setOnClickListener(fragment);
            }

            Button moreButton = (Button) convertView.findViewById(R.id.feed_top_item_shimidashi_more_button);
            // The more button gets the fragment as listener but no data tag.
            moreButton.setOnClickListener(fragment);

            convertView.setTag(viewHolderShimidashi);
        } else {
            viewHolderShimidashi = (ThumbnailSlotsHolder) convertView.getTag();
        }


        FeedAdapterDto dto = (FeedAdapterDto) getItem(position);
        // getItemCount is expected to be 1 to 3. Any other count matches no case and leaves slot
        // visibility as the recycled view last had it. The fill loop below indexes slots[i], so a
        // count above three runs past the three-slot array.
        int fairItemCount = dto.fairFeedDto.getItemCount();

        // A slot's client header is hidden when it shows the same client as the slot above it
        switch (fairItemCount) {
            // With one fair, only the first slot is shown.
            case 1:
                viewHolderShimidashi.topLayout.setVisibility(View.VISIBLE);
                viewHolderShimidashi.bottomLayout.setVisibility(View.GONE);
                viewHolderShimidashi.clipLayout.setVisibility(View.GONE);
                break;
            case 2:
                viewHolderShimidashi.topLayout.setVisibility(View.VISIBLE);
                viewHolderShimidashi.bottomLayout.setVisibility(View.VISIBLE);
                viewHolderShimidashi.clipLayout.setVisibility(View.GONE);

                FairFeed fairFeedSlot0 = dto.fairFeedDto.getFairFeedItemDto(0).getFairFeed();
                FairFeed fairFeedSlot1 = dto.fairFeedDto.getFairFeedItemDto(1).getFairFeed();

                String clientCdSlot0 = fairFeedSlot0.clientCd;
                String clientCdSlot1 = fairFeedSlot1.clientCd;


                int bottomClientVisibility;

                // clientCd of slot 0 must be non-null for equals. For example, codes "X" and "X"
                // hide slot 1's client header, while "X" and "Y" show both headers.
                if (clientCdSlot0.equals(clientCdSlot1)) {
                    bottomClientVisibility = View.GONE;
                } else {
                    bottomClientVisibility = View.VISIBLE;
                }

                viewHolderShimidashi.slots[1].clientLayout.setVisibility(bottomClientVisibility);
                break;
            case 3:
                viewHolderShimidashi.topLayout.setVisibility(View.VISIBLE);
                viewHolderShimidashi.bottomLayout.setVisibility(View.VISIBLE);
                viewHolderShimidashi.clipLayout.setVisibility(View.VISIBLE);

                FairFeed fairFeedSlot00 = dto.fairFeedDto.getFairFeedItemDto(0).getFairFeed();
                FairFeed fairFeedSlot11 = dto.fairFeedDto.getFairFeedItemDto(1).getFairFeed();
                FairFeed fairFeedSlot22 = dto.fairFeedDto.getFairFeedItemDto(2).getFairFeed();

                String clientCdSlot00 = fairFeedSlot00.clientCd;
                String clientCdSlot11 = fairFeedSlot11.clientCd;
                String clientCdSlot22 = fairFeedSlot22.clientCd;


                int slotClientVisibility1;
                int slotClientVisibility2;
                int slotClientVisibility3;

                // Only neighbouring slots are compared. A,A,B gives VISIBLE, GONE, VISIBLE. A,B,B
                // gives VISIBLE, VISIBLE, GONE. A,B,A shows all three, because slot 2 differs from
                // slot 1 even though it matches slot 0.
                if (clientCdSlot00.equals(clientCdSlot11)) {
                    if (clientCdSlot11.equals(clientCdSlot22)) {
                        slotClientVisibility1 = View.VISIBLE;
                        slotClientVisibility2 = View.GONE;
                        slotClientVisibility3 = View.GONE;
                    } else {
                        slotClientVisibility1 = View.VISIBLE;
                        slotClientVisibility2 = View.GONE;
                        slotClientVisibility3 = View.VISIBLE;
                    }
                } else {
                    if (clientCdSlot11.equals(clientCdSlot22)) {
                        slotClientVisibility1 = View.VISIBLE;
                        slotClientVisibility2 = View.VISIBLE;
                        slotClientVisibility3 = View.GONE;
                    } else {
                        slotClientVisibility1 = View.VISIBLE;
                        slotClientVisibility2 = View.VISIBLE;
                        slotClientVisibility3 = View.VISIBLE;
                    }
                }

                // No branch ever sets slot 0's client header to GONE. That is why case 2 can leave
                // it as it is.
                viewHolderShimidashi.slots[0].clientLayout.setVisibility(slotClientVisibility1);
                viewHolderShimidashi.slots[1].clientLayout.setVisibility(slotClientVisibility2);
                viewHolderShimidashi.slots[2].clientLayout.setVisibility(slotClientVisibility3);
                break;
        }

        int feedCount = dto.fairFeedDto.getItemCount();
        // Fills exactly as many slots as there are fairs. Slots hidden by the switch above keep
        // their old text.
        for (int i = 0; i < feedCount; i++) {
            FairFeedItemDto fairItemDto = dto.fairFeedDto.getFairFeedItemDto(i);
            FairFeed fairFeed = fairItemDto.getFairFeed();

            FairItemHolder fairItemHolder = viewHolderShimidashi.slots[i];
            fairItemHolder.placeText.setText(fairItemDto.getDispPlace());
            fairItemHolder.clientText.setText(fairFeed.clientNm);

            fairItemHolder.monthText.setText(fairItemDto.getDispMonth());
            fairItemHolder.dayText.setText(fairItemDto.getDispDay());
            fairItemHolder.weekText.setText(fairItemDto.getDispWeek());

            // Month, day and weekday share one color, taken from the item dto.
            fairItemHolder.monthText.setTextColor(fairItemDto.getDispDateColor());
            fairItemHolder.dayText.setTextColor(fairItemDto.getDispDateColor());
            fairItemHolder.weekText.setTextColor(fairItemDto.getDispDateColor());

            fairItemHolder.timeText.setText(fairItemDto.getDispTime());
            fairItemHolder.fairNameText.setText(fairFeed.fairNm);

            // When there is no image URL, the photo is removed and the arrow gets new WRAP_CONTENT
            // layout params with a right margin of 10 dp, converted to pixels by CommonUtil.
            if (!MiscUtils.isNullOrEmpty(fairFeed.fairImageUrl)){
                fairItemHolder.photoImage.setVisibility(View.VISIBLE);

                MiscUtils.loadImageInto(fairFeed.fairImageUrl, fairItemHolder.photoImage);
            }else {
                fairItemHolder.photoImage.setVisibility(View.GONE);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.WRAP_CONTENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT);
                params.setMargins(0,0, CommonUtil.dpToPixels(getContext(),10),0);

                fairItemHolder.arrowImage.setLayoutParams(params);
            }

            // A tap on this slot reaches the fragment with this FairFeed as the view's tag.
            fairItemHolder.fairLayout.setTag(fairFeed);
        }

        // The row background comes from the fair dto as a drawable, not from a URL.
        viewHolderShimidashi.image.setImageDrawable(dto.fairFeedDto.getBackgroundDrawable());

        return convertView;
    }

    /**
     * Binds image slot index of a D or E row from dto.catalogFeedList. A null list, or one with
     * too few entries, clears the image and the listener. For example, with three entries, index 3
     * gives 3 < 4 and the slot is blanked, while index 2 is bound.
     */
    public final void bindCatalogImage(FeedAdapterDto dto, ImageView imageView, FrameLayout frameLayout, int index) {
        if (dto.catalogFeedList == null || dto.catalogFeedList.size() < index + 1) {
            MiscUtils.loadImageInto(null, imageView);
            frameLayout.setOnClickListener(null);
            return;
        }

        CatalogFeed catalogFeed = dto.catalogFeedList.get(index);

        // The frame is tagged with the whole list, not the single entry, together with the
        // impression index and type.
        frameLayout.setTag(R.id.catalog_feed_list, dto.catalogFeedList);
        frameLayout.setTag(R.id.impression_index, dto.impressionIndex);
        frameLayout.setTag(R.id.type, dto.type);
        frameLayout.setOnClickListener(fragment);

        // R.color.base_bg is a color resource id. It is passed in the first three positions of
        // ImageLoadOptions.
        Integer placeholderColor = R.color.base_bg;
        MiscUtils.singletonList2(ImageTransform.DEFAULT);

        // Ring and dress catalogs ask for the single size ActivityTransitions gives for that type.
        // Every other code asks for SIZE_544_544 and SIZE_218_218, in that order.
        GyoshuType gyoshuType = GyoshuType.findByCode(catalogFeed.gyoshuCd);
        java.util.List<ImageSize3> clubSize;
            if (gyoshuType == GyoshuType.RING || gyoshuType == GyoshuType.DRESS) {
            clubSize  = java.util.Arrays.asList(
                    new ImageSize3[] {ActivityTransitions.imageSizeFor(gyoshuType)});
        } else {
            clubSize  = java.util.Arrays.asList(
                    new ImageSize3[] {ImageSize.SIZE_544_544, ImageSize.SIZE_218_218});
        }

        ImageLoadOptions builder = new ImageLoadOptions(placeholderColor, placeholderColor, placeholderColor, clubSize, false, java.util.Collections.emptyList(), null, null, null);
        // The image is loaded from the entry at index, using the sizes chosen above.
        MiscUtils.loadImageSized(catalogFeed.imageUrl, imageView, builder);
    }

    /**
     * For ListView recycling, the returned number must lie between 0 and getViewTypeCount() - 1.
     * The count is the number of FEED_TYPE constants, so every constant's number must be below it.
     */
    @Override
    public final int getItemViewType(int position) {
        FeedAdapterDto adapterDto = (FeedAdapterDto) this.getItem(position);
        return adapterDto.type.number;
    }

    @Override
    public final int getViewTypeCount() {
        // Gives one recycle pool for each FEED_TYPE constant.
        return FeedAdapterDto.FEED_TYPE.values().length;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // getItemViewType runs again for each branch test, and each call fetches the item again.
        if (getItemViewType(position) == FEED_TYPE.A.number) {
            convertView = bindArticleItem(position, convertView, R.layout.feed_top_item_a, topicIconsWhite);
        } else if (getItemViewType(position) == FEED_TYPE.B.number) {
            convertView = bindArticleItem(position, convertView, R.layout.feed_top_item_b, topicIconsGray);
        } else if (getItemViewType(position) == FEED_TYPE.C.number) {
            convertView = bindArticleItem(position, convertView, R.layout.feed_top_item_c, topicIconsGray);
        } else if (getItemViewType(position) == FEED_TYPE.D.number) {
            // Type D holds two catalog images, bound to list entries 0 and 1.
            ViewHolderD viewHolderD;
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.feed_top_item_d, null);

                viewHolderD = new ViewHolderD();
                viewHolderD.catalog1Image = (ImageView) convertView.findViewById(R.id.feed_top_item_catalog1_imageview);
                viewHolderD.catalog2Image = (ImageView) convertView.findViewById(R.id.feed_top_item_catalog2_imageview);
                viewHolderD.catalog1Frame = (FrameLayout) convertView.findViewById(R.id.feed_top_item_catalog1_frame_framelayout);
                viewHolderD.catalog2Frame = (FrameLayout) convertView.findViewById(R.id.feed_top_item_catalog2_frame_framelayout);

                convertView.setTag(viewHolderD);
            } else {
                viewHolderD = (ViewHolderD) convertView.getTag();
            }

            FeedAdapterDto dto = (FeedAdapterDto) getItem(position);

            bindCatalogImage(dto, viewHolderD.catalog1Image, viewHolderD.catalog1Frame, 0);
            bindCatalogImage(dto, viewHolderD.catalog2Image, viewHolderD.catalog2Frame, 1);
        } else if (getItemViewType(position) == FEED_TYPE.E.number) {
            // Type E holds ten catalog images in a horizontal scroll view, bound to entries 0 to
            // 9. Entries beyond the list size are blanked by bindCatalogImage.
            CatalogGridHolder viewHolderE;
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.feed_top_item_e, null);

                viewHolderE = new CatalogGridHolder();

                viewHolderE.catalog1Image = (ImageView) convertView.findViewById(R.id.feed_top_item_catalog1_imageview);
                viewHolderE.catalog2Image = (ImageView) convertView.findViewById(R.id.feed_top_item_catalog2_imageview);
                viewHolderE.catalog3Image = (ImageView) convertView.findViewById(R.id.feed_top_item_catalog3_imageview);
                viewHolderE.catalog4Image = (ImageView) convertView.findViewById(R.id.feed_top_item_catalog4_imageview);
                viewHolderE.catalog5Image = (ImageView) convertView.findViewById(R.id.feed_top_item_catalog5_imageview);
                viewHolderE.catalog6Image = (ImageView) convertView.findViewById(R.id.feed_top_item_catalog6_imageview);
                viewHolderE.catalog7Image = (ImageView) convertView.findViewById(R.id.feed_top_item_catalog7_imageview);
                viewHolderE.catalog8Image = (ImageView) convertView.findViewById(R.id.feed_top_item_catalog8_imageview);
                viewHolderE.catalog9Image = (ImageView) convertView.findViewById(R.id.feed_top_item_catalog9_imageview);
                viewHolderE.catalog10Image = (ImageView) convertView.findViewById(R.id.feed_top_item_catalog10_imageview);

                viewHolderE.catalog1Frame = (FrameLayout) convertView.findViewById(R.id.feed_top_item_catalog1_frame_framelayout);
                viewHolderE.catalog2Frame = (FrameLayout) convertView.findViewById(R.id.feed_top_item_catalog2_frame_framelayout);
                viewHolderE.catalog3Frame = (FrameLayout) convertView.findViewById(R.id.feed_top_item_catalog3_frame_framelayout);
                viewHolderE.catalog4Frame = (FrameLayout) convertView.findViewById(R.id.feed_top_item_catalog4_frame_framelayout);
                viewHolderE.catalog5Frame = (FrameLayout) convertView.findViewById(R.id.feed_top_item_catalog5_frame_framelayout);
                viewHolderE.catalog6Frame = (FrameLayout) convertView.findViewById(R.id.feed_top_item_catalog6_frame_framelayout);
                viewHolderE.catalog7Frame = (FrameLayout) convertView.findViewById(R.id.feed_top_item_catalog7_frame_framelayout);
                viewHolderE.catalog8Frame = (FrameLayout) convertView.findViewById(R.id.feed_top_item_catalog8_frame_framelayout);
                viewHolderE.catalog9Frame = (FrameLayout) convertView.findViewById(R.id.feed_top_item_catalog9_frame_framelayout);
                viewHolderE.catalog10Frame = (FrameLayout) convertView.findViewById(R.id.feed_top_item_catalog10_frame_framelayout);

                viewHolderE.moreLayout = convertView.findViewById(R.id.feed_top_item_type_e_more_layout);

                viewHolderE.scrollView = (ObservableHorizontalScrollView) convertView.findViewById(R.id.feed_top_item_type_e_scrollview);
                // The listener is attached once per inflated view, not on every bind.
                viewHolderE.scrollView.setOnScrollListener(this.scrollSync);

                convertView.setTag(viewHolderE);
            } else {
                viewHolderE = (CatalogGridHolder) convertView.getTag();
            }

            FeedAdapterDto dto = (FeedAdapterDto) getItem(position);

            bindCatalogImage(dto, viewHolderE.catalog1Image, viewHolderE.catalog1Frame, 0);
            bindCatalogImage(dto, viewHolderE.catalog2Image, viewHolderE.catalog2Frame, 1);
            bindCatalogImage(dto, viewHolderE.catalog3Image, viewHolderE.catalog3Frame, 2);
            bindCatalogImage(dto, viewHolderE.catalog4Image, viewHolderE.catalog4Frame, 3);
            bindCatalogImage(dto, viewHolderE.catalog5Image, viewHolderE.catalog5Frame, 4);
            bindCatalogImage(dto, viewHolderE.catalog6Image, viewHolderE.catalog6Frame, 5);
            bindCatalogImage(dto, viewHolderE.catalog7Image, viewHolderE.catalog7Frame, 6);
            bindCatalogImage(dto, viewHolderE.catalog8Image, viewHolderE.catalog8Frame, 7);
            bindCatalogImage(dto, viewHolderE.catalog9Image, viewHolderE.catalog9Frame, 8);
            bindCatalogImage(dto, viewHolderE.catalog10Image, viewHolderE.catalog10Frame, 9);

            viewHolderE.moreLayout.setOnClickListener(fragment);

            // Topic code "03" hides the more link.
            if (topicCode.equals("03")) {
                viewHolderE.moreLayout.setVisibility(View.GONE);
            }

            // A recycled scroll view may keep the previous row's offset, so it is reset to the
            // start. The tag is replaced before onScrolled runs, so at that point it refers to
            // this row's dto.
            viewHolderE.scrollView.scrollTo(0, 0);
            viewHolderE.scrollView.setTag(dto);
            this.scrollSync.onScrolled(viewHolderE.scrollView);
        } else if (getItemViewType(position) == FEED_TYPE.F.number) {
            ButtonHolder viewHolderF;
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.feed_top_item_f, null);

                viewHolderF = new ButtonHolder();
                viewHolderF.button = (Button) convertView.findViewById(R.id.feed_wedding_style_search_client_item_button);
                convertView.setTag(viewHolderF);
            } else {
                viewHolderF = (ButtonHolder) convertView.getTag();
            }

            // This button carries no data, and its listener is set on every bind.
            viewHolderF.button.setOnClickListener(fragment);
        } else if (getItemViewType(position) == FEED_TYPE.SHIMIDASHI.number) {
            return bindShimidashi(position, convertView);
        } else if (getItemViewType(position) == FEED_TYPE.ALL_ARTICLE_HEADER.number) {
            return createAllArticleHeader(convertView);
        } else if (getItemViewType(position) == FEED_TYPE.H.number) {
            // Type H is a ranked article row. It binds like bindArticleItem but shows the topic
            // label text from topicLabels instead of an icon, and adds a ranking text and a
            // triangle image.
            FeedItemTextHolder viewHolderH;
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.feed_top_item_h, null);

                viewHolderH = new FeedItemTextHolder();

                viewHolderH.root = convertView.findViewById(R.id.feed_top_item_cassette_layout);
                viewHolderH.title = (TextView) convertView.findViewById(R.id.feed_top_item_title_textview);
                viewHolderH.thumbnail = (ImageView) convertView.findViewById(R.id.feed_top_item_image_imageview);
                viewHolderH.container = convertView.findViewById(R.id.feed_top_item_clip_imageview);
                viewHolderH.divider = convertView.findViewById(R.id.feed_top_item_clip_progressbar);
                viewHolderH.primaryText = (TextView) convertView.findViewById(R.id.feed_top_item_topic_textview);
                viewHolderH.subtitle = (TextView) convertView.findViewById(R.id.feed_top_item_clip_count_textview);
                viewHolderH.footer = convertView.findViewById(R.id.feed_top_item_new_image);
                viewHolderH.secondaryText = (TextView) convertView.findViewById(R.id.feed_top_item_order_textview);

                convertView.setTag(viewHolderH);
            } else {
                viewHolderH = (FeedItemTextHolder) convertView.getTag();
            }

            FeedAdapterDto dto = (FeedAdapterDto) getItem(position);
            if (dto.articleFeed == null) {
                viewHolderH.root.setOnClickListener(null);
                viewHolderH.title.setText("");
                MiscUtils.loadImageInto(null, viewHolderH.thumbnail);
                viewHolderH.container.setVisibility(View.GONE);
                viewHolderH.divider.setVisibility(View.GONE);
                viewHolderH.container.setOnClickListener(null);
            } else {
                viewHolderH.root.setOnClickListener(fragment);
                viewHolderH.root.setTag(R.id.article_feed, dto.articleFeed);
                viewHolderH.root.setTag(R.id.impression_index, dto.impressionIndex);
                viewHolderH.root.setTag(R.id.type, dto.type);

                viewHolderH.title.setText(dto.articleFeed.pageTitle + " ");
                MiscUtils.loadImageInto(dto.articleFeed.thumbImageUrl, viewHolderH.thumbnail);
                viewHolderH.container.setTag(dto);
                viewHolderH.container.setOnClickListener(fragment);
                viewHolderH.container.setSelected(dto.isClip);
                viewHolderH.subtitle.setSelected(dto.isClip);

                if (dto.isClipLoading) {
                    viewHolderH.container.setOnClickListener(null);
                    viewHolderH.container.setVisibility(View.INVISIBLE);
                    viewHolderH.divider.setVisibility(View.VISIBLE);
                } else {
                    viewHolderH.container.setOnClickListener(fragment);
                    viewHolderH.container.setVisibility(View.VISIBLE);
                    viewHolderH.divider.setVisibility(View.GONE);
                }

                // topicCd must be a key of topicLabels, or the int cast throws.
                viewHolderH.primaryText.setText((int) topicLabels.get(dto.articleFeed.topicCd));

                int clipCount = dto.articleFeed.clipCount;
                // The cap is lower than in other article rows, and the text size changes with it.
                // 12345 shows "9999+" at dimension small6, and 9999 shows "9999" at small4. The
                // size is set in both branches so a recycled view never keeps the other size.
                // getDimension returns pixels, hence COMPLEX_UNIT_PX.
                if (clipCount > 9999) {
                    viewHolderH.subtitle.setText("9999+");
                    viewHolderH.subtitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, getContext().getResources().getDimension(R.dimen.small6));
                } else {
                    viewHolderH.subtitle.setText(String.valueOf(clipCount));
                    viewHolderH.subtitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, getContext().getResources().getDimension(R.dimen.small4));
                }
                // The ranking text comes from the dto, not from the article feed.
                viewHolderH.secondaryText.setText(dto.getRanking());
                viewHolderH.secondaryText.setVisibility(View.VISIBLE);
                ((ImageView) viewHolderH.footer).setImageResource(R.drawable.img_triangle);
            }
        } else if (getItemViewType(position) == FEED_TYPE.EXPENSES_SIMULATOR_ARTICLE_BANNER.number) {
            ExpensesBannerHolder holder;

            if (convertView == null) {
                // The parent is passed when the banner is inflated. The holder built from the new
                // view is stored as its tag.
                View view = AppCommonUtils.inflateLayout(parent, R.layout.feed_ranking_expenses_simulator_article_banner_item, parent, false);

                holder = new ExpensesBannerHolder(view);
                view.setTag(holder);
            } else {
                holder = (ExpensesBannerHolder) convertView.getTag();
            }

            FeedAdapterDto dto = (FeedAdapterDto) getItem(position);

            // New listeners are built on every bind, so a banner tap carries this position's dto
            // rather than the one the recycled view last showed.
            holder.banner.setOnBannerClickLister(new SwitchClickListener(4, this, dto));
            holder.banner.setOnCloseButtonClickLister(new ClickDispatcher(3, this));

            // The row's view is taken from the holder, so a recycled view and a newly inflated one
            // return the same way.
            convertView = holder.root;
        } else if (getItemViewType(position) == FEED_TYPE.RANKING_HEADER.number) {
            // Ranking header and top margin rows are static layouts. The holder only wraps the
            // root view.
            ViewWrapper holder;

            if (convertView == null) {
                View view = AppCommonUtils.inflateLayout(parent, R.layout.feed_ranking_header, parent, false);

                holder = new ViewWrapper(view);

                view.setTag(holder);
            } else {
                holder = (ViewWrapper) convertView.getTag();
            }

            convertView = holder.root;
        } else if (getItemViewType(position) == FEED_TYPE.ARTICLE_LIST_TOP_MARGIN.number) {
            ViewWrapper holder;

            if (convertView == null) {
                View view = AppCommonUtils.inflateLayout(parent, R.layout.feed_article_list_top_margin_item, parent, false);

                holder = new ViewWrapper(view);

                view.setTag(holder);
            } else {
                holder = (ViewWrapper) convertView.getTag();
            }

            convertView = holder.root;
        } else {
            // Any FEED_TYPE without a branch above ends here.
            throw new IllegalStateException("Unknown FEED_TYPE");
        }

        return convertView;
    }

    /** The banner row's tap, handed to the tab's listener. */
    public final void onDiagnosticBannerClick(FeedAdapterDto item) {
        // The item is forwarded only when a callback is set. Otherwise the tap is dropped.
        if (clickListener != null) {
            clickListener.onItemSelected(item);
        }
    }
}
