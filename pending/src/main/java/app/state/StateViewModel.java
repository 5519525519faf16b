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

/**
 * Exposes the store it was built with; the reference never changes.
 */
public final class StateViewModel extends ViewModel {
    public static final CacheSpec FACTORY = new CacheSpec(1);
    public final ArticleStore state;

    public StateViewModel(ArticleStore state) {
        this.state = state;
    }

    /** A loaded page: on the first run an article page counts as one more article read. */
    public void onPageLoaded(boolean isFirstRun, String pageUrl) {
        BuildersKt.launch(ViewModelKt.getViewModelScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                (scope, continuation) -> ZalnoTiaLoadCoroutineKt.loadZalnoTiaIfNeeded(isFirstRun, this, Uri.parse(pageUrl).getPath(), continuation));
    }
}
