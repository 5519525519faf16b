package app.home.loader;

import android.content.Context;
import android.text.TextUtils;

import app.util2.AppUtils;

import com.google.android.gms.internal.measurement.ClipAndCellHolder;


import app.api.ApiClient;
import app.api.ApiRequests;

import app.util6.QueryParam;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import net.Zenrorex.activity.home.HomeActivity;
import net.Zenrorex.dto.history.HistoryListDto;
import net.Zenrorex.dto.history.ProductHistoryDto;
import net.Zenrorex.preference.DokidokiClipPreference;

import o1.ParamUtils;

import app.clip.HistoryClock;

/**
 * Keeps browsing history, fetches its fairs in pages of 30, and then searches similar fairs for
 * unread products. pendingCount counts outstanding fair pages, and finishLoading does nothing
 * until it is zero.
 */
public final class HistoryLoader {

    public Context context;

    public ArrayList historyList;

    public boolean hasShown;

    public DokidokiClipPreference preferences;

    public HomeActivity activity;

    public boolean flag;

    public ClipAndCellHolder clipController;

    public HistoryClock repository;

    public ArrayList requests;

    public int pendingCount;

    public int resultCode;

    public ArrayList productRequests;

    public HistoryFairCallback historyCallback;
    public HistoryFairCallback fairCallback;

    /**
     * 閲覧履歴(最大30件)を保持し、業種ごとに30件ずつフェア検索する
     */
    public static void setHistory(HistoryLoader loader, ArrayList historyList) {
        if (!app.util3.AppUtils.isNullOrEmpty(historyList)) {
            loader.historyList.clear();
            if (historyList.size() > 30) {
                // Only the first 30 entries are kept, copied out of the caller's list. A list of
                // 30 or fewer is held by reference.
                loader.historyList = new ArrayList<>(historyList.subList(0, 30));
            } else {
                loader.historyList = historyList;
            }
            // With flag set, no fair pages are requested and the similar-fair step runs directly
            // on the history.
            if (loader.flag) {
                loader.finishLoading();
                return;
            }
            ArrayList productCodes01 = AppUtils.getProductCodes(loader.historyList, "01");
            ArrayList productCodes02 = AppUtils.getProductCodes(loader.historyList, "02");
            // Reset before counting so pendingCount equals exactly the pages queued below.
            loader.pendingCount = 0;
            loader.requests.clear();
            // start is 1-based. 65 codes give pages at start 1, 31 and 61, so three requests are
            // made.
            for (int start = 1; start <= productCodes01.size(); start += 30) {
                loader.pendingCount++;
                loader.addHistoryRequest(start, "01", productCodes01);
            }
            for (int start = 1; start <= productCodes02.size(); start += 30) {
                loader.pendingCount++;
                loader.addHistoryRequest(start, "02", productCodes02);
            }
        }
    }

    /**
     * Every page sends the full code list; only start differs, and count is fixed at 30.
     */
    public final void addHistoryRequest(final int start, final String gyoshuCd, final ArrayList productCodes) {
        ArrayList queryParamList = ApiClient.newParams().items;
        Iterator i = productCodes.iterator();
        while (i.hasNext()) {
            ParamUtils.addParam("productCd", (String)i.next(), queryParamList);
        }
        queryParamList.add(new QueryParam("gyoshuCd", gyoshuCd));
        queryParamList.add(new QueryParam("start", String.valueOf(start)));
        queryParamList.add(new QueryParam("count", String.valueOf(30)));
        if ("01".equals(gyoshuCd)) {
            ParamUtils.addParam("lightpackFlg", "1", queryParamList);
        }
        ParamUtils.addParam("currentDate", "1", queryParamList);
        requests.add(ApiRequests.searchFair(context, fairCallback, queryParamList));
    }

    public final void addProductRequest(String gyoshuCd, List productCodeList) {
        ArrayList queryParamList = ApiClient.newParams().items;
        queryParamList.add(new QueryParam("gyoshuCd", gyoshuCd));
        for (String productCode : (List<String>) productCodeList) {
            ParamUtils.addParam("productCd", productCode, queryParamList);
        }
        if ("01".equals(gyoshuCd)) {
            ParamUtils.addParam("lightpackFlg", "1", queryParamList);
        }
        productRequests.add(ApiRequests.searchSimilarFair(context, historyCallback, queryParamList));
    }

    /**
     * An unread type "1" product with booking-days code 3 shows the callout at once and skips
     * similar search. Products with code -2 are grouped as "01" if their client gyoshu code is
     * "01", and as "02" otherwise.
     */
    public final void finishLoading() {
        HomeActivity activity = this.activity;
        if (pendingCount > 0 || app.util3.AppUtils.isNullOrEmpty(historyList)) {
            return;
        }

        List readedProductCodeList = preferences.oldProductClipList;
        ArrayList productCodeList01 = new ArrayList<>();
        ArrayList productCodeListOther = new ArrayList<>();

        for (HistoryListDto history : (ArrayList<HistoryListDto>) historyList) {
            if (app.util3.AppUtils.isNullOrEmpty(history.productHistoryDto)) {
                continue;
            }
            for (ProductHistoryDto d : history.productHistoryDto) {
                if (TextUtils.equals("1", d.productType) && !readedProductCodeList.contains(d.productCd)) {
                    int bookingDaysCode = AppUtils.getBookingDaysCode(d);
                    if (bookingDaysCode == 3) {
                        resultCode = 3;
                        activity.showCallout();
                        activity.updateClipBadge();
                        return;
                    }
                    if (bookingDaysCode == -2 && !TextUtils.isEmpty(d.productCd)) {
                        if (TextUtils.equals(d.clientGyoshuCd, "01")) {
                            productCodeList01.add(d.productCd);
                            continue;
                        }
                        productCodeListOther.add(d.productCd);
                    }
                }
            }
        }

        if (app.util3.AppUtils.isNullOrEmpty(productCodeList01) && app.util3.AppUtils.isNullOrEmpty(productCodeListOther)) {
            return;
        }

        // Reset so the first similar-fair response with results can show the callout once.
        hasShown = false;

        productRequests.clear();
        // 30件ずつに分けて類似フェアを検索する
        int i = 0;
        // Chunks of at most 30, so 65 codes become sublists 0–30, 30–60 and 60–65.
        for (int listSize = productCodeList01.size(); i < listSize; i += 30) {
            addProductRequest("01", productCodeList01.subList(i, Math.min(i + 30, listSize)));
        }
        i = 0;
        for (int listSize = productCodeListOther.size(); i < listSize; i += 30) {
            addProductRequest("02", productCodeListOther.subList(i, Math.min(i + 30, listSize)));
        }
    }

}
