/*
 * Opens one of three search destinations for a SearchTopController, chosen by type. Type 0
 * launches the history tab screen through HistoryTabLauncher, marked as coming from the feed
 * search. Type 1 and any other value open a web view on the ring or esthe search page. Each path
 * sets a fixed inrlead value and turns its launcher into an ActivityLauncher. It attaches a
 * SearchResultListener as the intent consumer, so the launch goes to the tab top without
 * animation, and then launches. SearchResultListener posts this runnable with a delay once the
 * search modal returns its result.
 */
package app.search4;

import android.net.Uri;

import app.launch.ActivityLauncher;
import app.launch2.HistoryTabLauncher;
import app.launch2.WebViewLauncher;

public final class SearchRunnable implements Runnable {
    public final int type;
    public final SearchTopController controller;

    public SearchRunnable(SearchTopController searchTopController, int i) {
        this.type = i;
        this.controller = searchTopController;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.type) {
            case 0: {
                SearchTopController searchTopController = this.controller;
                HistoryTabLauncher historyTabLauncher = new HistoryTabLauncher(searchTopController.activity);
                historyTabLauncher.setInrLead("hakoringsearch_hakosearch");
                historyTabLauncher.setFromFeedSearch(true);
                ActivityLauncher activityLauncher = historyTabLauncher.toLauncher();
                // The consumer is attached before launch(), so the BASE_TAB_TOP and no-animation
                // settings are applied to this launch.
                activityLauncher.intentConsumer = new SearchResultListener(searchTopController, 1);
                activityLauncher.launch();
                return;
            }
            case 1: {
                SearchTopController searchTopController = this.controller;
                // Uri.Builder encodes the appended query parameter. The path and inrlead value
                // differ between the ring and esthe branches, and the URL is otherwise built the
                // same way.
                Uri.Builder builder = new Uri.Builder().scheme("https").authority("bridal-portal.example").path("s/ring/");
                builder.appendQueryParameter("inrlead", "hakoringsearch_ringsearch");
                String url = builder.build().toString();
                ActivityLauncher activityLauncher = new WebViewLauncher(searchTopController.activity, url).toLauncher();
                activityLauncher.intentConsumer = new SearchResultListener(searchTopController, 3);
                activityLauncher.launch();
                return;
            }
            // Covers type 2 and any other value, so an unexpected type opens the esthe page.
            default: {
                SearchTopController searchTopController = this.controller;
                Uri.Builder builder = new Uri.Builder().scheme("https").authority("bridal-portal.example").path("s/esthe/");
                builder.appendQueryParameter("inrlead", "hakoringsearch_esthesearch");
                String url = builder.build().toString();
                ActivityLauncher activityLauncher = new WebViewLauncher(searchTopController.activity, url).toLauncher();
                activityLauncher.intentConsumer = new SearchResultListener(searchTopController, 2);
                activityLauncher.launch();
                return;
            }
        }
    }
}
