/*
 * A ViewModelProvider.Factory that keeps the six dependencies it is given and, on each create
 * call, passes them in the same order, together with a SavedStateHandle built from the creation
 * extras, to a new RecommendHallViewModel. create ignores modelClass and always builds a
 * RecommendHallViewModel cast to T, so this factory must only be used to request that class.
 */
package app.clip.ui;

import androidx.annotation.NonNull;
import androidx.lifecycle.SavedStateHandleSupport;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.viewmodel.CreationExtras;

import app.api.ApiConfig;
import app.audio.HallDependencies;
import app.dispatch4.ResponseHandler;
import app.dispatch4.TaskRouter;
import app.recommend.RecommendHallResponseHandler;
import clip.ClipRequestTask;

/**
 * Builds the recommended hall list's view model with its saved state.
 */
public final class RecommendHallViewModelFactory implements ViewModelProvider.Factory {
    public final RecommendHallResponseHandler dataSource;
    public final HallDependencies hallRepository;
    public final ApiConfig clipStore;
    public final TaskRouter trackingContext;
    public final ResponseHandler paramContext;
    public final ClipRequestTask releaseHandler;

    public RecommendHallViewModelFactory(RecommendHallResponseHandler dataSource, HallDependencies hallRepository, ApiConfig clipStore,
                                         TaskRouter trackingContext, ResponseHandler paramContext, ClipRequestTask releaseHandler) {
        this.dataSource = dataSource;
        this.hallRepository = hallRepository;
        this.clipStore = clipStore;
        this.trackingContext = trackingContext;
        this.paramContext = paramContext;
        this.releaseHandler = releaseHandler;
    }

    @NonNull
    @Override
    @SuppressWarnings("unchecked")
    public <T extends ViewModel> T create(@NonNull Class<T> modelClass, @NonNull CreationExtras extras) {
        // SavedStateHandleSupport.createSavedStateHandle needs the extras to carry the saved-state
        // registry owner and the view model store owner, which a provider built from an activity
        // or fragment supplies; without them it throws.
        return (T) new RecommendHallViewModel(dataSource, hallRepository, clipStore, trackingContext, paramContext, releaseHandler,
                SavedStateHandleSupport.createSavedStateHandle(extras));
    }
}
