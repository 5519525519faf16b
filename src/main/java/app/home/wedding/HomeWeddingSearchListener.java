/*
 * Receives the responses of a paged client search for HomeWeddingFragment. currentPage counts the
 * clients loaded so far and maxPage the total the server reports. A first response (currentPage 0)
 * stores the clients and asks the view model to load the other home sections; later responses
 * append clients. An error on the first page replaces the list with a retry layout, while errors
 * on later pages show the footer's retry button.
 */
package app.home.wedding;

import android.view.View;
import android.widget.ListView;

import app.interceptor.RequestCallback;
import app.util2.AppUtils;

import java.util.ArrayList;

import net.Zenrorex.R;
import net.Zenrorex.activity.home.HomeActivity;
import net.Zenrorex.activity.home.fragment.HomeWeddingFragment;
import net.Zenrorex.dto.home.HomeDto;
import net.Zenrorex.dto.ws.SearchClientResults;
import net.Zenrorex.dto.ws.search.client.ClientList;
import net.Zenrorex.ui.ViewPagerSwipeRefreshLayout;

public final class HomeWeddingSearchListener implements RequestCallback {
    public final HomeWeddingFragment fragment;

    public HomeWeddingSearchListener(HomeWeddingFragment homeWeddingFragment) {
        this.fragment = homeWeddingFragment;
    }

    /**
     * Nothing needs doing when a request starts.
     */
    @Override
    public final void onStart2() {
    }

    @Override
    public final void onError(int n) {
        HomeWeddingFragment homeWeddingFragment = this.fragment;
        if (homeWeddingFragment.currentPage == 0) {
            View view = homeWeddingFragment.getView();
            if (homeWeddingFragment.homeCallback == null) return;
            if (view == null) return;
            ListView listView = (ListView) view.findViewById(R.id.home_wedding_list_view);
            ViewPagerSwipeRefreshLayout viewPagerSwipeRefreshLayout = (ViewPagerSwipeRefreshLayout) view.findViewById(R.id.home_wedding_swipe_refresh);
            View retryLayout = view.findViewById(R.id.home_retry_layout);
            viewPagerSwipeRefreshLayout.setRefreshing(false);
            // If the retry layout is already visible, only the refresh spinner is stopped.
            // Repeated errors therefore do not cancel requests or clear the adapter again.
            if (retryLayout.getVisibility() != View.GONE) return;
            homeWeddingFragment.cancelRequests();
            retryLayout.setVisibility(View.VISIBLE);
            listView.setVisibility(View.GONE);
            homeWeddingFragment.homeAdapter.clear();
            listView.setSelection(0);
            homeWeddingFragment.lastScrollTop = 0;
            ((HomeActivity) homeWeddingFragment.homeCallback).refreshHeaderAndCallouts();
            homeWeddingFragment.viewModel.loadingState.setValue(-1);
            return;
        }
        if (homeWeddingFragment.getView() == null) return;
        // With clients already loaded, the list stays as it is and only the footer switches from
        // the spinner to the retry button.
        View footerProgress = homeWeddingFragment.footerView.findViewById(R.id.home_wedding_list_footer_progress);
        homeWeddingFragment.footerView.findViewById(R.id.home_wedding_retry_footer_button).setVisibility(View.VISIBLE);
        footerProgress.setVisibility(View.INVISIBLE);
    }

    @Override
    public final void onSuccess(Object object) {
        SearchClientResults searchClientResults = (SearchClientResults) object;
        HomeWeddingFragment homeWeddingFragment = this.fragment;
        View view = homeWeddingFragment.getView();
        if (view == null) return;
        ListView listView = (ListView) view.findViewById(R.id.home_wedding_list_view);
        View footerProgress = homeWeddingFragment.footerView.findViewById(R.id.home_wedding_list_footer_progress);
        if (searchClientResults != null) {
            ClientList clientList = searchClientResults.clientList;
            if (clientList != null && !AppUtils.isCollectionEmpty(clientList.client)) {
                // maxPage is updated even when the page is then dropped below.
                homeWeddingFragment.maxPage = searchClientResults.resultsAvailable;
                int n = homeWeddingFragment.currentPage;
                // A page is accepted only if it starts past what is loaded. Example: with 20
                // loaded, resultsStart 21 is taken and 20 more clients make currentPage 40. A
                // resultsStart of 20 or less is ignored.
                if (n >= searchClientResults.resultsStart) return;
                homeWeddingFragment.currentPage = searchClientResults.clientList.client.size() + n;
                if (n == 0) {
                    homeWeddingFragment.searchClients = searchClientResults.clientList.client;
                    homeWeddingFragment.viewModel.loadHomeSections();
                } else {
                    homeWeddingFragment.appendClients(n, searchClientResults.clientList.client);
                }
                if (homeWeddingFragment.currentPage < searchClientResults.resultsAvailable) {
                    footerProgress.setVisibility(View.VISIBLE);
                    return;
                }
                listView.removeFooterView(homeWeddingFragment.footerView);
                // On a first page this stops here, and onResult adds the counter row there. Here
                // it is added only after later pages.
                if (!homeWeddingFragment.isNaviHeaderShown || n <= 0) return;
                homeWeddingFragment.isNaviHeaderShown = false;
                HomeDto homeDto = new HomeDto();
                homeDto.type = HomeDto.HOME_ITEM_TYPE.NAVI_COUNTER;
                homeWeddingFragment.homeAdapter.add(homeDto);
                return;
            }
        }
        // An empty or missing result counts only on the first page. It becomes zero results and an
        // empty searchClients, which onResult turns into the NO_ITEM row.
        if (homeWeddingFragment.currentPage != 0) return;
        homeWeddingFragment.maxPage = 0;
        homeWeddingFragment.searchClients = new ArrayList<>();
        homeWeddingFragment.viewModel.loadHomeSections();
    }
}
