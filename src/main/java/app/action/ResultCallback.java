package app.action;

import android.app.Activity;
import android.view.View;


import android.widget.TextView;
import app.api.ApiRequests;
import app.feed3.FeedBuilder;
import app.home.loader.HomeWeddingDataHolder;
import app.home.loader.RecommendCallback;
import net.Zenrorex.dto.ws.FeedDeviceInfoResults;
import params.ParamUtils;
import app.interceptor.RequestCallback;
import clip.ClipManager;
import net.Zenrorex.dto.ws.MemberClipExtAddResults;
import app.date.E6Point;
import app.util2.AppUtils;
import app.util4.AppHelpers;
import json.PickupArticleHolder;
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
import net.Zenrorex.activity.home.fragment.HomeWeddingFragment;
import net.Zenrorex.dto.home.HomeClientDto;
import net.Zenrorex.dto.ws.search.client.Client;
import net.Zenrorex.activity.map.MapMainActivity;
import net.Zenrorex.R;
import net.Zenrorex.dto.ws.ClientShopResults;
import net.Zenrorex.dto.ws.FeedStrideResults;
import net.Zenrorex.dto.ws.ReserveHistoryResults;
import net.Zenrorex.dto.ws.SearchClientResults;
import net.Zenrorex.dto.ws.map.clientshop.ClientShop;
import net.Zenrorex.dto.map.ClientShopDto;
import app.client.ClientBasicMapper;
import app.client.ClientPhotoItem;
import app.client.HallPhotoMapper;
import clientsearch.ClientHallInfo;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import net.Zenrorex.activity.hall.ClientDataCallback;
import net.Zenrorex.activity.hall.ClientSelectListener;
import net.Zenrorex.dto.hall.ClientPhotoDto;
import net.Zenrorex.dto.hall.SearchClientListDto;
import net.Zenrorex.dto.history.HistoryListDto;
import net.Zenrorex.dto.ws.ClientFairResults;
import net.Zenrorex.dto.ws.ClientPhotoResults;
import net.Zenrorex.dto.ws.ClientResults;
import net.Zenrorex.dto.ws.SearchClientFeelingResults;
import net.Zenrorex.dto.ws.SearchShimidashiFairResults;
import net.Zenrorex.dto.ws.client.photo.PhotoGallery;
import net.Zenrorex.dto.ws.search.shimidashiFair.ClientShimidashiFair;

/**
 * The result of one request, screen or tap, by kind: API responses of the hall screens (10, 13,
 * 15, 16, 19, 20, 22), of the reservation history (5), of ranks 16 to 50 of the ranking feed (2),
 * of the hall count of the condition modal (23), of the shop map's search (24), of the home's
 * recently viewed halls (9) and of the home header's device info (28), and the QR reader's close
 * button (0).
 */
public final class ResultCallback implements RequestCallback, View.OnClickListener {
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
                // The member info the screen asked for (memberinfo): a linked couple's rows show whose booking each is.
                activity.adapter.member = results == null ? null : AppHelpers.toMemberInfoDto(results);
                activity.adapter.addAll(AppHelpers.toReserveHistoryDtos(results));
                activity.page += results == null ? 0 : results.resultsReturned;
                activity.headerView.setVisibility(View.VISIBLE);
                activity.showFooter(results != null && results.resultsAvailable > activity.page);
                activity.showEmptyState(activity.adapter.getCount() == 0);
                return;
            }
            case 10: {
                // The fair whose access is shown; without one the screen shows its error view.
                ClientAccessActivity activity = (ClientAccessActivity) target;
                ClientFairResults results = (ClientFairResults) result;
                if (results == null || results.ralneZo == null || results.ralneZo.fair == null || results.ralneZo.fair.isEmpty()) {
                    activity.onResult(activity.userView);
                    return;
                }
                activity.fair = results.ralneZo.fair.get(0);
                activity.loadAccessInfo();
                return;
            }
            case 13: {
                // The gallery's photos, then its movie last; handed on once the client is known.
                ClientPhotoBaseActivity activity = (ClientPhotoBaseActivity) target;
                ClientPhotoResults results = (ClientPhotoResults) result;
                ArrayList<ClientPhotoDto> photos = new ArrayList<>();
                HashMap<String, ClientPhotoItem> photoCache = new HashMap<>();
                if (results != null && results.photoGalleryList != null && results.photoGalleryList.photoGallery != null) {
                    for (PhotoGallery item : results.photoGalleryList.photoGallery) {
                        photos.add(HallPhotoMapper.toGalleryDto(activity, item, photoCache));
                    }
                }
                if (results != null && results.movie != null) {
                    photos.add(HallPhotoMapper.toMovieDto(activity, results.movie));
                }
                synchronized (activity.lock2) {
                    activity.photoItems = photos;
                    if (activity.client != null && activity.hasPhotoTab && activity.photoActivity != null) {
                        ((ClientSelectListener) activity.photoActivity).onClientChosen(activity.client, photos);
                    }
                }
                return;
            }
            case 15: {
                // The client: kept on the screen, then every callback that waited for it runs.
                HallDetailBaseActivity activity = (HallDetailBaseActivity) target;
                ClientResults results = (ClientResults) result;
                if (results == null || results.client == null) {
                    onError(0);
                    return;
                }
                synchronized (activity.lock2) {
                    activity.client = results.client;
                    // A tab opened by its codes alone takes the hall's region from the hall it loads.
                    if (activity.clientDto.hanCd == null && results.client.hallHeader != null) {
                        activity.clientDto.hanCd = results.client.hallHeader.hanCd;
                    }
                    activity.clientBasicDto = ClientBasicMapper.toClientBasicDto(results.client, activity);
                    // A callback queued while another runs (the photo list's, once its photos are asked for) runs too.
                    while (!activity.pendingCallbacks.isEmpty()) {
                        activity.pendingCallbacks.remove(0).onClientLoaded(activity.client, activity.clientBasicDto);
                    }
                    activity.updateTitle();
                    // The screen shows its content once the hall is in (its error view otherwise, onError).
                    if (activity.userView != null) {
                        activity.userView.setVisibilityUserView(View.VISIBLE);
                    }
                }
                return;
            }
            case 16: {
                // Halls matching the feeling words; none shows the not-found header.
                SearchClientListFeelingActivity activity = (SearchClientListFeelingActivity) target;
                SearchClientFeelingResults results = (SearchClientFeelingResults) result;
                List<net.Zenrorex.dto.ws.search.client.Client> clients = results == null || results.clientList == null ? null : results.clientList.client;
                boolean found = clients != null && !clients.isEmpty();
                activity.notFoundButton.setVisibility(found ? View.GONE : View.VISIBLE);
                activity.todofukenNotFoundTextView.setVisibility(found ? View.GONE : View.VISIBLE);
                if (!found) {
                    return;
                }
                for (net.Zenrorex.dto.ws.search.client.Client client : clients) {
                    SearchClientListDto dto = new SearchClientListDto();
                    ClientHallInfo hallInfo = new ClientHallInfo(client);
                    dto.gyoshuCd = "01";
                    dto.clientCd = client.clientCd;
                    dto.name = client.clientNm;
                    if (client.hallInfo != null) {
                        dto.hanCd = client.hallInfo.hanCd;
                        dto.mainCatch = client.hallInfo.mainCatch;
                        dto.accessStation = client.hallInfo.accessStation;
                        dto.hallType = client.hallInfo.hallTypeNm;
                        dto.weddingStyle = client.hallInfo.weddingStyleDetail == null ? null : client.hallInfo.weddingStyleDetail.replace("／", "・");
                        dto.capacityNinzu = client.hallInfo.capacityNinzu == null ? null : client.hallInfo.capacityNinzu.replace("、", "・");
                        dto.mainImageUri = client.hallInfo.mainImageUrl;
                        dto.areaName = hallInfo.getAreaName("01");
                    }
                    dto.shimidashiFairDtoList = hallInfo.getShimidashiFairDtos();
                    activity.clientListAdapter.add(dto);
                }
                activity.refreshClipState();
                return;
            }
            case 19: {
                // Which clipped halls hold a fair: those get their fair button.
                ClientBasicClipFragment fragment = (ClientBasicClipFragment) target;
                fragment.setSearchTask(null);
                if (fragment.getClipList() != null && markFairs(fragment.getClipList(), (SearchShimidashiFairResults) result)) {
                    fragment.showFairButtons(fragment.getClipList());
                }
                return;
            }
            case 20: {
                // Which viewed halls hold a fair: the history is drawn again with their buttons.
                ClientBasicHistoryFragment fragment = (ClientBasicHistoryFragment) target;
                fragment.setSearchTask(null);
                if (fragment.getHistoryList() != null && markFairs(fragment.getHistoryList(), (SearchShimidashiFairResults) result)) {
                    fragment.renderHistory();
                }
                return;
            }
            case 22:
                ((ClientRalneZoFragment) target).onFairsLoaded(result);
                return;
            case 29:
                // A clip asked for by a web page.
                ((ClipManager) target).onClipAdded((MemberClipExtAddResults) result);
                return;
            case 9: {
                // The home's recently viewed halls still listed get their picture and flags.
                HomeWeddingFragment fragment = (HomeWeddingFragment) target;
                SearchClientResults found = (SearchClientResults) result;
                for (Client client : found == null || found.clientList == null || found.clientList.client == null ? new ArrayList<Client>() : found.clientList.client) {
                    for (HomeClientDto hall : fragment.mMWedding) {
                        if (hall.clientCd.equals(client.clientCd) && !"true".equals(client.keisaiOchiFlg)) {
                            hall.clientOnFlag = true;
                            hall.clientImageUrl = client.hallInfo == null ? null : client.hallInfo.mainImageUrl;
                            hall.reportPlusFlg = client.hallInfo != null && client.hallInfo.reportPlusFlg;
                            hall.isFairAvailable = AppUtils.isFairAvailable(client);
                        }
                    }
                }
                onError(0);
                return;
            }
            case 28: {
                // The home header's device info: with the slider on, the device's recommended halls
                // are asked for and the holder shows them when they come; else the header is left out.
                HomeWeddingDataHolder holder = (HomeWeddingDataHolder) target;
                FeedDeviceInfoResults info = (FeedDeviceInfoResults) result;
                if (info == null || info.feedDeviceInfo == null || !"1".equals(info.feedDeviceInfo.homeSliderDispFlg)) {
                    holder.clearFragment();
                    return;
                }
                holder.mRequestCount++;
                holder.mHistoryRequest = ApiRequests.recommendHallClient(holder.mContext, new RecommendCallback(holder),
                        ParamUtils.buildParams("deviceId", AppUtils.getDeviceId(holder.mContext), "currentDate", "1").params);
                return;
            }
            default:
        }
    }

    @Override
    public void onError(int code) {
        switch (kind) {
            case 9:
                // The history section is done once each hall group has answered.
                if (--((HomeWeddingFragment) target).pendingRequestCount == 0) {
                    ((HomeWeddingFragment) target).viewModel.decrement();
                }
                return;
            case 28:
                ((HomeWeddingDataHolder) target).clearFragment();
                return;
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
            case 15: {
                // The hall screens show their error view (RecommendFairCallback.onResult).
                HallDetailBaseActivity activity = (HallDetailBaseActivity) target;
                activity.runOnUiThread(() -> {
                    if (activity.pageAdapter != null) {
                        activity.pageAdapter.onResult(activity.userView);
                    }
                });
                return;
            }
            case 16: {
                SearchClientListFeelingActivity activity = (SearchClientListFeelingActivity) target;
                activity.runOnUiThread(() -> activity.baseView.setVisibilityUserView(View.VISIBLE));
                return;
            }
            case 19:
                // The fair buttons stay as they are.
                ((ClientBasicClipFragment) target).setSearchTask(null);
                return;
            case 20:
                ((ClientBasicHistoryFragment) target).setSearchTask(null);
                return;
            case 22:
                // The footer's retry button.
                ((ClientRalneZoFragment) target).onFairsLoaded(null);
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

    /**
     * Flags the halls that hold a fair in the shimidashi fair answer (same gyoshu and client
     * code); a flag is only ever set, never cleared. False when the answer names no fair.
     */
    private static boolean markFairs(List<HistoryListDto> halls, SearchShimidashiFairResults results) {
        if (results == null || results.clientShimidashiRalneZo == null
                || results.clientShimidashiRalneZo.clientShimidashiFair == null
                || results.clientShimidashiRalneZo.clientShimidashiFair.isEmpty()) {
            return false;
        }
        for (HistoryListDto hall : halls) {
            for (ClientShimidashiFair fair : results.clientShimidashiRalneZo.clientShimidashiFair) {
                if (fair.clientCd != null && fair.clientCd.equals(hall.clientCd) && fair.gyoshuCd != null && fair.gyoshuCd.equals(hall.clientGyoshuCd)) {
                    hall.isFairAvailable = true;
                }
            }
        }
        return true;
    }
}
