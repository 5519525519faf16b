/*
 * Builds the article free-word search results screen from article search results plus optional
 * diagnostic-article display rules. applyDiagnosticSearch first turns the rules into DTOs, then
 * picks a single diagnostic article only when exactly one rule's keyword pair covers the whole
 * search word. It then appends the page's search items to the fragment's feed and refreshes the
 * adapter. Loading and empty views, tracking on first load, and paging state are updated along the
 * way.
 */
package app.search2;

import android.view.View;

import app.common.MiscUtils;

import app.dispatch4.TaskRouter;

import app.feed2.FeedItem;

import app.feed3.FeedBuilder;

import config.ApiConfig;
import feed.adapter.SearchItemsBuilder;



import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

import net.Zenrorex.activity.feed.FwSearchResultActivity;
import net.Zenrorex.activity.feed.fragment.ArticleFwSearchResultFragment;
import net.Zenrorex.dto.feed.ArticleFreeWordSearchDto;
import net.Zenrorex.dto.feed.DiagnosticArticleDisplayRuleDto;
import net.Zenrorex.dto.feed.DiagnosticArticleDto;
import net.Zenrorex.dto.feed.FwSearchAdapterDto;
import net.Zenrorex.dto.ws.ArticleSearchResults;
import net.Zenrorex.dto.ws.FeedDiagnosticArticleDisplayRuleListResult;
import net.Zenrorex.dto.ws.articleSearch.FwSearch;
import net.Zenrorex.dto.ws.feed.DiagnosticArticleDisplayRule;
import net.Zenrorex.sc.TrackingHelper;
import net.Zenrorex.sc.dto.def.feed.FreeWordSearchArticleResultFeed;

public final class ArticleSearchUpdater {
    /** As a web API request's config: "GET" or "POST". */
    public String method;
    /** The query (GET) or form (POST) parameters, a list of QueryParam. */
    public Object params;
    /** The request headers, a list of QueryParam. */
    public Object headers;
    /** The HttpResultSource that turns the answer into results. */
    public Object parser;
    /** The RequestCallback that gets the outcome. */
    public Object callback;
    /** The CancelCheck that decides which status codes reach the parser. */
    public Object paramsHandler;
    public boolean silent;
    public boolean useCache;
    public String searchWord;
    public boolean isReady;
    public boolean isLoaded;
    public Object dataHolder;
    public Object listener;
    public Object resultHolder;
    public Object fragmentView;
    public Object fragmentRef;
    public Object searchResults;
    public Object diagnosticResults;

    public void applyDiagnosticSearch() {
        // Does nothing until the fragment reference, search word, both flags and search results
        // are all set.
        if ((ApiConfig) fragmentRef == null || searchWord == null || !isReady || !isLoaded || (ArticleSearchResults) searchResults == null) {
            return;
        }
        FeedDiagnosticArticleDisplayRuleListResult diagnosticResult = (FeedDiagnosticArticleDisplayRuleListResult) diagnosticResults;
        ArrayList<DiagnosticArticleDisplayRuleDto> diagnosticList = null;
        // Without a rule result, diagnosticList stays null and the whole diagnostic block below is
        // skipped, leaving feedItem.article as it was.
        if (diagnosticResult != null) {
            diagnosticList = new ArrayList<>();
            for (DiagnosticArticleDisplayRule rule : diagnosticResult.diagnosticArticleDisplayRuleList) {
                diagnosticList.add(new DiagnosticArticleDisplayRuleDto(
                        rule.keyword1,
                        rule.keyword2,
                        new DiagnosticArticleDto(
                                rule.articleCd,
                                rule.pageTitle,
                                rule.topicCd,
                                rule.thumbImageUrl,
                                rule.detailUrl
                        )
                ));
            }
        }

        ArticleFreeWordSearchDto freeWordSearchDto = new ArticleFreeWordSearchDto(
                (ArticleSearchResults) searchResults,
                diagnosticList,
                searchWord
        );

        ArticleFwSearchResultFragment fragment = ((ArticleFwSearchResultFragment) ((ApiConfig) fragmentRef).owner);
        SearchItemsBuilder searchItemDtoBuilder = fragment.clipCache;
        FeedItem feedItem = fragment.pendingArticles;
        // A fragment no longer attached to an activity gets no view changes at all.
        if (fragment.getActivity() == null) {
            return;
        }

        if (freeWordSearchDto.diagnosticArticleDisplayRuleDtoList != null) {
            FwSearchAdapterDto.ArticleDto articleDto = null;
            // A diagnostic article is picked only when exactly one rule's keywords cover the whole search word
            String normalizedWord = freeWordSearchDto.searchWord.replace("\u3000", " ").trim();
            DiagnosticArticleDto diagnosticArticleDto = null;
            for (DiagnosticArticleDisplayRuleDto ruleDto : freeWordSearchDto.diagnosticArticleDisplayRuleDtoList) {
                List<KeywordList> keywordLists = new ArrayList<>();
                keywordLists.add(new KeywordList(ruleDto.keywords1));
                keywordLists.add(new KeywordList(ruleDto.keywords2));
                // Each keyword list in turn takes its first keyword contained in what remains and
                // replaces one literal occurrence of it with a space. For example, "tokyo cafe"
                // with lists [tokyo] and [cafe] leaves only spaces and matches, while "tokyo cafe
                // open" leaves " open" and does not.
                String remaining = normalizedWord;
                boolean allFound = true;
                for (KeywordList keywordList : keywordLists) {
                    String found = null;
                    for (Object keyword : keywordList.keywords) {
                        if (remaining.contains((String) keyword)) {
                            found = (String) keyword;
                            break;
                        }
                    }
                    if (found == null) {
                        allFound = false;
                        break;
                    }
                    // Pattern.quote makes replaceFirst treat the keyword literally, so regex
                    // characters in it cannot change the match.
                    remaining = remaining.replaceFirst(Pattern.quote(found), " ");
                }
                if (allFound && MiscUtils.isBlank(remaining)) {
                    // A second matching rule clears the first pick and stops, so an ambiguous
                    // search word shows no diagnostic article.
                    if (diagnosticArticleDto != null) {
                        diagnosticArticleDto = null;
                        break;
                    }
                    diagnosticArticleDto = ruleDto.article;
                }
            }
            if (diagnosticArticleDto != null) {
                articleDto = new FwSearchAdapterDto.ArticleDto();
                articleDto.isPickupDiagnosticsArticle = true;

                FwSearch fwSearch = new FwSearch();
                fwSearch.articleCd = diagnosticArticleDto.articleCd;
                fwSearch.pageTitle = diagnosticArticleDto.pageTitle;
                fwSearch.topicCd = diagnosticArticleDto.topicCd;
                fwSearch.thumbImageUrl = diagnosticArticleDto.thumbImageUrl;
                fwSearch.detailUrl = diagnosticArticleDto.detailUrl;
                articleDto.fwSearch = fwSearch;
            }

            // Assigned even when null, which clears any article picked by an earlier call.
            feedItem.article = articleDto;

            if (articleDto != null) {
                ArrayList<Object> feeds = new ArrayList<>();
                feeds.add(articleDto);
                fragment.updateClipState((ArrayList) feeds);
            }
        }

        ArticleSearchResults searchResult = freeWordSearchDto.articleSearchResults;
        ArrayList<Object> feeds = feedItem.items;

        FwSearchResultActivity activity = (FwSearchResultActivity) fragment.fragmentListener;
        if (fragment.getFirstLoad()) {
            TrackingHelper.track(activity.getApplication(), new FreeWordSearchArticleResultFeed());
            activity.loadingView.setVisibility(View.GONE);
        }
        fragment.setFirstLoad(false);

        // The empty layout shows only when there are no results and no diagnostic article either.
        if (searchResult.resultsAvailable == 0 && feedItem.article == null) {
            fragment.fwSearchEmptyLayout.setVisibility(View.VISIBLE);
            if (fragment.loadingView.isShown()) {
                fragment.loadingView.setVisibility(View.GONE);
            }
        } else if (fragment.page == 0) {
            if (searchResult.fwSearchList != null) {
                List<Object> itemList = FeedBuilder.buildSearchFeeds(searchResult.fwSearchList.fwSearch);
                fragment.updateClipState((ArrayList) itemList);
                feeds.addAll(itemList);
            }
            feedItem.total = searchResult.resultsAvailable;
            // The page marker is set to 3 before the builder populates the feed; it becomes 4
            // below once all available results are held.
            feedItem.page = 3;
            searchItemDtoBuilder.populate(feedItem);
            fragment.adapter.notifyDataSetChanged();
            fragment.resultRecyclerView.setVisibility(View.VISIBLE);
            if (fragment.loadingView.isShown()) {
                fragment.loadingView.setVisibility(View.GONE);
            }
        } else {
            List<Object> itemList = FeedBuilder.buildSearchFeeds(searchResult.fwSearchList.fwSearch);
            fragment.updateClipState((ArrayList) itemList);
            feedItem.page = 3;
            feeds.addAll(itemList);
            searchItemDtoBuilder.populate(feedItem);
            fragment.adapter.notifyDataSetChanged();
        }

        fragment.loadingFlag = false;
        // The page count advances after every applied response, so only the first one takes the
        // page 0 branch.
        fragment.page++;

        // Once the feed holds at least resultsAvailable items, for example 12 of 12, loading is
        // set and the list is rebuilt with the final page marker.
        if (searchResult.resultsAvailable <= feeds.size()) {
            fragment.loading = true;

            feedItem.page = 4;
            searchItemDtoBuilder.populate(feedItem);
            fragment.adapter.notifyDataSetChanged();
        }
    }
}
