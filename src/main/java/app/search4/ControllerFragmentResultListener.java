/*
 * Turns the search-top modal's answer into a screen launch from the controller's activity. A hall
 * search opens SearchClientTopActivity with need_to_select_search_top_tab set, a ring search opens
 * CatalogActivity with gyoshuCd "05", and an esthe search opens a fixed web page through
 * WebViewLauncher. Each result starts at most one screen.
 */
package app.search4;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.core.os.BundleCompat;
import androidx.fragment.app.FragmentResultListener;

import app.launch2.WebViewLauncher;
import net.Zenrorex.activity.catalog.CatalogActivity;
import net.Zenrorex.activity.hall.SearchClientTopActivity;
import net.Zenrorex.feature.search.SearchTopModal;

/**
 * Opens the search the user picked in the search-top modal: halls, rings or esthe salons.
 */
public final class ControllerFragmentResultListener implements FragmentResultListener {
    public final BaseActivityController controller;
    public final int kind;

    public ControllerFragmentResultListener(BaseActivityController controller, int kind) {
        this.controller = controller;
        this.kind = kind;
    }

    @Override
    public void onFragmentResult(String requestKey, Bundle result) {
        // The event is read under SearchTopModal.REQUEST_KEY; when that entry is absent or not a
        // ResultEvent, BundleCompat gives null, no instanceof test passes and nothing starts.
        SearchTopModal.ResultEvent event = BundleCompat.getParcelable(result, SearchTopModal.REQUEST_KEY, SearchTopModal.ResultEvent.class);
        if (event instanceof SearchTopModal.ResultEvent.SearchHall) {
            Intent intent = new Intent(controller.activity, SearchClientTopActivity.class);
            intent.putExtra("need_to_select_search_top_tab", true);
            controller.activity.startActivity(intent);
        } else if (event instanceof SearchTopModal.ResultEvent.SearchRing) {
            Intent intent = new Intent(controller.activity, CatalogActivity.class);
            intent.putExtra("gyoshuCd", "05");
            controller.activity.startActivity(intent);
        } else if (event instanceof SearchTopModal.ResultEvent.SearchEsthe) {
            // The address comes from a fixed https scheme, host and path, so it is the same on
            // every result.
            String url = new Uri.Builder().scheme("https").authority("wedding.example").path("s/esthe/").build().toString();
            new WebViewLauncher(controller.activity, url).buildLaunch().start();
        }
    }
}
