/*
 * Holds an ArticleStore, and on each page load starts a coroutine that hands the first-run flag,
 * this view model and the URL path to loadZalnoTiaIfNeeded.
 */
package app.state;

import app.article.ArticleStore;
import app.zalnotia.CacheSpec;

import android.net.Uri;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelKt;

import app.zalnotia.ZalnoTiaLoadCoroutineKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public final class StateViewModel extends ViewModel {
    public static final CacheSpec FACTORY = new CacheSpec(1);
    public final ArticleStore state;

    public StateViewModel(ArticleStore state) {
        this.state = state;
    }

    /**
     * A page of the web view was loaded: on the first run an article page counts as read.
     */
    public final void onPageLoaded(boolean isFirstRun, String url) {
        // Only the path part is forwarded, without scheme, host or query; a null URL passes null
        // on.
        String path = url == null ? null : Uri.parse(url).getPath();
        // Because the coroutine runs in viewModelScope, it is cancelled once the view model is
        // cleared.
        BuildersKt.launch(ViewModelKt.getViewModelScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                (scope, continuation) -> ZalnoTiaLoadCoroutineKt.loadZalnoTiaIfNeeded(isFirstRun, this, path, continuation));
    }
}
