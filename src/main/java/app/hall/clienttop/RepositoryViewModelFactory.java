/*
 * ViewModelProvider factory that creates a HallViewModel around the WeddingRepository it holds,
 * and throws IllegalArgumentException for any other class.
 */
package app.hall.clienttop;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import app.hall.WeddingRepository;

public final class RepositoryViewModelFactory implements ViewModelProvider.Factory {
    public final WeddingRepository repository;

    public RepositoryViewModelFactory(WeddingRepository repository) {
        this.repository = repository;
    }

    @Override
    public final <T extends ViewModel> T create(Class<T> modelClass) {
        // The classes are compared by reference, so only the exact HallViewModel class passes.
        if (modelClass != HallViewModel.class) {
            throw new IllegalArgumentException("unknown model class " + modelClass);
        }
        return modelClass.cast(new HallViewModel(this.repository));
    }
}
