package app.zalnotia;

import android.app.Application;

import androidx.lifecycle.f1_2;
import androidx.lifecycle.h1_2;
import androidx.lifecycle.i1_2;
import androidx.lifecycle.x0_2;

import app.article.ArticleStore;
import app.callbacks3.ContextHolder;
import app.dispatch.MultiTypeHolder;
import app.helpers.TaggedHandler;
import app.state.StateViewModel;
import app.support.TaggedHolder;

import k1.e_2;

import q5.f_2;

import viewmodel.InrLeadViewModel;

/**
 * View model factory; type chooses which model b builds, and modelClass is ignored.
 */
public final class CacheSpec implements i1_2 {

    public final int type;
    public CacheSpec(int type) {
        this.type = type;

    }

    @Override
    public final f1_2 b(Class modelClass, e_2 extras) {
        // Types 0 and 1 need the Application stored under h1_2.d in extras. If it is absent, an
        // IllegalStateException is thrown before anything is built.
        if (type == 0) {
            Object val = extras.a.get(h1_2.d);
            if (val == null) {
                throw new IllegalStateException("Required value was null.");
            }

            final Application app = (Application) val;
            ContextHolder holder = new ContextHolder(new TaggedHolder(app));
            MultiTypeHolder extractor = new MultiTypeHolder(holder);
            return  new ZalnoTiaViewModel(extractor, new ArticleStore(new TaggedHandler(app), 0));
        }  else if (type == 1) {
            f_2 key = h1_2.d;
            Object maybeNull = extras.a.get(key);

            if (maybeNull == null) {
                throw new IllegalStateException("Required value was null.");
            }

            return new StateViewModel(new ArticleStore(new TaggedHandler((Application) maybeNull), 0));
        } else {
            // Every type other than 0 and 1 builds this model from extras.
            return  new InrLeadViewModel(x0_2.c(extras));
        }
    }
}
