/*
 * Attaches recommended fair details to photos in ClientPhotoListActivity after a request succeeds.
 * onSuccess builds a map from photo product code to a display casette, copies matching casettes
 * onto photo items of photoAdapter, then refreshes the adapter. Start and error events do nothing.
 */
package net.Zenrorex.activity.hall;

import android.text.TextUtils;
import android.util.ArrayMap;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;

import app.hall.ui.ClientPhotoListAdapter;
import net.Zenrorex.dto.hall.ClientPhotoDto;
import net.Zenrorex.dto.ws.PhotoRecommendFairResults;
import net.Zenrorex.dto.ws.search.fair.Fair;
import net.Zenrorex.dto.ws.search.fair.PhotoFair;
import app.interceptor.RequestCallback;
import app.util2.AppUtils;
import app.util2.CommonUtil;

public final class PhotoRecommendFairCallback implements RequestCallback {
    public final ClientPhotoListActivity activity;

    public PhotoRecommendFairCallback(ClientPhotoListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStart2() {
    }

    @Override
    public void onSuccess(Object obj) {
        PhotoRecommendFairResults photoRecommendFairResults = (PhotoRecommendFairResults) obj;
        // Keys are photoProductCd values, and a duplicate code keeps the last fair read; entries
        // with a null fair or an empty code are skipped.
        ArrayMap arrayMap = new ArrayMap();
        if (!(photoRecommendFairResults == null || photoRecommendFairResults.photoRalneZo == null)) {
            for (PhotoFair photoFair : photoRecommendFairResults.photoRalneZo) {
                if (!(photoFair == null || photoFair.fair == null)) {
                    String str = photoFair.photoProductCd;
                    if (!TextUtils.isEmpty(str)) {
                        Fair fair = photoFair.fair;
                        if (fair != null) {
                            ClientPhotoDto.RecommendFairCasette recommendFairCasette = new ClientPhotoDto.RecommendFairCasette();
                            try {
                                // keeps the ParseException catch valid for a parser that does not declare it
                                if (false) {
                                    throw (ParseException) null;
                                }
                                // holdDate is parsed as a year-month-day date and shown as
                                // month/day plus weekday in the Japan locale; on a ParseException
                                // holdDate stays unset and the other fields are still filled.
                                recommendFairCasette.holdDate = new SimpleDateFormat("M/dE", Locale.JAPAN).format(CommonUtil.parseDateYmd(fair.holdDate));
                            } catch (ParseException unused) {
                            }
                            // The time range joins the start and end times, each passed through
                            // stripLeadingZeroPrefix, with a separator character between them.
                            recommendFairCasette.dateTime = AppUtils.stripLeadingZeroPrefix(fair.startTime) + "\uff5e" + AppUtils.stripLeadingZeroPrefix(fair.endTime);
                            recommendFairCasette.fairNm = fair.fairNm;
                            recommendFairCasette.fairImageUrl = AppUtils.toLargeThumbnailUrl(fair.fairImageUrl);
                            recommendFairCasette.productCd = fair.productCd;
                            arrayMap.put(str, recommendFairCasette);
                        }
                    }
                }
            }
        }
        // An empty map changes no item and skips the adapter refresh.
        if (!arrayMap.isEmpty()) {
            List photoOnlyItems = this.activity.photoAdapter.getPhotoOnlyItems();
            int size = photoOnlyItems.size();
            // Only every third item is checked, at indexes 0, 3, 6 and so on; with 7 items that is
            // 0, 3 and 6. Items without a match keep any casette they already had.
            for (int photoIndex = 0; photoIndex < size; photoIndex += 3) {
                ClientPhotoDto clientPhotoDto = (ClientPhotoDto) photoOnlyItems.get(photoIndex);
                if (!(clientPhotoDto == null || TextUtils.isEmpty(clientPhotoDto.productCd))) {
                    ClientPhotoDto.RecommendFairCasette casette = (ClientPhotoDto.RecommendFairCasette) arrayMap.get(clientPhotoDto.productCd);
                    if (casette != null) {
                        clientPhotoDto.recommendFairCasettes = casette;
                    }
                }
            }
            ClientPhotoListAdapter clientPhotoListAdapter = this.activity.photoAdapter;
            // Binding is disabled on the adapter before the full refresh is requested.
            clientPhotoListAdapter.setBindEnabled(false);
            clientPhotoListAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onError(int code) {
    }
}
