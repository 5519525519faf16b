/*
 * Serves two roles. As a FragmentResultListener, it reads the search top modal's ResultEvent from
 * the response_code bundle entry. After a 300 ms delay on the main thread, it runs a
 * SearchRunnable that opens the hall, ring or esthe search for the controller. As an
 * IntentConsumer, which SearchRunnable hands to its launcher, it marks the launched intent
 * BASE_TAB_TOP and turns off the transition animation, both by flag and by a BASE_NO_ANIMATION
 * extra.
 */
package app.search4;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import androidx.fragment.app.FragmentResultListener;

import app.launch2.IntentConsumer;

import net.Zenrorex.feature.search.SearchTopModal;

public final class SearchResultListener implements FragmentResultListener, IntentConsumer {
    /**
     * Not read by onFragmentResult. accept2 does the same thing for every value, so the 1, 2 or 3
     * that SearchRunnable passes does not change the intent.
     */
    public final int type;
    public final SearchTopController presenter;

    public SearchResultListener(SearchTopController searchTopController, int i) {
        this.type = i;
        this.presenter = searchTopController;
    }

    @Override // androidx.fragment.app.FragmentResultListener
    public void onFragmentResult(String str, Bundle bundle) {
        SearchTopController searchTopController = this.presenter;
        // A new Handler on the main looper for each result, so the delayed SearchRunnable runs on
        // the UI thread whichever thread delivered the result.
        Handler handler = new Handler(Looper.getMainLooper());
        // A missing entry gives null, which matches none of the instanceof checks below, so
        // nothing is scheduled. The same holds for any other event subtype.
        SearchTopModal.ResultEvent resultEvent = (SearchTopModal.ResultEvent) bundle.getParcelable("response_code");
        // Open the chosen search after the modal has been dismissed
        if (resultEvent instanceof SearchTopModal.ResultEvent.SearchHall) {
            // The delay is 300 ms. SearchRunnable type 0 opens the hall search, 1 the ring page
            // and 2 the esthe page.
            handler.postDelayed(new SearchRunnable(searchTopController, 0), 300L);
            return;
        }
        if (resultEvent instanceof SearchTopModal.ResultEvent.SearchRing) {
            handler.postDelayed(new SearchRunnable(searchTopController, 1), 300L);
            return;
        }
        if (resultEvent instanceof SearchTopModal.ResultEvent.SearchEsthe) {
            handler.postDelayed(new SearchRunnable(searchTopController, 2), 300L);
        }
    }

    @Override // app.launch2.IntentConsumer
    public final void accept2(Intent intent) {
        int i = this.type;
        switch (i) {
            case 1:
                intent.putExtra("BASE_TAB_TOP", true);
                // ORing into getFlags() keeps any flags already on the intent and adds only
                // FLAG_ACTIVITY_NO_ANIMATION.
                intent.setFlags(intent.getFlags() | Intent.FLAG_ACTIVITY_NO_ANIMATION);
                intent.putExtra("BASE_NO_ANIMATION", true);
                return;
            case 2:
                intent.putExtra("BASE_TAB_TOP", true);
                intent.setFlags(intent.getFlags() | Intent.FLAG_ACTIVITY_NO_ANIMATION);
                intent.putExtra("BASE_NO_ANIMATION", true);
                return;
            default:
                intent.putExtra("BASE_TAB_TOP", true);
                intent.setFlags(intent.getFlags() | Intent.FLAG_ACTIVITY_NO_ANIMATION);
                intent.putExtra("BASE_NO_ANIMATION", true);
                return;
        }
    }
}
