/*
 * Handles the replies of four request stages for a ClipHallFragment, with kind choosing the stage:
 * 0 loads a banner image, 1 merges client search results into the pending history, 2 applies fair
 * search results, and any other value inserts similar fairs. Stages share the fragment's pending
 * counters, pendingHistory and the two product-code lists. Kind 1 starts kind 2 work: when its
 * last outstanding reply arrives, it issues fair page requests and counts each one in
 * pendingFairCount. onStart2 zeroes the counter for its stage, and each reply handled for an added
 * fragment decrements it.
 */
package app.clip.ui2;

import android.content.Context;
import android.text.TextUtils;

import app.common.MiscUtils;
import app.imageconfig.ImageDisplayOptions;
import checks.SizeChecks;
import holder.ActivityHolder;
import app.home2.UserAgentConstants;
import scale.ArticleHolder;
import scale.FixedWidthScaler;
import scale.ImageScaler;
import scale.OriginalScaler;
import app.imageconfig.EmptyList;
import app.interceptor.RequestCallback;
import app.util2.CommonUtil;
import app.util3.AppUtils;
import guide.BitmapCallback;

import java.util.Iterator;

import net.Zenrorex.activity.clip.fragment.ClipHallFragment;
import net.Zenrorex.dto.history.HistoryListDto;
import net.Zenrorex.dto.history.ProductHistoryDto;
import net.Zenrorex.dto.ws.IncludeBannerResults;
import net.Zenrorex.dto.ws.SearchClientResults;
import net.Zenrorex.dto.ws.SearchFairResults;
import net.Zenrorex.dto.ws.SearchSimilarFairResults;
import net.Zenrorex.dto.ws.search.client.Client;
import net.Zenrorex.dto.ws.search.similarfair.Fair;

public final class ClipHallCallback implements RequestCallback {
    public final int kind;
    public final ClipHallFragment fragment;

    public ClipHallCallback(ClipHallFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;

    }

    private final void doNothing() {
    }

    // Only the first product with a matching similar fair gets an entry inserted after it.
    public void addSimilarFairs(SearchSimilarFairResults results, HistoryListDto input) {
        // Products are walked by index so the new entry can go in at i + 1, and the return right
        // after the insert ends the walk before the changed list is read again. Example: products
        // A, B, C with a similar fair for B become A, B, B2, C.
        for (int i = 0; i < input.productHistoryDto.size(); i++) {
            ProductHistoryDto childHistoryDto = input.productHistoryDto.get(i);
            for (Fair similarFairDto : results.ralneZo.fair) {
                if (TextUtils.equals(childHistoryDto.productCd, similarFairDto.productCd)) {
                    ProductHistoryDto similarFair = new ProductHistoryDto();
                    AppUtils.applyFairInfo(fragment.context, input, similarFair, similarFairDto.similarFair);
                    // The new entry and its parent point at each other: parentSimilarFairCd names
                    // the parent, and the parent's similarFairCd takes the new entry's productCd
                    // after applyFairInfo has run.
                    similarFair.parentSimilarFairCd = childHistoryDto.productCd;
                    similarFair.markSimilarFair();
                    childHistoryDto.similarFairCd = similarFair.productCd;
                    input.productHistoryDto.add(i + 1, similarFair);
                    return;
                }
            }
        }
    }

    @Override
    public final void onStart2() {
        // Resets the counter this stage owns, so a fresh round of requests counts from zero; the
        // banner stage keeps no counter.
        switch (this.kind) {
            case 0:
               
                break;
            case 1:
                fragment.pendingClientCount = 0;
                break;
            case 2:
                fragment.pendingFairCount = 0;
                break;
            default:
                fragment.pendingProductCount = 0;
                break;
        }
    }

    @Override
    public final void onError(int errorCode) {
        // The banner stage drops the banner item and ignores the code, while the other stages pass
        // the code to handleLoadError. No pending counter is decremented here.
        switch (this.kind) {
            case 0:
                ClipHallFragment.removeBannerItem(fragment);
               
                break;
            case 1:
               
                ClipHallFragment.handleLoadError(fragment, errorCode);
               
                break;
            case 2:
                
                ClipHallFragment.handleLoadError(fragment, errorCode);
                
                break;
            default:
               
                ClipHallFragment.handleLoadError(fragment, errorCode);
               
                break;
        }
    }

    @Override
    public final void onSuccess(Object _results) {
        switch (this.kind) {
            case 0:
            {
                IncludeBannerResults results = (IncludeBannerResults) _results;
                ClipHallFragment me = (ClipHallFragment)fragment;

                // A missing or empty image URL is treated as a banner error; since kind is 0,
                // onError removes the banner item and the 0 passed as the code is not used.
                if (results == null || TextUtils.isEmpty(results.image)) onError(0);
                else {
                    me.bannerItem.bannerResults = results;
                    Context context = me.context;
                    String imgUrl = results.image;

                    EmptyList filters = EmptyList.INSTANCE;
                    // Target width is the display width less 40 dp. Example: on a 1080-pixel
                    // display where dpToPx returns 120 for 40, the width is 960 and a
                    // FixedWidthScaler of 960 is used. A width of zero or less keeps the
                    // original-size scaler.
                    int desiredWidth = CommonUtil.getDisplaySize(context).x;
                    desiredWidth -= CommonUtil.dpToPx(me.context, 40);

                    OriginalScaler originalScaler = OriginalScaler.INSTANCE;
                    ImageScaler sizeScaler = originalScaler;
                    if (desiredWidth > 0) {
                        SizeChecks.check(desiredWidth);
                        sizeScaler = new FixedWidthScaler(desiredWidth);
                    }

                    ArticleHolder articleHolder = new ArticleHolder(sizeScaler, originalScaler);

                    String userAgent = UserAgentConstants.userAgent;

                    BitmapCallback bitmapCallback = new BitmapCallback(2, me);
                

                ActivityHolder act = new ActivityHolder(25, this);

                    ImageDisplayOptions options = new ImageDisplayOptions(filters, articleHolder, false, userAgent, true, bitmapCallback, act);

                    MiscUtils.loadImage(context, imgUrl, options);
                }

                break;
            }
            case 1:
            {
                SearchClientResults hall = (SearchClientResults) _results;
                synchronized (ClipHallCallback.this) {
                    // If the fragment is no longer added, loading stops and the reply is dropped
                    // without changing any counter.
                    if (!fragment.isAdded()) {
                        ClipHallFragment.stopLoading(fragment);
                    } else {
                        // An empty or missing result still counts as one answered request. What is
                        // loaded so far is appended, and the last reply still starts the fair searches.
                        boolean noClients = hall == null || hall.clientList == null || AppUtils.isNullOrEmpty(hall.clientList.client) || hall.resultsAvailable <= 0 || hall.resultsReturned <= 0;
                        // pendingClientCount > 1 means this is not the last outstanding reply,
                        // because the count is decremented only after this test.
                        if (noClients && (fragment.skipFairSearch || fragment.pendingClientCount > 1)) {
                            --fragment.pendingClientCount;
                            fragment.appendLoadedItems();
                        } else {
                            // The !noClients test in the loop condition skips matching for an
                            // empty reply, so hall.clientList is never read in that case.
                            for (int i = 0; !noClients && i < fragment.pendingHistory.size(); ++i) {
                                HistoryListDto historyDto = (HistoryListDto) fragment.pendingHistory.get(i);
                                // Only history entries whose clientGyoshuCd is "01" or "02" are
                                // matched, and the inner loop stops at the first client with the
                                // same clientCd.
                                if (TextUtils.equals(historyDto.clientGyoshuCd, "01") || TextUtils.equals(historyDto.clientGyoshuCd, "02")) {
                                    for (Client client : hall.clientList.client)
                                        if (TextUtils.equals(historyDto.clientCd, client.clientCd)) {
                                            if (!AppUtils.isNullOrEmpty(historyDto.productHistoryDto)) {
                                                // Codes collected with "01" go to clientSectionA and
                                                // codes collected with "02" go to clientSectionB;
                                                // both lists feed the fair page requests below.
                                                fragment.clientSectionA.addAll(AppUtils.collectProductCodes("01", historyDto.productHistoryDto));
                                                fragment.clientSectionB.addAll(AppUtils.collectProductCodes("02", historyDto.productHistoryDto));
                                            }
                                            AppUtils.applyClientInfo(fragment.context, historyDto, client);
                                            break;
                                        }
                                }
                            }
                            // This local names the same object as the field; the count drops
                            // before the tests below so that the last reply sees zero.
                            ClipHallFragment fragment = ClipHallCallback.this.fragment;
                            --fragment.pendingClientCount;
                            if (fragment.skipFairSearch) {
                                fragment.appendLoadedItems();
                            } else if (ClipHallCallback.this.fragment.pendingClientCount < 1) {
                                // When both code lists are empty, loaded items are appended now,
                                // because neither loop below issues a request.
                                if (AppUtils.isNullOrEmpty(fragment.clientSectionA) && AppUtils.isNullOrEmpty(ClipHallCallback.this.fragment.clientSectionB))
                                    ClipHallCallback.this.fragment.appendLoadedItems();
                                // One fair page request is issued per step of 30 codes, with the
                                // start position i beginning at 1. Example: 65 codes in
                                // clientSectionA give i = 1, 31 and 61, which means three
                                // loadProductPage calls and pendingFairCount raised by 3.
                                for (int i = 1; i <= fragment.clientSectionA.size(); i += 30) {
                                    fragment = ClipHallCallback.this.fragment;
                                    ++fragment.pendingFairCount;
                                    ClipHallFragment.loadProductPage(fragment, i, fragment.clientSectionA, "01");
                                }
                                for (int i = 1; i <= fragment.clientSectionB.size(); i += 30) {
                                    fragment = ClipHallCallback.this.fragment;
                                    ++fragment.pendingFairCount;
                                    ClipHallFragment.loadProductPage(fragment, i, fragment.clientSectionB, "02");
                                }
                            }
                        }
                    }
                }
                break;
            }
            case 2:
            {
                SearchFairResults fair = (SearchFairResults) _results;
                synchronized (ClipHallCallback.this) {
                    if (!fragment.isAdded()) {
                        ClipHallFragment.stopLoading(fragment);
                    } else {
                        ClipHallFragment fragment = ClipHallCallback.this.fragment;
                        // The count drops for every reply, empty or not, so the last fair reply
                        // reaches zero even if it carried no fairs.
                        --fragment.pendingFairCount;
                        if (fair == null || fair.ralneZo == null || AppUtils.isNullOrEmpty(fair.ralneZo.fair) || fair.resultsAvailable <= 0 || fair.resultsReturned <= 0)
                            ;
                        else {
                            // Each returned fair is offered to every pending history entry that
                            // has a product list, so the work grows with fairs times entries.
                            for (net.Zenrorex.dto.ws.search.fair.Fair dto : fair.ralneZo.fair) {
                                for (int j = 0; j < fragment.pendingHistory.size(); j++) {
                                    HistoryListDto pendingDto = (HistoryListDto) ClipHallCallback.this.fragment.pendingHistory.get(j);
                                    if (pendingDto.productHistoryDto != null) {
                                        AppUtils.updateProductHistory(ClipHallCallback.this.fragment.context, fair, dto, pendingDto);
                                    }
                                }
                            }
                        }
                        fragment = ClipHallCallback.this.fragment;
                        // It goes on to loadPagedProducts only when nothing is loaded yet, this
                        // was the last fair reply, and there is no load-more item.
                        if(fragment.loadedHistory.size() == 0){
                                if (fragment.pendingFairCount < 1 && !ClipHallCallback.this.fragment.hasLoadMoreItem())
                                    ClipHallCallback.this.fragment.loadPagedProducts(ClipHallCallback.this.fragment.pendingHistory);
                        }
                        ClipHallCallback.this.fragment.appendLoadedItems();
                    }
                }
                break;
            }
            default:
            {
                SearchSimilarFairResults similar = (SearchSimilarFairResults) _results;
                synchronized (ClipHallCallback.this) {
                    if (!fragment.isAdded()) {
                        ClipHallFragment.stopLoading(fragment);
                    } else {
                        // Unlike the fair stage, the result counts are not checked here; any reply
                        // with a non-empty fair list is applied.
                        ClipHallCallback.this.fragment.pendingProductCount--;
                        if (similar == null || similar.ralneZo == null || AppUtils.isNullOrEmpty(similar.ralneZo.fair)) {
                            ;
                        } else {
                            // Through addSimilarFairs, each pending entry with products gets at
                            // most one similar-fair insertion per reply.
                            Iterator iterator = ClipHallCallback.this.fragment.pendingHistory.iterator();
                            while (iterator.hasNext()) {
                                HistoryListDto dto = (HistoryListDto) iterator.next();
                                if (!AppUtils.isNullOrEmpty(dto.productHistoryDto))
                                    addSimilarFairs(similar, dto);
                            }
                        }
                        ClipHallCallback.this.fragment.appendLoadedItems();
                    }
                }
                break;
            }
        }
    }
}
