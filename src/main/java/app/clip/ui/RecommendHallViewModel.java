/*
 * Holds the state and actions of the recommended hall list. It loads the list through the response
 * handler and exposes loading, empty and error flags derived from loadState. It also emits one-off
 * events for toasts, opening detail screens and clip changes. The constructor attaches a delegate
 * to the response handler; onCleared detaches it and cancels any running request. Item actions
 * record a tracking parameter before posting an event for the fragment to act on.
 */
package app.clip.ui;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.Transformations;

import app.api.ApiRequests;
import app.interceptor.HttpRequest;
import clip.ClipRequestTask;
import app.api.ApiConfig;
import app.delegate.MultiTypeDelegate;
import event.ClipEvent;
import app.audio.HallDependencies;
import app.param.base.PackLink;
import app.callbacks.MappingFunction;
import net.Zenrorex.sc.TrackingHelper;
import net.Zenrorex.sc.dto.def.other.RecommendationListEvent;
import params.ParamUtils;
import app.recommend.RecommendHallResponseHandler;
import holder.ContextHolder;
import app.util2.AppUtils;
import net.Zenrorex.ZexyApplication;
import app.dispatch4.ResponseHandler;
import app.dispatch4.TaskRouter;
import app.lifecycle2.ItemRefreshObserver;
import net.zenrorex.viewmodel.ShopViewModel;

import java.util.ArrayList;

public final class RecommendHallViewModel extends ShopViewModel {
    /**
     * Assigned to the handler's categoryChars on every load.
     */
    public static final char[] tabCodes = {'R', 'C'};

    public final SavedStateHandle savedStateHandle;

    public final ClipRequestTask releaseHandler;
    public final HallDependencies hallRepository;

    public final RecommendHallResponseHandler dataSource;
    public final TaskRouter trackingContext;
    public final ResponseHandler paramContext;

    public final ApiConfig clipStore;

    /**
     * The single source for the three visibility flags below, each of which is a mapping of this
     * value.
     */
    public final MutableLiveData loadState = new MutableLiveData();

    /**
     * Transformations.map recomputes the flag on each loadState change, but only while the result
     * is observed.
     */
    public final LiveData loadingVisible = Transformations.map(loadState, new MappingFunction(14));
    public final LiveData emptyVisible = Transformations.map(loadState, new MappingFunction(15));
    public final LiveData errorVisible = Transformations.map(loadState, new MappingFunction(16));
    /**
     * Set directly rather than derived from loadState. The list binding shows the error container
     * only when this and errorVisible are both true.
     */
    public final MutableLiveData favoriteChecked = new MutableLiveData();
    public final MutableLiveData reloadEvent = new MutableLiveData();
    public final MutableLiveData refreshEvent = new MutableLiveData();

    /**
     * Every event is wrapped in a ClipEvent before it is posted.
     */
    public final MutableLiveData toastEvent = new MutableLiveData();
    public final MutableLiveData openDetailEvent = new MutableLiveData();
    public final MutableLiveData clipEvent = new MutableLiveData();
    public final MutableLiveData registEvent = new MutableLiveData();

    public RecommendHallViewModel(RecommendHallResponseHandler dataSource, HallDependencies hallRepository, ApiConfig clipStore,
                                  TaskRouter trackingContext, ResponseHandler paramContext, ClipRequestTask releaseHandler, SavedStateHandle savedStateHandle) {
        this.dataSource = dataSource;
        this.hallRepository = hallRepository;
        this.clipStore = clipStore;
        this.trackingContext = trackingContext;
        this.paramContext = paramContext;

        this.releaseHandler = releaseHandler;
        this.savedStateHandle = savedStateHandle;

        // The delegate gets this view model as its target so the handler can deliver results here;
        // it stays attached until onCleared.
        MultiTypeDelegate dataDelegate = new MultiTypeDelegate(1, this);
        dataSource.handler.delegate = dataDelegate;
    }

    @Override
    public final void handleResult(RecommendationListEvent track) {
        TrackingHelper.track((android.app.Application) ((ContextHolder) this.trackingContext.target).context, track);
    }

    public final void loadHallList() {
        // Set before the request starts so the derived flags update at once; setValue requires the
        // main thread.
        this.loadState.setValue(LoadState.LOADING);

        RecommendHallResponseHandler source = this.dataSource;
        HttpRequest request = source.listener;
        // Cancel a request that is still running before starting a new one.
        if (request != null && request.inFlight) {
            request.cancel();
        }
        // Both codes in tabCodes are sent with every load.
        source.categoryChars = tabCodes;
        ZexyApplication context = ZexyApplication.getInstance();
        // The parameters are the id from AppUtils.getOrCreateUuid under deviceId and a currentDate
        // value fixed to "1".
        ArrayList params = ParamUtils.buildParams("deviceId", AppUtils.getOrCreateUuid(context), "currentDate", "1").params;
        // The returned request is kept so the next load or onCleared can cancel it.
        source.listener = ApiRequests.recommendHallClient(context, source, params);
    }

    public final void openHallItem(ClipGroup hallItem, ProductItem item) {
        PackLink packLink = new PackLink();
        // Both tracking fields get the same semicolon-joined string made of a fixed label, the
        // client code and the product code.
        packLink.eVar23 = packLink.prop23 = TrackingHelper.getParametersSemicolon(new String[]{"おすすめ一覧",
                hallItem.clientCd, item.productCd});
        TrackingHelper.setGetParam((android.app.Application) ((ContextHolder) this.paramContext.target).context, packLink);

        // The fair event names the group and the product; RecommendHallEventObserver's type 1
        // branch opens it with ClientFairLauncher.
        ClientFairEvent detail = new ClientFairEvent(hallItem.groupId, hallItem.clientCd, hallItem.groupName, item.productCd);
        ClipEvent event = new ClipEvent(detail);
        this.openDetailEvent.setValue(event);
    }

    public final void openGroupList(ClipGroup hallItem) {
        PackLink packLink = new PackLink();
        // Works like openHallItem, but the tracking string leaves out the product code.
        packLink.eVar23 = packLink.prop23 = TrackingHelper.getParametersSemicolon(new String[]{"おすすめ一覧",
                hallItem.clientCd});
        TrackingHelper.setGetParam((android.app.Application) ((ContextHolder) this.paramContext.target).context, packLink);

        // Handled by the ApiCallback branch of RecommendHallEventObserver, which opens the client
        // screen through ScreenLauncher.
        ApiCallback detail = new ApiCallback(hallItem.groupId, hallItem.clientCd, hallItem.groupName);
        ClipEvent event = new ClipEvent(detail);
        this.openDetailEvent.setValue(event);
    }

    @Override
    public final void onCleared() {
        // Drops the inherited data holder reference.
        this.dataHolder = null;

        RecommendHallResponseHandler source = this.dataSource;
        // Detached so the handler no longer calls into this cleared model.
        source.handler.delegate = null;
        HttpRequest request = source.listener;
        // Unlike loadHallList, this cancels any stored request without checking inFlight.
        if (request != null) {
            request.cancel();
        }
        source.listener = null;
    }

    /**
     * Each accessor returns the same instance on every call, so observers registered on it keep
     * working.
     */
    public final MutableLiveData getToastEvent() {
        return toastEvent;
    }

    public final MutableLiveData getOpenDetailEvent() {
        return openDetailEvent;
    }

    public final MutableLiveData getClipEvent() {
        return clipEvent;
    }

    public final MutableLiveData getRegistEvent() {
        return registEvent;
    }

    public final MutableLiveData getReloadEvent() {
        return reloadEvent;
    }

    public final MutableLiveData getRefreshEvent() {
        return refreshEvent;
    }

    public final ItemRefreshObserver getDataHolder() {
        return dataHolder;
    }
}
