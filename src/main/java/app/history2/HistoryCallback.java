/*
 * Handles the responses of the history screen's searches, with mode choosing one of four kinds:
 * client search (0), fair search (1), recommended-fair search (2) and similar-fair search (any
 * other value). Each start, error or success lowers that mode's pending counter on the
 * HistoryActivity, and each success appends its results to a list the activity shares across
 * responses. Only the response that brings the counter below 1 merges the gathered results into
 * the activity's clientHistoryDtos and moves on. The similar-fair step then calls loadClientFairs,
 * the fair step calls requestProductDetails, and the recommended-fair step calls finishClientLoad.
 * Client searches chain themselves through loadHistoryPage, gyoshu "01" before "02".
 */
package app.history2;

import android.text.TextUtils;

import app.interceptor.RequestCallback;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import app.entity.ClientDetailEntity;
import app.entity.ProductDetailEntity;

import net.Zenrorex.activity.history.HistoryActivity;
import net.Zenrorex.dto.history.HistoryListDto;
import net.Zenrorex.dto.history.ProductHistoryDto;
import net.Zenrorex.dto.ws.RecomFairResults;
import net.Zenrorex.dto.ws.SearchClientResults;
import net.Zenrorex.dto.ws.SearchFairResults;
import net.Zenrorex.dto.ws.SearchSimilarFairResults;
import net.Zenrorex.dto.ws.search.client.Client;
import net.Zenrorex.dto.ws.search.fair.Fair;
import net.Zenrorex.dto.ws.search.fair.FairUketsukeStatus;

import app.util3.AppUtils;

public final class HistoryCallback implements RequestCallback {
    /**
     * Selects the branch in onStart2, onError and onSuccess: 0 client search, 1 fair search, 2
     * recommended-fair search, and any other value similar-fair search; it is fixed at
     * construction.
     */
    public final int mode;
    /**
     * Holds the pending counters, result lists and history entries that every callback of one load
     * reads and changes.
     */
    public final HistoryActivity activity;
    // The gyoshu code that a client search (mode 0) asked for.
    public String kbn;

    public HistoryCallback(HistoryActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    /**
     * Chains the next client search. Gyoshu "01" goes first, then "02", and the view refreshes
     * only when neither flag is set. pendingClientCount is raised before each request is sent, so
     * the later decrement balances it.
     */
    public void loadHistoryPage(boolean bigFlag, boolean juseiFlag) {
        HistoryActivity activity_ = activity;
        if (bigFlag) {
            activity_.pendingClientCount++;
            activity_.requestClientSearch(activity_.clientGyoshu01Ids, "01");
        } else if (juseiFlag) {
            activity_.pendingClientCount++;
            activity_.requestClientSearch(activity_.clientGyoshu02Ids, "02");
        } else {
            activity_.finishClientLoad();
        }
    }

    @Override
    public final void onStart2() {
        // On start, the mode's pending counter is lowered, as onError and onSuccess also do. For
        // every mode except 0, the list that onSuccess fills for that mode is emptied.
        switch (mode) {
            default: {
                HistoryActivity activity = this.activity;
                activity.pendingSimilarCount--;
                ArrayList<net.Zenrorex.dto.ws.search.similarfair.Fair> similarRalneZoError = activity.similarFairs;
                similarRalneZoError.clear();
                break;
            }
            case 1: {
                HistoryActivity activity = this.activity;
                activity.pendingProductCount--;
                ArrayList<Fair>  ralneZoError = activity.fairs;
                ralneZoError.clear();
                break;
            }
            case 2: {
                HistoryActivity activity = this.activity;
                activity.pendingClientFairCount--;
                ArrayList<net.Zenrorex.dto.ws.search.recomFair.Client> recommendedRalneZoError = activity.recommendedClients;
                recommendedRalneZoError.clear();
                break;
            }
            case 0: {
                this.activity.pendingClientCount--;
                break;
            }
        }
    }

    @Override
    public final void onError(int errorCode) {
        switch (mode) {
            default: {
                HistoryActivity activity = this.activity;
                // Every error adds to pendingErrors. Only the last outstanding request clears the
                // list and runs the completion step, which also discards results that earlier
                // successes gathered.
                int errorCount = --activity.pendingSimilarCount;
                activity.pendingErrors++;
                if (errorCount < 1) {
                    activity.similarFairs.clear();
                    activity.loadClientFairs();
                }
                return;
            }
            case 1: {
                HistoryActivity activity = this.activity;
                int ralneZoErrorCount = --activity.pendingProductCount;
                activity.pendingErrors++;
                // A failed last fair search skips the product merge and requestProductDetails,
                // goes straight to finishClientLoad, then calls showNetworkErrorIfNeeded.
                if (ralneZoErrorCount < 1) {
                    activity.fairs.clear();
                    activity.finishClientLoad();
                    HistoryActivity.showNetworkErrorIfNeeded(activity);
                }
                return;
            }
            case 2: {
                HistoryActivity activity = this.activity;
                int recommendedFairErrorCount = --activity.pendingClientFairCount;
                activity.pendingErrors++;
                // As with fair errors, the last failed recommended-fair search drops the gathered
                // clients and ends the load, then calls showNetworkErrorIfNeeded.
                if (recommendedFairErrorCount < 1) {
                    activity.recommendedClients.clear();
                    activity.finishClientLoad();
                    HistoryActivity.showNetworkErrorIfNeeded(activity);
                }
                return;
            }
            case 0: {
                HistoryActivity activity = this.activity;
                int clientErrorCount = --activity.pendingClientCount;
                activity.pendingErrors++;
                // A failed client search never calls loadHistoryPage, so the other gyoshu is not
                // searched even when ids remain; the last outstanding one ends the load.
                if (clientErrorCount < 1) {
                    activity.finishClientLoad();
                }
                return;
            }
        }
    }

    @Override
    public final void onSuccess(Object result) {
        HistoryActivity activity;
        switch (mode) {
            default: {
                // The result is cast to the type this mode expects, so a result of another type
                // throws ClassCastException here.
                SearchSimilarFairResults similarFairResults = (SearchSimilarFairResults) result;
                activity = this.activity;
                activity.pendingSimilarCount--;
                if (similarFairResults != null) {
                    net.Zenrorex.dto.ws.search.similarfair.RalneZo similarRalneZo = similarFairResults.ralneZo;
                    if (similarRalneZo != null) {
                        List similarFairItems = similarRalneZo.fair;
                        // Items count only when both totals are positive; for example,
                        // resultsAvailable 5 with resultsReturned 0 adds nothing even if the list
                        // has entries.
                        if (similarFairItems != null
                                && similarFairResults.resultsAvailable > 0
                                && similarFairResults.resultsReturned > 0) {
                            Iterator similarRalneZoIter = similarFairItems.iterator();
                            while (similarRalneZoIter.hasNext()) {
                                net.Zenrorex.dto.ws.search.similarfair.Fair similarFair = (net.Zenrorex.dto.ws.search.similarfair.Fair) similarRalneZoIter.next();
                                activity.similarFairs.add(similarFair);
                            }
                        }
                    }
                }
                // Responses that leave requests outstanding stop after accumulating; only the last
                // one goes on to merge into the history.
                if (activity.pendingSimilarCount >= 1) {
                    return;
                }
                ArrayList<net.Zenrorex.dto.ws.search.similarfair.Fair> similarRalneZo = activity.similarFairs;
                if (similarRalneZo.size() != 0) {
                    // For each history entry of clientType "1", products are scanned in order. The
                    // first product whose productCd equals any gathered similar fair's productCd
                    // gets a new similar-fair entry inserted just after it.
                    Iterator historyListIter = activity.clientHistoryDtos.iterator();
                    historyLoop:
                    while (historyListIter.hasNext()) {
                        HistoryListDto dto = (HistoryListDto) historyListIter.next();
                        if ("1".equals(dto.clientType) && dto.productHistoryDto != null) {
                            for (int index = 0; index < dto.productHistoryDto.size(); index++) {
                                ProductDetailEntity entity = (ProductHistoryDto) dto.productHistoryDto.get(index);
                                for (net.Zenrorex.dto.ws.search.similarfair.Fair fair : similarRalneZo) {
                                    if (TextUtils.equals(entity.productCd, fair.productCd)) {
                                        ProductHistoryDto productHistoryDto = new ProductHistoryDto();
                                        productHistoryDto.fairOnFlag = true;
                                        // With no clientInfo, the new entry keeps clientCd and
                                        // clientGyoshuCd unset; it is still filled from the fair
                                        // and inserted.
                                        if (fair.similarFair.clientInfo != null) {
                                            productHistoryDto.clientCd = fair.similarFair.clientInfo.clientCd;
                                            productHistoryDto.clientGyoshuCd = fair.similarFair.clientInfo.gyoshuCd;
                                        }
                                        productHistoryDto.similarFairCd = fair.productCd;
                                        productHistoryDto.markSimilarFair();
                                        HistoryActivity.copyFairToProductHistory(activity, productHistoryDto, fair.similarFair);
                                        // For example, with products [A, B] where B matches, the
                                        // new entry lands at index 2, right after B. Leaving the
                                        // entry at once also keeps the index loop from visiting
                                        // the entry it just inserted.
                                        dto.productHistoryDto.add(index + 1, productHistoryDto);
                                        // At most one similar fair is inserted per history entry
                                        continue historyLoop;
                                    }
                                }
                            }
                        }
                    }
                    // Both branches end in loadClientFairs, so the similar-fair step hands off to
                    // the client-fair step whether or not anything matched; the list is emptied
                    // for the next load.
                    activity.similarFairs.clear();
                    activity.loadClientFairs();
                } else {
                    activity.loadClientFairs();
                }
                break;
            }
            case 1: {
                SearchFairResults ralneZoResults = (SearchFairResults) result;
                activity = this.activity;
                // Within this mode, the decrement, the accumulation and the merge all happen under
                // lock, so concurrent responses see one consistent count.
                synchronized (activity.lock) {
                    HistoryActivity historyActivity = this.activity;
                    historyActivity.pendingProductCount--;
                    // A response adds its fairs only when it carries a non-empty fair list; null
                    // or empty responses still count toward the decrement above.
                    if (ralneZoResults != null && ralneZoResults.ralneZo != null && !AppUtils.isNullOrEmpty(ralneZoResults.ralneZo.fair)) {
                        historyActivity.fairs.addAll(ralneZoResults.ralneZo.fair);
                    }
                    // On the last response, every product of each clientType "1" entry is matched
                    // by productCd against the gathered fairs. The first matching fair sets
                    // fairOnFlag, copies its details and takes the uketsuke method and reservation
                    // URL. No match, or no fairs at all, sets fairOnFlag to false.
                    if (historyActivity.pendingProductCount < 1) {
                        Iterator historyListIter = historyActivity.clientHistoryDtos.iterator();
                        while (true) {
                            if (historyListIter.hasNext()) {
                                HistoryListDto dto = (HistoryListDto) historyListIter.next();
                                if ("1".equals(dto.clientType) && dto.productHistoryDto != null) {
                                    Iterator productIterator = dto.productHistoryDto.iterator();
                                    while (productIterator.hasNext()) {
                                        ProductHistoryDto historyDto = (ProductHistoryDto) productIterator.next();
                                        if (historyActivity.fairs.size() > 0) {
                                            Iterator ralneZoIter = historyActivity.fairs.iterator();
                                            while (true) {
                                                if (ralneZoIter.hasNext()) {
                                                    Fair fair = (Fair) ralneZoIter.next();
                                                    if (TextUtils.equals(fair.productCd, historyDto.productCd)) {
                                                        historyDto.fairOnFlag = true;
                                                        HistoryActivity.copyFairToProductHistory(historyActivity, historyDto, fair);
                                                        FairUketsukeStatus status = fair.fairUketsukeStatus;
                                                        historyDto.uketsukeHowKbn = status.uketsukeHowKbn;
                                                        historyDto.fairYoyakuUrl = status.fairYoyakuUrl;
                                                        break;
                                                    }
                                                    continue;
                                                }
                                                // Reached only when the fair iterator runs out
                                                // without a productCd match.
                                                historyDto.fairOnFlag = false;
                                                break;
                                            }
                                        } else {
                                            historyDto.fairOnFlag = false;
                                        }
                                    }
                                }
                                continue;
                            }
                            // The gathered fairs are dropped before product details are requested,
                            // so the next load starts from an empty list.
                            historyActivity.fairs.clear();
                            HistoryActivity.requestProductDetails(historyActivity);
                            break;
                        }
                    }
                }
                break;
            }
            case 2: {
                RecomFairResults recommendedFairResults = (net.Zenrorex.dto.ws.RecomFairResults) result;
                activity = this.activity;
                activity.pendingClientFairCount--;
                ArrayList<net.Zenrorex.dto.ws.search.recomFair.Client> recommendedRalneZo = activity.recommendedClients;
                if (recommendedFairResults != null) {
                    // As in the similar-fair step, clients are read only when both the available
                    // and returned counts are positive.
                    boolean available = recommendedFairResults.resultsAvailable > 0 && recommendedFairResults.resultsReturned > 0;
                    if (available) {
                        for (net.Zenrorex.dto.ws.search.recomFair.Client client : recommendedFairResults.clientList.client) {
                            if (client != null && client.ralneZo != null && client.ralneZo.fair != null && client.ralneZo.fair.size() > 0) {
                                // Only clients of gyoshu "01" or "02" that carry at least one fair
                                // are kept; any other gyoshu is dropped even with fairs.
                                if ("01".equals(client.gyoshuCd) || "02".equals(client.gyoshuCd)) {
                                    recommendedRalneZo.add(client);
                                }
                            }
                        }
                    }
                }
                if (activity.pendingClientFairCount < 1) {
                    // With nothing gathered, the load ends without the showNetworkErrorIfNeeded
                    // call made on the other path.
                    if (recommendedRalneZo.size() == 0) {
                        activity.finishClientLoad();
                    } else {
                        // For each recommended client, the first history entry with gyoshu "01" or
                        // "02", a product list and the same clientCd gets a recommendation
                        // appended at its end. The recommendation is built from that client's
                        // first fair, and the break limits each client to one entry.
                        Iterator recRalneZoIter = recommendedRalneZo.iterator();
                        while (recRalneZoIter.hasNext()) {
                            net.Zenrorex.dto.ws.search.recomFair.Client recomClient = (net.Zenrorex.dto.ws.search.recomFair.Client) recRalneZoIter.next();
                            Iterator historyListIter = activity.clientHistoryDtos.iterator();
                            while (historyListIter.hasNext()) {
                                HistoryListDto dto = (HistoryListDto) historyListIter.next();
                                if (dto.productHistoryDto != null && ("01".equals(dto.clientGyoshuCd) || "02".equals(dto.clientGyoshuCd)) && TextUtils.equals(dto.clientCd, recomClient.clientCd)) {
                                    ProductHistoryDto productHistoryDto = new ProductHistoryDto();
                                    productHistoryDto.clientCd = recomClient.clientCd;
                                    productHistoryDto.clientGyoshuCd = recomClient.gyoshuCd;
                                    productHistoryDto.isFairRecommend = true;
                                    productHistoryDto.fairOnFlag = true;
                                    HistoryActivity.copyFairToProductHistory(activity, productHistoryDto, recomClient.ralneZo.fair.get(0));
                                    dto.productHistoryDto.add(productHistoryDto);
                                    break;
                                }
                            }
                        }
                        recommendedRalneZo.clear();
                        activity.finishClientLoad();
                        HistoryActivity.showNetworkErrorIfNeeded(activity);
                    }
                }
                break;
            }
            case 0: {
                SearchClientResults clientListResults = (SearchClientResults) result;
                activity = this.activity;
                activity.pendingClientCount--;
                synchronized (this) {
                    // The flags use the id list sizes before this response removes any matches: 31
                    // ids gives true, 30 gives false. These are the values handed to
                    // loadHistoryPage below.
                    boolean bigFlag = this.activity.clientGyoshu01Ids.size() > 30;
                    boolean juseiFlag = this.activity.clientGyoshu02Ids.size() > 30;
                    boolean removed = false;
                    if (clientListResults == null || clientListResults.clientList == null || AppUtils.isNullOrEmpty(clientListResults.clientList.client)) {
                        // The same search would answer the same again, so its gyoshu is not
                        // asked again: "01" goes on to "02", and "02" ends the load.
                        loadHistoryPage(false, "01".equals(kbn) && juseiFlag);
                    } else {
                        HistoryActivity historyActivity = this.activity;
                        // For each history entry, the returned clients are scanned for the first
                        // one with the same clientCd. A match sets the entry's image from hallInfo
                        // and removes that clientCd from the id list of the entry's gyoshu;
                        // removed records whether any removal took effect.
                        for (int i = 0; i < historyActivity.clientHistoryDtos.size(); i++) {
                            ClientDetailEntity entity = (HistoryListDto) historyActivity.clientHistoryDtos.get(i);
                            Iterator clientListIter = clientListResults.clientList.client.iterator();
                            while (true) {
                                boolean clientCdMatches;
                                if (clientListIter.hasNext()) {
                                    net.Zenrorex.dto.ws.search.client.Client client = (Client) clientListIter.next();
                                    // A different clientCd moves on to the next returned client;
                                    // the break below is reached after the first match or when the
                                    // clients run out.
                                    if (!TextUtils.equals(entity.clientCd, client.clientCd)) continue;
                                    ((HistoryListDto) historyActivity.clientHistoryDtos.get(i)).clientImageUrl = client.hallInfo.mainImageUrl;
                                    if ("01".equals(entity.clientGyoshuCd)) {
                                        removed |= historyActivity.clientGyoshu01Ids.remove(entity.clientCd);
                                    } else {
                                        clientCdMatches = "02".equals(entity.clientGyoshuCd);
                                        if (clientCdMatches) {
                                            removed |= historyActivity.clientGyoshu02Ids.remove(entity.clientCd);
                                        }
                                    }
                                }
                                break;
                            }
                        }
                        // If any id was removed, the chain runs with the earlier flags. For
                        // example, "01" starting with 45 ids searches "01" again with the ids
                        // left. Otherwise it behaves as if the result had been empty.
                        if (removed) {
                            loadHistoryPage(bigFlag, juseiFlag);
                        } else {
                            loadHistoryPage(false, "01".equals(kbn) && juseiFlag);
                        }
                    }
                }
                break;
            }
        }
    }
}
