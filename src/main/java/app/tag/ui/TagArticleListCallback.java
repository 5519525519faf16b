/*
 * Handles the responses of two requests made by the tag article list activity and keeps all list
 * state in that activity's fields. Mode 0 handles the article page. On success it stores the
 * items, advances page and hasMore, and then either requests recommendations or, when loading is
 * set, shows the articles with the recommends it already holds. Any other mode handles hall
 * recommendations. On success it builds at most ten recommendation DTOs from the first
 * personalized entry and calls showArticles. When there are no articles it also inflates
 * recommendation cards into recommendLayout. On recommendation failure the loaded articles are
 * added to the adapter without recommendations.
 */
package app.tag.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import app.imageconfig.EmptyList;
import app.imageconfig.ListUtils;

import app.interceptor.RequestCallback;

import app.common.MiscUtils;

import collection.CollectionUtils;

import app.media.ImageLoadOptions;
import app.media.ImageSize;
import app.media.ImageSize3;
import app.media.ImageTransform;

import app.util2.AppUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.Zenrorex.R;
import net.Zenrorex.activity.tag.TagArticleListActivity;
import net.Zenrorex.dto.tag.TagArticleDto;
import net.Zenrorex.dto.tag.TagArticleRecommendDto;
import net.Zenrorex.dto.ws.ArticleResults;
import net.Zenrorex.dto.ws.RecommendHallClientResults;
import net.Zenrorex.dto.ws.article.Article;
import net.Zenrorex.dto.ws.article.ArticleList;
import net.Zenrorex.dto.ws.recommend.hallClient.Client;
import net.Zenrorex.dto.ws.recommend.hallClient.ClientList;
import net.Zenrorex.dto.ws.recommend.hallClient.HallInfo;
import net.Zenrorex.dto.ws.recommend.hallClient.PersonalizedRecom;
import net.Zenrorex.dto.ws.recommend.hallClient.PersonalizedRecomList;
import net.Zenrorex.ui.ZexyTextView;

public final class TagArticleListCallback implements RequestCallback {
    public final TagArticleListActivity activity;
    /**
     * 0 selects the article request; every other value is treated as the recommendation request.
     */
    public final int mode;

    public TagArticleListCallback(TagArticleListActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }
    @Override
    public final void onStart2() {
        // nothing to do for either request
    }

    @Override
    public final void onError(int errorCode) {
        switch (this.mode) {
            case 0: {
                this.activity.progressContainer.setVisibility(View.GONE);
                Toast.makeText(this.activity.getApplicationContext(), R.string.toast_network_error, Toast.LENGTH_SHORT).show();
                // The retry button is made visible only while the more button is not visible.
                if (this.activity.moreButton.getVisibility() != View.VISIBLE) {
                    this.activity.retryButton.setVisibility(View.VISIBLE);
                }
                break;
            }
            default: {
                // Recommendations failed: show the loaded articles without them
                List<Article> articles = this.activity.articleItems;
                if (!CollectionUtils.isNullOrEmpty(articles)) {
                    // Each article becomes a list-type row with no recommendations, and its clip
                    // state is looked up from the saved clips.
                    for (Article article : articles) {
                        TagArticleDto dto = new TagArticleDto();
                        dto.tagArticleCassetteDto = article;
                        dto.isClip = AppUtils.isClipArticleSaved(this.activity, article.articleCd);
                        dto.articleRecommends = null;
                        dto.type = TagArticleDto.ARTICLE_LIST_TYPE.ARTICLE_LIST;
                        this.activity.adapter.add(dto);
                    }
                }

                this.activity.progressContainer.setVisibility(View.GONE);
                // The more button and the lower divider both follow hasMore, while the top divider
                // is always shown here.
                this.activity.moreButton.setVisibility(this.activity.hasMore ? View.VISIBLE : View.GONE);

                this.activity.footerView.findViewById(R.id.view_divider_top).setVisibility(View.VISIBLE);
                this.activity.footerView.findViewById(R.id.view_divider).setVisibility(this.activity.hasMore ? View.VISIBLE : View.GONE);

                // With no articles at all, the not-found view replaces the recommendation
                // container.
                if (CollectionUtils.isNullOrEmpty(this.activity.articleItems)) {
                    this.activity.notFoundView.setVisibility(View.VISIBLE);
                    this.activity.recommendContainer.setVisibility(View.GONE);
                }
                break;
            }
        }
    }

    @Override
    public final void onSuccess(Object response) {
        switch (this.mode) {
            case 0: {
                ArticleResults results = (ArticleResults) response;
                this.activity.retryButton.setVisibility(View.GONE);
                if (results != null) {
                    ArticleList articleList = results.articleList;
                    if (articleList != null && !CollectionUtils.isNullOrEmpty(articleList.article)) {
                        // The list is replaced by this page's items, not appended to.
                        this.activity.articleItems = results.articleList.article;
                        this.activity.notFoundView.setVisibility(View.GONE);
                        // page counts items received so far. For example, page 20 plus 20 new
                        // items gives 40; with resultsAvailable 45 hasMore is true, and the next 5
                        // items make page 45, so hasMore becomes false.
                        this.activity.page = this.activity.page + results.articleList.article.size();
                        this.activity.hasMore = this.activity.page < results.resultsAvailable;
                        // When loading is false, display waits for the recommendation callback;
                        // otherwise articles are shown at once with the current recommends and
                        // false as the second argument.
                        if (!this.activity.loading) {
                            TagArticleListActivity.requestRecommendations(this.activity);
                            return;
                        }
                        TagArticleListActivity.showArticles(this.activity, false, this.activity.articleItems, this.activity.recommends);
                        return;
                    }
                }
                // A null or empty page still triggers the recommendation request unless loading is
                // set.
                if (!this.activity.loading) {
                    TagArticleListActivity.requestRecommendations(this.activity);
                }
                // Earlier articles are kept, so only a toast is shown. The more button is hidden,
                // and the dividers depend on whether recommendations exist.
                if (!CollectionUtils.isNullOrEmpty(this.activity.articleItems)) {
                    Toast.makeText(this.activity.getApplicationContext(), R.string.toast_network_error, Toast.LENGTH_SHORT).show();
                    this.activity.moreButton.setVisibility(View.GONE);
                    if (CollectionUtils.isNullOrEmpty(this.activity.recommends)) {
                        this.activity.footerView.findViewById(R.id.view_divider_top).setVisibility(View.VISIBLE);
                        this.activity.footerView.findViewById(R.id.view_divider).setVisibility(View.GONE);
                    } else {
                        this.activity.footerView.findViewById(R.id.view_divider_top).setVisibility(View.GONE);
                        this.activity.footerView.findViewById(R.id.view_divider).setVisibility(View.VISIBLE);
                    }
                    this.activity.progressContainer.setVisibility(View.GONE);
                }
                break;
            }
            default: {
                RecommendHallClientResults results = (RecommendHallClientResults) response;
                PersonalizedRecomList personalizedRecomList;
                List<TagArticleRecommendDto> recommends;
                if (results != null && (personalizedRecomList = results.personalizedRecomList) != null
                        && !CollectionUtils.isNullOrEmpty(personalizedRecomList.personalizedRecom)) {
                    ArrayList<TagArticleRecommendDto> items = new ArrayList<>();
                    recommends = items;
                    // Only the first personalized entry is used; any later ones are ignored.
                    PersonalizedRecom recom = results.personalizedRecomList.personalizedRecom.get(0);
                    ClientList clientList = recom.clientList;
                    if (clientList != null && !CollectionUtils.isNullOrEmpty(clientList.client)) {
                        // At most 10 recommended halls
                        int count = Math.min(recom.clientList.client.size(), 10);
                        for (Client client : recom.clientList.client.subList(0, count)) {
                            TagArticleRecommendDto dto = new TagArticleRecommendDto();
                            // Every item gets the same fixed "01" code.
                            dto.gyoshuCd = "01";
                            dto.clientCd = client.clientCd;
                            dto.clientName = client.clientNm;
                            HallInfo hallInfo = client.hallInfo;
                            // hallInfo is dereferenced without a check, so a client with a null
                            // hallInfo throws here.
                            dto.areaName = hallInfo.areaNm;
                            dto.imageUrl = hallInfo.mainImageUrl;
                            items.add(dto);
                        }
                    }
                } else {
                    // This branch stores an empty list; items can also end up empty when the first
                    // entry has no clients.
                    recommends = Collections.EMPTY_LIST;
                }
                this.activity.recommends = recommends;
                // Unlike the article path, true is passed here.
                TagArticleListActivity.showArticles(this.activity, true, this.activity.articleItems, recommends);
                if (CollectionUtils.isNullOrEmpty(this.activity.articleItems)) {
                    this.activity.notFoundView.setVisibility(View.VISIBLE);
                    if (CollectionUtils.isNullOrEmpty(this.activity.recommends)) {
                        this.activity.recommendContainer.setVisibility(View.GONE);
                    } else {
                        ViewGroup group = this.activity.recommendLayout;
                        // The cards are built by hand only in the no-articles case, where they
                        // fill recommendLayout.
                        for (TagArticleRecommendDto dto : (List<TagArticleRecommendDto>) this.activity.recommends) {
                            View itemView = LayoutInflater.from(this.activity)
                                    .inflate(R.layout.item_article_recommend, group, false);
                            View itemContainer = itemView.findViewById(R.id.ll_container_recommend_item_linearlayout);
                            ImageView imageView = (ImageView) itemView.findViewById(R.id.image_recommend);
                            TextView areaNameView = (ZexyTextView) itemView.findViewById(R.id.tv_area_name);
                            TextView clientNameView = (ZexyTextView) itemView.findViewById(R.id.tv_client_name);
                            String imageUrl = dto.imageUrl;
                            Integer backgroundRes = R.color.base_bg;
                            MiscUtils.checkNotNull(ImageTransform.DEFAULT);
                            List sizes = ListUtils.asList(new ImageSize3[]{ImageSize.SIZE_544_544, ImageSize.SIZE_218_218});
                            MiscUtils.loadImage(imageUrl, imageView,
                                    new ImageLoadOptions(backgroundRes, backgroundRes, backgroundRes, sizes, false, EmptyList.INSTANCE, null, null, null));
                            areaNameView.setText(dto.areaName);
                            clientNameView.setText(dto.clientName);
                            group.addView(itemView);
                            itemContainer.setOnClickListener(this.activity);
                            // The dto is stored as the view's tag, so the activity's click handler
                            // can read back which hall was tapped.
                            itemContainer.setTag(dto);
                        }
                    }
                    // In this branch the progress view is hidden only when there are no articles.
                    this.activity.progressContainer.setVisibility(View.GONE);
                }
                break;
            }
        }
    }
}
