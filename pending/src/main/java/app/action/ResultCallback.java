package app.action;

import android.app.Activity;
import android.view.View;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import android.widget.TextView;
import app.feed3.FeedBuilder;
import app.interceptor.RequestCallback;
import clip.ClipManager;
import net.Zenrorex.dto.ws.MemberClipExtAddResults;
import app.date.E6Point;
import app.util2.AppUtils;
import app.util4.AppHelpers;
import json.PickupArticleHolder;
import net.Zenrorex.activity.guide.GuideTaskCheckListActivity;
import net.Zenrorex.activity.hall.ClientAccessActivity;
import net.Zenrorex.activity.hall.ClientPhotoBaseActivity;
import net.Zenrorex.activity.hall.HallDetailBaseActivity;
import net.Zenrorex.activity.hall.SearchClientListFeelingActivity;
import net.Zenrorex.activity.hall.fragment.ClientBasicClipFragment;
import net.Zenrorex.activity.hall.fragment.ClientBasicHistoryFragment;
import net.Zenrorex.activity.hall.fragment.ClientRalneZoFragment;
import net.Zenrorex.activity.feed.fragment.FeedRankingFragment;
import net.Zenrorex.activity.hall.fragment.SearchClientConditionModal;
import net.Zenrorex.activity.history.ReserveHistoryActivity;
import net.Zenrorex.activity.map.MapMainActivity;
import net.Zenrorex.R;
import net.Zenrorex.dto.ws.ClientShopResults;
import net.Zenrorex.dto.ws.FeedStrideResults;
import net.Zenrorex.dto.ws.ReserveHistoryResults;
import net.Zenrorex.dto.ws.SearchClientResults;
import net.Zenrorex.dto.ws.map.clientshop.ClientShop;
import net.Zenrorex.dto.map.ClientShopDto;

/**
 * The result of one request, screen or tap, by kind: API responses of the hall screens (10, 13,
 * 15, 16, 19, 20, 22), of the reservation history (5), of ranks 16 to 50 of the ranking feed (2),
 * of the hall count of the condition modal (23) and of the shop map's search (24), the check-list
 * filter's result (23), and the QR reader's close button (0).
 */
public final class ResultCallback implements RequestCallback, View.OnClickListener, ActivityResultCallback<ActivityResult> {
    public final int kind;
    public final Object target;

    public ResultCallback(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onClick(View view) {
        // kind 0: the close button ends the screen.
        ((Activity) target).finish();
    }

    @Override
    public void onActivityResult(ActivityResult result) {
        // kind 23: the filter screen changed the shown tasks.
        if (result.getResultCode() == Activity.RESULT_OK) {
            ((GuideTaskCheckListActivity) target).reloadContent();
        }
    }

    @Override
    public void onStart2() {
    }

    @Override
    public void onSuccess(Object result) {
        switch (kind) {
            case 2: {
                // The rows after the first 15 go below them, and the list ends with the blank footer.
                FeedRankingFragment fragment = (FeedRankingFragment) target;
                FeedStrideResults results = (FeedStrideResults) result;
                fragment.listView.removeFooterView(fragment.loadingFooter);
                if (results != null && results.strideFeedList != null) {
                    fragment.feedAdapter.addAll(FeedBuilder.buildStrideFeeds(results, 35));
                    fragment.listView.addFooterView(fragment.getBlankFooterView());
                }
                return;
            }
            case 23: {
                SearchClientConditionModal modal = (SearchClientConditionModal) target;
                SearchClientResults results = (SearchClientResults) result;
                if (modal.getDialog() != null && results != null) {
                    TextView hallCount = modal.getDialog().findViewById(R.id.hall_count_text);
                    hallCount.setText(String.valueOf(results.resultsAvailable));
                }
                return;
            }
            case 24: {
                onShopsLoaded((MapMainActivity) target, (ClientShopResults) result);
                return;
            }
            case 5: {
                ReserveHistoryActivity activity = (ReserveHistoryActivity) target;
                ReserveHistoryResults results = (ReserveHistoryResults) result;
                activity.pendingRequest = null;
                activity.dismissProgressDialog();
                activity.adapter.addAll(AppHelpers.toReserveHistoryDtos(results));
                activity.page += results == null ? 0 : results.resultsReturned;
                activity.headerView.setVisibility(View.VISIBLE);
                activity.showFooter(results != null && results.resultsAvailable >= activity.page);
                activity.showEmptyState(activity.adapter.getCount() == 0);
                return;
            }
            case 10:
                ((ClientAccessActivity) target).onFairLoaded(result);
                return;
            case 13:
                ((ClientPhotoBaseActivity) target).onPhotosLoaded(result);
                return;
            case 15:
                ((HallDetailBaseActivity) target).onClientResults(result);
                return;
            case 16:
                ((SearchClientListFeelingActivity) target).onClientsLoaded(result);
                return;
            case 19:
                ((ClientBasicClipFragment) target).onShimidashiLoaded(result);
                return;
            case 20:
                ((ClientBasicHistoryFragment) target).onShimidashiLoaded(result);
                return;
            case 22:
                ((ClientRalneZoFragment) target).onFairsLoaded(result);
                return;
            case 29:
                // A clip asked for by a web page.
                ((ClipManager) target).onClipAdded((MemberClipExtAddResults) result);
                return;
            default:
        }
    }

    @Override
    public void onError(int code) {
        switch (kind) {
            case 29:
                ((ClipManager) target).onClipError(code);
                return;
            case 2: {
                // The ranks 16 to 50 button comes back, so the user can ask again.
                FeedRankingFragment fragment = (FeedRankingFragment) target;
                fragment.listView.removeFooterView(fragment.loadingFooter);
                fragment.listView.addFooterView(fragment.allArticleFooter);
                return;
            }
            case 24: {
                MapMainActivity activity = (MapMainActivity) target;
                activity.hideLoading();
                activity.showConnectError();
                return;
            }
            case 5: {
                ReserveHistoryActivity activity = (ReserveHistoryActivity) target;
                activity.pendingRequest = null;
                activity.dismissProgressDialog();
                activity.showEmptyState(activity.adapter.getCount() == 0);
                return;
            }
            case 10:
            case 13:
            case 15:
            case 16:
                ((Activity) target).runOnUiThread(() -> ((HallErrorHost) target).onLoadError(code));
                return;
            case 19:
            case 20:
            case 22:
                ((HallErrorHost) target).onLoadError(code);
                return;
            default:
        }
    }

    /**
     * A page of shops found for the map: the first page replaces the shops shown before, each shop
     * gets its marker at its point (Tokyo datum, like the map's other points), the next page is
     * asked for while the search has more, and the count and list cover the shops in view.
     */
    private static void onShopsLoaded(MapMainActivity activity, ClientShopResults results) {
        activity.hideLoading();
        if (results == null || results.clientShopList == null || results.clientShopList.clientShop == null) {
            activity.filterShopsInBounds(MapMainActivity.getVisibleBounds(activity.mapView, false));
            return;
        }
        if (results.resultsStart <= 1) {
            activity.shopStore.releaseAndClear();
        }
        activity.resultCount = results.resultsAvailable;
        for (ClientShop shop : results.clientShopList.clientShop) {
            ClientShopDto dto = new ClientShopDto();
            dto.productCd = shop.productCd;
            dto.areaName = shop.areaNm;
            dto.shopNm = shop.shopNm;
            dto.shopImageUrl = shop.shopImageUrl;
            dto.mainCatch = shop.mainCatch;
            dto.access1 = shop.access1;
            if (shop.clientInfo != null) {
                dto.clientCd = shop.clientInfo.clientCd;
                dto.gyoshuCd = shop.clientInfo.gyoshuCd;
                dto.clientNm = shop.clientInfo.clientNm;
            }
            try {
                E6Point point = AppUtils.wgs84ToTokyo((int) (Double.parseDouble(shop.latitude) * 3600000.0),
                        (int) (Double.parseDouble(shop.longitude) * 3600000.0));
                dto.latitudeE6 = point.latitudeE6;
                dto.longitudeE6 = point.longitudeE6;
            } catch (NumberFormatException | NullPointerException e) {
                continue;
            }
            activity.shopStore.addShop(dto);
        }
        int next = results.resultsStart + results.resultsReturned;
        if (results.resultsReturned > 0 && next <= results.resultsAvailable) {
            PickupArticleHolder request = activity.searchRequest;
            activity.requestShops((E6Point) request.center, (app.support.TaggedHolder) request.bounds, (String) request.keyword, next);
        }
        activity.filterShopsInBounds(MapMainActivity.getVisibleBounds(activity.mapView, false));
    }

    /** A hall screen or fragment that shows a failed load. */
    public interface HallErrorHost {
        void onLoadError(int code);
    }
}
