package app.hall.clienttop;

import androidx.lifecycle.f1_2;
import androidx.lifecycle.i1_2;

import app.hall.WeddingRepository;

public final class RepositoryViewModelFactory implements i1_2 {
    public final WeddingRepository repository;

    public RepositoryViewModelFactory(WeddingRepository repository) {
        this.repository = repository;
    }

    /**
     * Only HallViewModel is supported; any other class throws. Every model built here shares the
     * one repository.
     */
    @Override
    public final f1_2 a(Class modelClass) {
        if (modelClass != HallViewModel.class) {
            throw new IllegalArgumentException("unknown model class " + modelClass);
        }
        return new HallViewModel(this.repository);
    }
}
