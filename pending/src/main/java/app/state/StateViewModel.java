package app.state;

import app.article.ArticleStore;
import app.zalnotia.CacheSpec;

import androidx.lifecycle.f1_2;

/**
 * Exposes the store it was built with; the reference never changes.
 */
public final class StateViewModel extends f1_2 {
    public static final CacheSpec FACTORY = new CacheSpec(1);
    public final ArticleStore state;

    public StateViewModel(ArticleStore state) {
        this.state = state;
    }
}
