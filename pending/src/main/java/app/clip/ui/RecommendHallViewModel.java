package app.clip.ui;

import app.interceptor.HttpRequest;
import androidx.lifecycle.f0;
import androidx.lifecycle.g0_2;
import androidx.lifecycle.u0;
import androidx.lifecycle.x0_2;

import apiclient.RequestExecutor;
import clip.ClipRequestTask;
import config.ApiConfig;
import app.delegate.MultiTypeDelegate;
import device.DeviceIds;
import event.ClipEvent;
import hallrepo.HallRepository;
import app.param.base.PackLink;
import app.callbacks.MappingFunction;
import net.Zenrorex.sc.TrackingHelper;
import net.Zenrorex.sc.dto.def.other.RecommendationListEvent;
import params.ParamUtils;
import app.recommend.RecommendHallResponseHandler;
import recommendapi.RecommendApi;
import tracker.TrackerHolder;
import app.dispatch4.ResponseHandler;
import app.dispatch4.TaskRouter;
import net.zenrorex.viewmodel.ShopViewModel;

import java.util.ArrayList;

public final class RecommendHallViewModel extends ShopViewModel {
    /**
     * The same array instance is handed to the data source on every load, so writing to it changes
     * all later requests.
     */
    public static final char[] tabCodes = {'R', 'C'};

    public final u0 savedStateHandle;

    public final ClipRequestTask releaseHandler;
    public final HallRepository hallRepository;

    public final RecommendHallResponseHandler dataSource;
    public final TaskRouter trackingContext;
    public final ResponseHandler paramContext;

    public final ApiConfig clipStore;

    public final g0_2 loadState = new g0_2();

    /**
     * All three visibility values are derived from loadState, so a single loadState update drives
     * the whole screen.
     */
    public final f0 loadingVisible = x0_2.h(loadState, new MappingFunction(14));
    public final f0 emptyVisible = x0_2.h(loadState, new MappingFunction(15));
    public final f0 errorVisible = x0_2.h(loadState, new MappingFunction(16));
    public final g0_2 favoriteChecked = new g0_2();
    public final g0_2 reloadEvent = new g0_2();
    public final g0_2 refreshEvent = new g0_2();

    public final g0_2 toastEvent = new g0_2();
    public final g0_2 openDetailEvent = new g0_2();
    public final g0_2 clipEvent = new g0_2();
    public final g0_2 registEvent = new g0_2();

    public RecommendHallViewModel(RecommendHallResponseHandler dataSource, HallRepository hallRepository, ApiConfig clipStore,
                                  TaskRouter trackingContext, ResponseHandler paramContext, ClipRequestTask releaseHandler, u0 savedStateHandle) {
        this.dataSource = dataSource;
        this.hallRepository = hallRepository;
        this.clipStore = clipStore;
        this.trackingContext = trackingContext;
        this.paramContext = paramContext;

        this.releaseHandler = releaseHandler;
        this.savedStateHandle = savedStateHandle;

        // This hooks the data source's responses to this view model. onCleared removes the hook
        // again.
        MultiTypeDelegate dataDelegate = new MultiTypeDelegate(1, this);
        dataSource.handler.delegate = dataDelegate;
    }

    @Override
    public final void handleResult(RecommendationListEvent track) {
        TrackingHelper.track(((TrackerHolder) this.trackingContext.tracker).context, track);
    }

    public final void loadHallList() {
        // loadState becomes LOADING before the request is sent, even if an older request is
        // cancelled below.
        this.loadState.k(LoadState.LOADING);

        RecommendHallResponseHandler source = this.dataSource;
        HttpRequest request = source.request;
        // Cancel a request that is still running before starting a new one.
        if (request != null && request.inFlight) {
            request.cancel();
        }
        source.categoryChars = tabCodes;
        RecommendApi api = source.api;
        // Each request sends the device id and currentDate "1".
        ArrayList params = ParamUtils.buildParams("deviceId", DeviceIds.getDeviceId(source.deviceContext.context), "currentDate", "1").params;
        // The returned request is kept so the next load, or onCleared, can cancel it.
        source.request = RequestExecutor.execute(api.url, source, params);
    }

    public final void openHallItem(ClipGroup hallItem, ProductItem item) {
        PackLink packLink = new PackLink();
        // The same semicolon-joined value goes into both eVar23 and prop23. Opening a fair adds
        // productCd after clientCd.
        packLink.eVar23 = packLink.prop23 = TrackingHelper.getParametersSemicolon(new String[]{"おすすめ一覧",
                hallItem.clientCd, item.productCd});
        TrackingHelper.setGetParam(((TrackerHolder) this.paramContext.tracker).context, packLink);

        ClientFairEvent detail = new ClientFairEvent(hallItem.groupId, hallItem.clientCd, hallItem.groupName, item.productCd);
        ClipEvent event = new ClipEvent(detail);
        this.openDetailEvent.k(event);
    }

    public final void openGroupList(ClipGroup hallItem) {
        PackLink packLink = new PackLink();
        packLink.eVar23 = packLink.prop23 = TrackingHelper.getParametersSemicolon(new String[]{"おすすめ一覧",
                hallItem.clientCd});
        TrackingHelper.setGetParam(((TrackerHolder) this.paramContext.tracker).context, packLink);

        ApiCallback detail = new ApiCallback(hallItem.groupId, hallItem.clientCd, hallItem.groupName);
        ClipEvent event = new ClipEvent(detail);
        this.openDetailEvent.k(event);
    }

    @Override
    public final void onCleared() {
        this.callback = null;

        RecommendHallResponseHandler source = this.dataSource;
        source.handler.delegate = null;
        HttpRequest request = source.request;
        if (request != null) {
            request.cancel();
        }
        source.request = null;
    }
}
