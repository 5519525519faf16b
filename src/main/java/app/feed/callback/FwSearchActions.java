/*
 * Holds the article-tab search result fragment and acts on one article DTO at a time, either
 * toggling its clip or opening its detail page. toggleClip logs the tap, marks the DTO as loading,
 * and starts a ClipController whose ClipCallback later clears that flag. openDetailUrl logs taps
 * on pickup articles and opens the URL through WebViewLauncher.
 */
package app.feed.callback;

import android.app.Application;

import analytics.page.ClipButtonTapLink;

import app.launch2.WebViewLauncher;

import com.google.android.gms.internal.measurement.StaticHelpers;

import net.Zenrorex.activity.feed.FwSearchResultActivity;
import net.Zenrorex.activity.feed.fragment.ArticleFwSearchResultFragment;
import net.Zenrorex.dto.clip.ArticleClipperDto;
import net.Zenrorex.dto.feed.FwSearchAdapterDto;
import net.Zenrorex.dto.ws.articleSearch.FwSearch;
import net.Zenrorex.sc.TrackingHelper;
import net.Zenrorex.sc.dto.def.feed.ArticleColumnFwSearchPickupButton;
import net.Zenrorex.sc.dto.def.feed.CollabSearchArticleLink;
import app.display.ClipController;

public final class FwSearchActions {
    public final ArticleFwSearchResultFragment fragment;

    public FwSearchActions(ArticleFwSearchResultFragment fragment) {
        this.fragment = fragment;
    }

    public final void toggleClip(FwSearchAdapterDto.ArticleDto dto) {
        Application app = fragment.getActivity().getApplication();
        final FwSearch fwSearch = dto.fwSearch;
        // クリップ押下時のログ送信
        final boolean isClip = !dto.isClip;
        TrackingHelper.track(app, new ClipButtonTapLink(fwSearch.articleCd,
                fwSearch.topicCd,
                "フリーワード検索（記事タブ）結果一覧",
                isClip));

        // ピックアップ記事のクリップ押下時のログ送信
        if (dto.isPickupDiagnosticsArticle) {
            TrackingHelper.track(fragment.getActivity().getApplication(), new CollabSearchArticleLink(dto.fwSearch.articleCd, isClip));
        }

        // The adapter refresh shows the loading state until ClipCallback clears isClipLoading.
        dto.isClipLoading = true;
        fragment.adapter.notifyDataSetChanged(); // 更新

        // 1: クリップ登録, 2: クリップ解除
        int type = dto.isClip ? 2 : 1;

        ArticleClipperDto clip = new ArticleClipperDto();
        clip.articleCd = dto.fwSearch.articleCd;
        clip.pageTitle = dto.fwSearch.pageTitle;
        clip.topicCd = dto.fwSearch.topicCd;
        clip.imgPath = dto.fwSearch.thumbImageUrl;
        // linkUrl is the detail URL after stripQuery; the other fields are copied as they are.
        clip.linkUrl = StaticHelpers.stripQuery(dto.fwSearch.detailUrl);
        new ClipController(this.fragment.getActivity(), new ClipCallback(this.fragment, dto), clip, type).runClipAction();
    }

    public final void openDetailUrl(FwSearchAdapterDto.ArticleDto dto) {
        if (dto.isPickupDiagnosticsArticle) {
            // Pickup tracking is skipped when the fragment has no activity; the launch below uses
            // fragmentListener instead.
            if (fragment.getActivity() != null) {
                TrackingHelper.track(fragment.getActivity().getApplication(), new ArticleColumnFwSearchPickupButton(dto.fwSearch.articleCd));
            }
        }
        final ArticleFwSearchResultFragment fragment = this.fragment;
        final Object listener = fragment.fragmentListener;
        final FwSearch fwSearch = dto.fwSearch;
        final FwSearchResultActivity activity = (FwSearchResultActivity) listener;

        String url = fwSearch.detailUrl;
        // A null detail URL ends the method after any tracking, without launching anything.
        if (null == url) {
            return;
        }
        new WebViewLauncher(activity, url)
                .prepare()
                .launch();
    }
}
