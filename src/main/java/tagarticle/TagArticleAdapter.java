/*
 * Fills a list of tag articles with two row kinds chosen by each item's type id. Article cassette
 * rows show a thumbnail, title, topic label, clip count, new badge and clip button, and recommend
 * rows hold a horizontal strip of recommended items. getView binds the rows and registers the
 * adapter itself as click listener, storing in each view's tag the item that view stands for, and
 * onClick reads that tag back according to the view id. Tapping the clip button marks the item as
 * loading and refreshes the list so the button gives way to a progress bar. It then hands the
 * request to a ClipController together with a TaskHandler for that item.
 */
package tagarticle;

import android.content.Context;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import app.util2.AppUtils;

import com.google.android.gms.internal.measurement.StaticHelpers;

import app.launch2.WebViewLauncher;

import app.common.MiscUtils;

import app.imageconfig.ListUtils;
import app.imageconfig.EmptyList;

import app.display.ClipController;

import app.media.ImageSize;
import app.media.ImageSizeSpec;
import app.media.ImageTransform;
import app.media.ImageLoadOptions;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

import net.Zenrorex.R;
import net.Zenrorex.activity.tag.TagArticleListActivity;
import net.Zenrorex.dto.clip.ArticleClipperDto;
import net.Zenrorex.dto.tag.TagArticleDto;
import net.Zenrorex.dto.tag.TagArticleRecommendDto;
import net.Zenrorex.dto.ws.article.Article;
import net.Zenrorex.sc.TrackingHelper;
import net.Zenrorex.ui.ZexyImageView;
import net.Zenrorex.ui.ZexyTextView;

import params.ParamUtils;

import trackevent.ArticleClipTapEvent;
import trackevent.ArticleDetailTapEvent;

public final class TagArticleAdapter extends ArrayAdapter<TagArticleDto> implements View.OnClickListener {

    public final TagArticleListActivity activity;

    public final ArrayList<TagArticleDto> articles;

    /**
     * Obtained once from the activity's system service and reused for every row inflation.
     */
    public final LayoutInflater layoutInflater;

    public TagArticleAdapter(TagArticleListActivity activity, ArrayList<TagArticleDto> articles) {
        super(activity, R.layout.tag_article_list_item, articles);
        this.activity = activity;
        this.articles = articles;
        this.layoutInflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    /**
     * Maps topic codes to string resource ids for the topic label. It is filled once by the static
     * block with four putPair calls, each given two codes and two string resources. A code absent
     * from the map makes getView show empty topic text.
     */
    public static final HashMap<String, Integer> TOPIC_LABELS = new HashMap<>();

    static {
        ParamUtils.putPair(R.string.feed_item_topic_top_label, TOPIC_LABELS, "01", R.string.feed_topic_wedding_style_label, "03");
        ParamUtils.putPair(R.string.feed_topic_dress_label, TOPIC_LABELS, "05", R.string.feed_topic_beauty_label, "06");
        ParamUtils.putPair(R.string.feed_topic_ring_label, TOPIC_LABELS, "04", R.string.feed_topic_money_common_label, "02");
        ParamUtils.putPair(R.string.feed_topic_other_label, TOPIC_LABELS, "07", R.string.feed_topic_column_label, "08");
    }

    /**
     * Set of article codes matched with contains against each row's articleCd. It is public and is
     * assigned only from outside this class.
     */
    public HashSet clippedArticleCds;

    /**
     * ListView reuses a convertView only for rows with the same type id and requires ids from 0 up
     * to getViewTypeCount() minus one, so each ARTICLE_LIST_TYPE id has to fall in that range.
     */
    @Override
    public final int getItemViewType(int position) {
        TagArticleDto tagArticleDto = this.articles.get(position);
        return tagArticleDto.type.id;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        // The type decides both the layout to inflate and the holder class cast from a recycled
        // view's tag, so a view is only ever reused for a row of its own type.
        int currentAdapterViewType = getItemViewType(position);
        if (currentAdapterViewType == TagArticleDto.ARTICLE_LIST_TYPE.ARTICLE_LIST.id) {
            View itemView;
            ArticleItemViewHolder viewHolder;
            // A fresh row looks up its children once and keeps them in the holder stored as its
            // tag, and a recycled row gets that holder back from getTag.
            if (convertView == null) {
                itemView = layoutInflater.inflate(R.layout.tag_article_list_item, parent, false);
                viewHolder = new ArticleItemViewHolder();
                viewHolder.cassetteFrame = itemView.findViewById(R.id.tag_article_cassette_item_framelayout);
                viewHolder.newImage = itemView.findViewById(R.id.article_item_new_image);
                viewHolder.thumbImage = itemView.findViewById(R.id.img_article);
                viewHolder.titleText = itemView.findViewById(R.id.tv_title_article);
                viewHolder.topicText = itemView.findViewById(R.id.tv_topic_name);
                viewHolder.clipCountText = itemView.findViewById(R.id.tv_number_clip);
                viewHolder.clipProgress = itemView.findViewById(R.id.tag_article_item_clip_progressbar);
                viewHolder.clipButton = itemView.findViewById(R.id.tag_article_item_clip_imageview);
                itemView.setTag(viewHolder);
            } else {
                itemView = convertView;
                viewHolder = (ArticleItemViewHolder) convertView.getTag();
            }
            String thumbImageUrl;
            ZexyImageView thumbImage;
            View cassetteFrame;
            ImageView newImage;
            View clipProgress;
            // A recycled row still carries the previous item's text, selection, visibility and
            // listeners, which is why every bound property below is set in both branches of each
            // check.
            final TagArticleDto currentItem = articles.get(position);
            thumbImageUrl = currentItem.tagArticleCassetteDto.thumbImageUrl;
            thumbImage = viewHolder.thumbImage;
            cassetteFrame = viewHolder.cassetteFrame;
            newImage = viewHolder.newImage;
            clipProgress = viewHolder.clipProgress;
            MiscUtils.loadImageInto(thumbImageUrl, thumbImage);
            final ZexyTextView titleText = viewHolder.titleText;
            titleText.setText(currentItem.tagArticleCassetteDto.pageTitle);
            final ZexyTextView topicText = viewHolder.topicText;
            String topicCd = currentItem.tagArticleCassetteDto.topicCd;
            // A code missing from TOPIC_LABELS, or a null code (HashMap allows a null lookup),
            // falls back to empty text so a recycled row does not keep its old label.
            Integer topicLabelResId = TOPIC_LABELS.get(topicCd);
            if (topicLabelResId != null) {
                topicText.setText(topicLabelResId);
            } else {
                topicText.setText("");
            }
            ZexyImageView clipButton = viewHolder.clipButton;
            clipButton.setSelected(currentItem.isClip);
            final ZexyTextView clipCountText = viewHolder.clipCountText;
            clipCountText.setSelected(currentItem.isClip);
            // The item rides in the button's plain tag so that onClick can cast it back and update
            // the same object.
            clipButton.setTag(currentItem);
            clipButton.setOnClickListener(this);

            // While a clip request runs, the listener is removed and the button is hidden with
            // INVISIBLE, which keeps its space, so the progress view shows and a second tap cannot
            // start another request. Otherwise the progress view is GONE.
            if (currentItem.isClipLoading) {
                clipButton.setOnClickListener(null);
                clipButton.setVisibility(View.INVISIBLE);
                clipProgress.setVisibility(View.VISIBLE);
            } else {
                clipButton.setOnClickListener(this);
                clipButton.setVisibility(View.VISIBLE);
                clipProgress.setVisibility(View.GONE);
            }
            final int clipCount = currentItem.tagArticleCassetteDto.clipCount;
            // Counts above 9999 are capped in the text and drawn at the small6 size, and others at
            // small4. For example, 12000 shows "9999+" while 9999 shows "9999".
            if (clipCount > 9999) {
                clipCountText.setText("9999+");
                clipCountText.setTextSize(TypedValue.COMPLEX_UNIT_PX, getContext().getResources().getDimension(R.dimen.small6));
            } else {
                clipCountText.setText(String.valueOf(clipCount));
                clipCountText.setTextSize(TypedValue.COMPLEX_UNIT_PX, getContext().getResources().getDimension(R.dimen.small4));
            }
            // parseBoolean yields true only for the string "true" in any letter case, so a null or
            // any other flag hides the badge while keeping its layout space.
            if (Boolean.parseBoolean(currentItem.tagArticleCassetteDto.newFlag)) {
                newImage.setVisibility(View.VISIBLE);
            } else {
                newImage.setVisibility(View.INVISIBLE);
            }
            // When the set is null or empty, the title and topic are shown as not selected.
            if (!AppUtils.isCollectionEmpty(clippedArticleCds)) {
                if (clippedArticleCds.contains(currentItem.tagArticleCassetteDto.articleCd)) {
                    titleText.setSelected(true);
                    topicText.setSelected(true);
                } else {
                    titleText.setSelected(false);
                    topicText.setSelected(false);
                }
            } else {
                titleText.setSelected(false);
                topicText.setSelected(false);
            }
            // The item is stored under the frame's own id as key, and onClick reads it back with
            // that same key.
            cassetteFrame.setOnClickListener(this);
            cassetteFrame.setTag(R.id.tag_article_cassette_item_framelayout, currentItem);
            return itemView;
        } else if (currentAdapterViewType == TagArticleDto.ARTICLE_LIST_TYPE.RECOMMEND.id) {
            // Recommend rows are built only when no view is recycled. One inflated item per
            // recommend DTO is added to the strip, and each item's container is tagged with its
            // DTO and wired to this adapter.
            if (convertView == null) {
                View recommendView = layoutInflater.inflate(R.layout.tag_article_list_recommend, parent, false);
                RecommendViewHolder recommendViewHolder = new RecommendViewHolder();
                recommendViewHolder.recommendLayout = recommendView.findViewById(R.id.recommend_layout);
                recommendViewHolder.scrollView = recommendView.findViewById(R.id.horizonScrollView);
                TagArticleDto currentRecommendItem = this.articles.get(position);
                for (TagArticleRecommendDto recommendDto : currentRecommendItem.articleRecommends) {
                    View nextItemView = LayoutInflater.from(activity).inflate(R.layout.item_article_recommend, parent, false);
                    View ll_container_recommend_item_linearlayout = nextItemView.findViewById(R.id.ll_container_recommend_item_linearlayout);
                    ImageView image_recommend = nextItemView.findViewById(R.id.image_recommend);
                    TextView tv_area_name = (ZexyTextView) nextItemView.findViewById(R.id.tv_area_name);
                    TextView tv_client_name = (ZexyTextView) nextItemView.findViewById(R.id.tv_client_name);
                    String imageUrl = recommendDto.imageUrl;
                    // The same base_bg color resource fills the first three arguments of
                    // ImageLoadOptions.
                    final Integer placeholderResId = R.color.base_bg;
                    MiscUtils.singletonList(ImageTransform.INSTANCE);
                    List<ImageSizeSpec> imageSizes = ListUtils.asList(new ImageSizeSpec[]{ImageSize.SIZE_544_544, ImageSize.SIZE_218_218});
                    ImageLoadOptions loadOptions = new ImageLoadOptions(placeholderResId, placeholderResId, placeholderResId, imageSizes, false, EmptyList.INSTANCE, null, null, null);
                    MiscUtils.loadImageSized(imageUrl, image_recommend, loadOptions);
                    tv_area_name.setText(recommendDto.areaName);
                    tv_client_name.setText(recommendDto.clientName);
                    recommendViewHolder.recommendLayout.addView(nextItemView);
                    ll_container_recommend_item_linearlayout.setOnClickListener(this);
                    ll_container_recommend_item_linearlayout.setTag(recommendDto);
                }
                recommendView.setTag(recommendViewHolder);
                return recommendView;
            } else {
                RecommendViewHolder holder_recommend = (RecommendViewHolder) convertView.getTag();
                holder_recommend.scrollView.smoothScrollTo(0, 0);
                return convertView;
            }
        } else {
            // Any type id that matches neither list type ends getView with an exception instead of
            // returning a view.
            throw new IllegalStateException("Unknown ARTICLE_LIST_TYPE");
        }
    }

    /**
     * One view type per enum constant, matching the ids that getItemViewType returns.
     */
    @Override
    public final int getViewTypeCount() {
        return TagArticleDto.ARTICLE_LIST_TYPE.values().length;
    }

    @Override
    public final void onClick(View view) {
        // Clicks are handled only when acquireClickThrottle returns true; otherwise the tap is
        // dropped with no effect.
        if (AppUtils.acquireClickThrottle()) {
            TagArticleListActivity listActivity;
            Object tagObject;
            // Dispatch is by the clicked view's id, and a view with any other id does nothing.
            switch (view.getId()) {
                case R.id.ll_container_recommend_item_linearlayout:
                    listActivity = this.activity;
                    tagObject = view.getTag();
                    TagArticleRecommendDto tagArticleRecommendDto = (TagArticleRecommendDto) tagObject;
                    listActivity.openRecommend(tagArticleRecommendDto);
                    break;
                case R.id.tag_article_cassette_item_framelayout:
                    listActivity = this.activity;
                    // Read with the same key used in getView, because the frame's plain tag is
                    // never set.
                    Object frameTag = view.getTag(R.id.tag_article_cassette_item_framelayout);
                    tagObject = frameTag;
                    TagArticleDto tagArticleItemDto = (TagArticleDto) tagObject;
                    TrackingHelper.track(listActivity.getApplication(), new ArticleDetailTapEvent());
                    new WebViewLauncher(listActivity, tagArticleItemDto.tagArticleCassetteDto.detailUrl).prepare().launch();
                    break;
                case R.id.tag_article_item_clip_imageview:
                    listActivity = this.activity;
                    Object clipTag = view.getTag();
                    tagObject = clipTag;
                    TagArticleDto currentItem = (TagArticleDto) tagObject;
                    TrackingHelper.track(listActivity.getApplication(), new ArticleClipTapEvent());
                    // Setting the loading flag and refreshing before the request makes getView
                    // swap the button for the progress view first.
                    currentItem.isClipLoading = true;
                    listActivity.adapter.notifyDataSetChanged();
                    // The action is 2 when the item is already clipped and 1 when it is not, and
                    // the value goes straight to ClipController.
                    int clipAction = currentItem.isClip ? 2 : 1;

                    // Copies the article fields the clip request uses; the detail URL passes
                    // through StaticHelpers.stripQuery first.
                    ArticleClipperDto articleClipperDto = new ArticleClipperDto();
                    Article tagArticleCassetteDto = currentItem.tagArticleCassetteDto;
                    articleClipperDto.articleCd = tagArticleCassetteDto.articleCd;
                    articleClipperDto.pageTitle = tagArticleCassetteDto.pageTitle;
                    articleClipperDto.topicCd = tagArticleCassetteDto.topicCd;
                    articleClipperDto.imgPath = tagArticleCassetteDto.thumbImageUrl;
                    articleClipperDto.linkUrl = StaticHelpers.stripQuery(tagArticleCassetteDto.detailUrl);

                    // The TaskHandler gets the activity and the same item object whose loading
                    // flag was just set.
                    ClipController clipController = new ClipController(listActivity, new registration.TaskHandler(listActivity, currentItem), articleClipperDto, clipAction);
                    clipController.runClipAction();
                    break;
            }
            return;
        }
    }
}
