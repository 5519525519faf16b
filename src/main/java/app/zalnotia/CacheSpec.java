/*
 * Builds view models for ViewModelProvider, choosing the class by the type given at construction:
 * 0 gives ZalnoTiaViewModel, 1 gives StateViewModel and any other value gives InrLeadViewModel.
 * Types 0 and 1 both back their model with an ArticleStore over the preferences from
 * AppPreferences(app, 1) and the IO dispatcher, and type 0 also wraps the Application in a
 * TaggedHolder, ContextHolder and MultiTypeHolder chain. modelClass is never consulted, so the
 * caller must request the class matching type, or the unchecked cast fails where the result is
 * used.
 */
package app.zalnotia;

import android.app.Application;

import androidx.lifecycle.SavedStateHandleSupport;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.viewmodel.CreationExtras;

import app.article.ArticleStore;
import app.callbacks3.ContextHolder;
import app.dispatch.MultiTypeHolder;
import app.state.StateViewModel;
import app.support.TaggedHolder;
import net.Zenrorex.preference.AppPreferences;
import kotlinx.coroutines.Dispatchers;

import viewmodel.InrLeadViewModel;

public final class CacheSpec implements ViewModelProvider.Factory {

    public final int type;
    public CacheSpec(int type) {
        this.type = type;

    }

    @Override
    public final <T extends ViewModel> T create(Class<T> modelClass, CreationExtras extras) {
        // Types 0 and 1 need the Application stored under the application key of extras. If it is absent, an
        // IllegalStateException is thrown before anything is built.
        if (type == 0) {
            Object val = extras.get(ViewModelProvider.AndroidViewModelFactory.APPLICATION_KEY);
            if (val == null) {
                throw new IllegalStateException("Required value was null.");
            }

            final Application app = (Application) val;
            ContextHolder holder = new ContextHolder(new TaggedHolder(app));
            MultiTypeHolder extractor = new MultiTypeHolder(holder);
            return (T) new ZalnoTiaViewModel(extractor, new ArticleStore(new AppPreferences(app, 1).getPrefs(), Dispatchers.getIO()));
        }  else if (type == 1) {
            Object maybeNull = extras.get(ViewModelProvider.AndroidViewModelFactory.APPLICATION_KEY);

            if (maybeNull == null) {
                throw new IllegalStateException("Required value was null.");
            }

            return (T) new StateViewModel(new ArticleStore(new AppPreferences((Application) maybeNull, 1).getPrefs(), Dispatchers.getIO()));
        } else {
            // createSavedStateHandle takes the owner keys from extras, so this path needs extras
            // built for a saved-state owner.
            return (T) new InrLeadViewModel(SavedStateHandleSupport.createSavedStateHandle(extras));
        }
    }
}
