/*
 * ViewModelProvider factory that builds only HallMovieTrackingViewModel, passing it the two
 * MultiTypeHolder repositories and the application given to the constructor. Any other requested
 * class throws IllegalArgumentException, so callers must ask for exactly that class.
 */
package app.hall.clienttop;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import app.dispatch.MultiTypeHolder;
import net.Zenrorex.ZexyApplication;

public final class ApplicationViewModelFactory implements ViewModelProvider.Factory {
    public final MultiTypeHolder firstRepository;
    public final MultiTypeHolder secondRepository;
    public final ZexyApplication application;

    public ApplicationViewModelFactory(MultiTypeHolder firstRepository, MultiTypeHolder secondRepository, ZexyApplication application) {
        super();
        this.firstRepository = firstRepository;
        this.secondRepository = secondRepository;
        this.application = application;
    }

    @Override
    public final <T extends ViewModel> T create(Class<T> modelClass) {
        // Class.equals is identity, so even a subclass of HallMovieTrackingViewModel is rejected.
        if (!modelClass.equals(HallMovieTrackingViewModel.class)) {
            throw new IllegalArgumentException("unknown model class " + modelClass);
        } else {
            MultiTypeHolder second = this.secondRepository;
            ZexyApplication app = this.application;
            MultiTypeHolder first = this.firstRepository;
            return modelClass.cast(new HallMovieTrackingViewModel(first, second, app));
        }
    }
}
