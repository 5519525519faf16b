/*
 * Keeps a HomeWeddingFragment's home list in step with several UI callbacks, writing every outcome
 * into the fragment's public fields instead of holding state. The int passed in at construction
 * decides what onFragmentResult does: 1 applies a chosen cluster, reloads and sends a tracking
 * event, while any other value only tracks that the modal closed. onActivityResult stores the tkch
 * list another screen returns and sets flags for a later reload. onResult then rebuilds the list
 * in a fixed order (banner, feed items, ranking slider, popular tags, history, client header, then
 * clients or a NO_ITEM row), sends a tracking link for each optional section shown, and scrolls
 * using the row count it keeps in lastIndex.
 */
package app.home.wedding;

import android.app.Application;
import android.content.ContentResolver;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import androidx.activity.result.ActivityResult;
import androidx.fragment.app.FragmentResultListener;

import androidx.activity.result.ActivityResultCallback;
import result.ResultConsumer;
import app.ui2.CalleFenListener;
import app.ui2.CalleFenType;
import app.common.MiscUtils;
import source.PreferenceSource;
import app.db2.ZexyDatabaseHelper;
import app.dispatch.DispatchRunnable;
import app.entity.HanEntity;
import app.ranking.model.TodofukenRankingSlider;
import app.callefen.CalleFenPreferences;
import app.tracking.TasteSliderLink;
import app.tracking.WeddingHomePage;
import app.tracking.hall.HallTrackLink;
import display.DisplayUtils;
import app.util2.AppUtils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import net.Zenrorex.R;
import net.Zenrorex.activity.home.HomeActivity;
import net.Zenrorex.activity.home.fragment.HomeWeddingFragment;
import net.Zenrorex.ds.provider.ZexyContentProvider;
import net.Zenrorex.dto.hall.ClientTkchDto;
import net.Zenrorex.dto.hall.HanDto;
import net.Zenrorex.dto.home.HomeClusterDto;
import net.Zenrorex.dto.home.HomeDto;
import net.Zenrorex.preference.EncryptionHallPreference;
import net.Zenrorex.sc.TrackingHelper;
import net.Zenrorex.sc.dto.def.hall.HomeWeddingClusterSwitchModalClose;
import net.Zenrorex.sc.dto.def.hall.HomeWeddingImageClusterChange;
import net.Zenrorex.ui.ViewPagerSwipeRefreshLayout;

/**
 * Holds only the mode and the fragment. onResult works on views, so like any Android view code it
 * has to run on the main thread.
 */
public final class HomeWeddingEventListener implements ActivityResultCallback<ActivityResult>, FragmentResultListener, CalleFenListener, ResultConsumer {
    /**
     * Read only by onFragmentResult. Value 1 means a cluster was picked; any other value is
     * treated as a modal close.
     */
    public final int type;
    public final HomeWeddingFragment fragment;

    public HomeWeddingEventListener(HomeWeddingFragment fragment, int n) {
        this.type = n;
        this.fragment = fragment;
    }

    /**
     * Only NOT_SETTING writes the stored flag, and it only ever writes true, so other types leave
     * the saved value as it was. calleFenHidden is set for every type.
     */
    @Override
    public void onShow(CalleFenType calleFenType) {
        // True only for NOT_SETTING. The same flag is passed to WeddingHomePage, so the page event
        // records which case was shown.
        boolean bl = calleFenType == CalleFenType.NOT_SETTING;
        HomeWeddingFragment homeWeddingFragment = this.fragment;
        if (bl) {
            // The casts expect the repository's source to be a PreferenceSource that wraps
            // CalleFenPreferences. Any other source makes this line throw ClassCastException.
            SharedPreferences.Editor editor = ((CalleFenPreferences) ((PreferenceSource) homeWeddingFragment.calleFenRepository.source).source).preferences.edit();
            editor.putBoolean("keyShowCoachNaviNoSettingOnHomeWeddingV100000", true);
            editor.apply();
        }
        Application application = homeWeddingFragment.application;
        // A new EncryptionHallPreference is built here just to read the current han code.
        // requireContext throws if the fragment is not attached at this point.
        WeddingHomePage weddingHomePage = new WeddingHomePage(new EncryptionHallPreference(homeWeddingFragment.requireContext(), 1).getCurrentHanCd(), bl);
        TrackingHelper.trackWithoutGetParam(application, weddingHomePage);
        homeWeddingFragment.isCalleFenDisabled = true;
    }

    @Override
    public void onFragmentResult(String requestKey, Bundle result) {
        HomeWeddingFragment homeWeddingFragment = this.fragment;
        switch (this.type) {
            case 1: {
                // getString returns null when the key is missing, and that null is then passed to
                // both the tracking event and the reload.
                String string = result.getString("CLUSTER_ITEM_SELECTED_BUNDLE_KEY");
                homeWeddingFragment.clusterCd = string;
                Application application = homeWeddingFragment.application;
                HomeWeddingImageClusterChange clusterChange = new HomeWeddingImageClusterChange(new EncryptionHallPreference(homeWeddingFragment.requireContext(), 1).getCurrentHanCd(), homeWeddingFragment.clusterCd);
                TrackingHelper.trackWithoutGetParam(application, clusterChange);
                // Set before reloadList so that onResult, which reads and clears this flag,
                // scrolls to the client header instead of the top.
                homeWeddingFragment.scrollToClientList = true;
                homeWeddingFragment.reloadList();
                return;
            }
            default: {
                // The modal-close event carries only the han code, because no cluster was chosen.
                Application application = homeWeddingFragment.application;
                HomeWeddingClusterSwitchModalClose modalClose = new HomeWeddingClusterSwitchModalClose(new EncryptionHallPreference(homeWeddingFragment.requireContext(), 1).getCurrentHanCd());
                TrackingHelper.trackWithoutGetParam(application, modalClose);
                return;
            }
        }
    }

    @Override
    public void onActivityResult(ActivityResult object) {
        ActivityResult activityResult = (ActivityResult) object;
        HomeWeddingFragment homeWeddingFragment = this.fragment;
        int n = activityResult.getResultCode();
        Intent intent = activityResult.getData();
        // Code -1 is Activity.RESULT_OK and 0 is RESULT_CANCELED. Any other code is ignored and
        // changes nothing.
        if (n != -1) {
            if (n == 0) {
                // Even on cancel, the tkch list in the intent is kept, but only as cluster tkchs.
                // Selection, paging and the reload flags stay as they were.
                homeWeddingFragment.useClusterTkchs = true;
                homeWeddingFragment.clusterTkchs = intent.getParcelableArrayListExtra(ClientTkchDto.class.getCanonicalName());
            }
            return;
        }
        // On OK, the cluster state and lastHomeItem are dropped, and the returned list becomes the
        // selection.
        homeWeddingFragment.useClusterTkchs = false;
        homeWeddingFragment.lastHomeItem = null;
        homeWeddingFragment.clusterTkchs = null;
        homeWeddingFragment.selectedTkchs = intent.getParcelableArrayListExtra(ClientTkchDto.class.getCanonicalName());
        homeWeddingFragment.needsClusterUpdate = true;
        // Resetting currentPage to 0 makes the next search count as a first page. The search
        // listener then stores its clients and loads the home sections again. Nothing reloads
        // inside this method; needsReload and the other flags only take effect when fragment code
        // reads them later.
        homeWeddingFragment.currentPage = 0;
        homeWeddingFragment.scrollToClientList = true;
        homeWeddingFragment.skipDefaultTkch = true;
        homeWeddingFragment.needsReload = true;
    }

    @Override
    public void onResult(Object object) {
        // The same column list is used by all three han lookups below.
        String[] columns = ZexyDatabaseHelper.hanColumns;
        boolean bl = (Boolean) object;
        HomeWeddingFragment homeWeddingFragment = this.fragment;
        View view = homeWeddingFragment.getView();
        if (homeWeddingFragment.homeCallback == null) return;
        if (view == null) return;
        if (!bl) return;
        ListView listView = (ListView) view.findViewById(R.id.home_wedding_list_view);
        View loadingLayout = view.findViewById(R.id.home_wedding_loading_layout);
        View retryLayout = view.findViewById(R.id.home_retry_layout);
        ViewPagerSwipeRefreshLayout swipeRefreshLayout = (ViewPagerSwipeRefreshLayout) view.findViewById(R.id.home_wedding_swipe_refresh);
        View retryFooterButton = homeWeddingFragment.footerView.findViewById(R.id.home_wedding_retry_footer_button);
        View footerProgress = homeWeddingFragment.footerView.findViewById(R.id.home_wedding_list_footer_progress);
        listView.setSelection(0);
        loadingLayout.setVisibility(View.GONE);
        retryLayout.setVisibility(View.GONE);
        swipeRefreshLayout.setRefreshing(false);
        // lastIndex counts the rows added before the client header. Example: banner, 3 feed items,
        // ranking, tags and history give lastIndex 7. The client header becomes adapter index 7,
        // and the scroll later targets list position 8.
        homeWeddingFragment.lastIndex = 0;
        // This taste-slider event uses the fragment's han object. The later links read the han
        // code from EncryptionHallPreference instead.
        if (homeWeddingFragment.isListLoaded) {
            Application application = homeWeddingFragment.application;
            ArrayList headerItems = homeWeddingFragment.feedItems;
            String hanCd = homeWeddingFragment.han.hanCd;
            String vos = TrackingHelper.getVOS(application.getApplicationContext());
            TrackingHelper.track(application, new TasteSliderLink(headerItems, hanCd, vos));
        }
        // The banner row is always added first, even when the banner LiveData value is null.
        HomeDto bannerDto = new HomeDto();
        bannerDto.bunchedBannerSliderList = (List) homeWeddingFragment.viewModel.bannerSliders.getValue();
        bannerDto.type = HomeDto.HOME_ITEM_TYPE.BUNCHED_BANNER_SLIDER;
        homeWeddingFragment.homeAdapter.add(bannerDto);
        homeWeddingFragment.lastIndex++;
        if (!AppUtils.isCollectionEmpty(homeWeddingFragment.feedItems)) {
            // The raw list is cast element by element, so any item that is not a HomeDto throws
            // here.
            for (HomeDto headerDto : (ArrayList<HomeDto>) (ArrayList) homeWeddingFragment.feedItems) {
                homeWeddingFragment.homeAdapter.add(headerDto);
                homeWeddingFragment.lastIndex++;
            }
        }
        TodofukenRankingSlider rankingSlider = (TodofukenRankingSlider) homeWeddingFragment.viewModel.todofukenRankingSlider.getValue();
        if (rankingSlider != null) {
            HomeDto rankingDto = new HomeDto();
            rankingDto.todofukenRankingSlider = rankingSlider;
            rankingDto.type = HomeDto.HOME_ITEM_TYPE.TODOFUKEN_RANKING;
            homeWeddingFragment.homeAdapter.add(rankingDto);
            homeWeddingFragment.lastIndex++;
        }
        // Tracking runs its own null check on a fresh getValue. Like the tags and history blocks
        // below, it looks up the current han row to fill prop4.
        TodofukenRankingSlider trackedSlider = (TodofukenRankingSlider) homeWeddingFragment.viewModel.todofukenRankingSlider.getValue();
        if (trackedSlider != null) {
            ContentResolver contentResolver = homeWeddingFragment.application.getContentResolver();
            Application application = homeWeddingFragment.application;
            String hanCd = new EncryptionHallPreference(application, 1).getCurrentHanCd();
            HanEntity hanEntity = null;
            // Read the current han so its code can be sent along with the link
            if (!MiscUtils.isNullOrEmpty(hanCd)) {
                // This starts as an empty HanDto, so if the query matches no row, prop4 is still
                // set from that empty object's hanCd. Only a null or empty han code leaves prop4
                // unset.
                hanEntity = new HanDto();
                Cursor cursor = null;
                try {
                    cursor = contentResolver.query(ZexyContentProvider.hanUri, columns, "han_cd=?", new String[]{hanCd}, null);
                    // If several rows match, the last one read wins.
                    while (cursor.moveToNext()) {
                        hanEntity = ZexyDatabaseHelper.readHan(cursor);
                    }
                } catch (Throwable throwable) {
                    if (cursor != null) {
                        cursor.close();
                    }
                    throw throwable;
                }
                cursor.close();
            }
            Application trackingApplication = homeWeddingFragment.application;
            boolean autoSelected = trackedSlider.isAutoSelectedTodofuken;
            HallTrackLink hallTrackLink = new HallTrackLink(0);
            // Each section sends its own link id and name: 30469 here, 30481 for tags and 30485
            // for history.
            hallTrackLink.id = 30469;
            hallTrackLink.linkName = "\u7d50\u5a5a\u5f0f\u5834\u30d5\u30a3\u30fc\u30c9 - \u4eba\u6c17\u30b9\u30e9\u30a4\u30c0\u30fc\u770c\u8868\u793a";
            hallTrackLink.prop1 = "weddingapp:android:\u7d50\u5a5a\u5f0f\u5834\u30d5\u30a3\u30fc\u30c9 - \u4eba\u6c17\u30b9\u30e9\u30a4\u30c0\u30fc\u770c\u8868\u793a";
            hallTrackLink.prop3 = "wedding";
            if (hanEntity != null) {
                hallTrackLink.prop4 = AppUtils.toRegionSlug(hanEntity.hanCd);
            }
            // prop26 is added only when the ranking slider's region was chosen automatically.
            if (autoSelected) {
                hallTrackLink.prop26 = "ken_autoselected";
            }
            hallTrackLink.isTrackLink = true;
            TrackingHelper.trackWithoutGetParam(trackingApplication, hallTrackLink);
        }
        List popularMelrozaTags = (List) homeWeddingFragment.viewModel.popularMelrozaTags.getValue();
        if (!AppUtils.isCollectionEmpty(popularMelrozaTags)) {
            HomeDto tagDto = new HomeDto();
            tagDto.popularMelrozaTagList = popularMelrozaTags;
            tagDto.type = HomeDto.HOME_ITEM_TYPE.POPULAR_MELROZA_TAG;
            homeWeddingFragment.homeAdapter.add(tagDto);
            homeWeddingFragment.lastIndex++;
        }
        // The check is repeated on a fresh getValue, so this link is sent whenever the current
        // value is non-empty.
        if (!AppUtils.isCollectionEmpty((Collection) homeWeddingFragment.viewModel.popularMelrozaTags.getValue())) {
            ContentResolver contentResolver = homeWeddingFragment.application.getContentResolver();
            Application application = homeWeddingFragment.application;
            String hanCd = new EncryptionHallPreference(application, 1).getCurrentHanCd();
            HanEntity hanEntity = null;
            if (!MiscUtils.isNullOrEmpty(hanCd)) {
                hanEntity = new HanDto();
                Cursor cursor = null;
                try {
                    cursor = contentResolver.query(ZexyContentProvider.hanUri, columns, "han_cd=?", new String[]{hanCd}, null);
                    while (cursor.moveToNext()) {
                        hanEntity = ZexyDatabaseHelper.readHan(cursor);
                    }
                } catch (Throwable throwable) {
                    if (cursor != null) {
                        cursor.close();
                    }
                    throw throwable;
                }
                cursor.close();
            }
            Application trackingApplication = homeWeddingFragment.application;
            HallTrackLink hallTrackLink = new HallTrackLink(0);
            hallTrackLink.id = 30481;
            hallTrackLink.linkName = "\u7d50\u5a5a\u5f0f\u5834\u30d5\u30a3\u30fc\u30c9 - \u4eba\u6c17\u30bf\u30b0\u8868\u793a";
            hallTrackLink.prop1 = "weddingapp:android:\u7d50\u5a5a\u5f0f\u5834\u30d5\u30a3\u30fc\u30c9 - \u4eba\u6c17\u30bf\u30b0\u8868\u793a";
            hallTrackLink.prop3 = "wedding";
            if (hanEntity != null) {
                hallTrackLink.prop4 = AppUtils.toRegionSlug(hanEntity.hanCd);
            }
            hallTrackLink.isTrackLink = true;
            TrackingHelper.trackWithoutGetParam(trackingApplication, hallTrackLink);
        }
        if (!AppUtils.isCollectionEmpty(homeWeddingFragment.mMWedding)) {
            HomeDto historyDto = new HomeDto();
            historyDto.type = HomeDto.HOME_ITEM_TYPE.HISTORY;
            ArrayList clients = homeWeddingFragment.mMWedding;
            // The copy stops later changes to mMWedding from altering the list this row holds.
            historyDto.mSliderDtoList = new ArrayList<>(clients);
            homeWeddingFragment.homeAdapter.add(historyDto);
            homeWeddingFragment.lastIndex++;
        }
        if (!AppUtils.isCollectionEmpty(homeWeddingFragment.mMWedding)) {
            ContentResolver contentResolver = homeWeddingFragment.application.getContentResolver();
            Application application = homeWeddingFragment.application;
            String hanCd = new EncryptionHallPreference(application, 1).getCurrentHanCd();
            HanDto hanDto = null;
            if (!MiscUtils.isNullOrEmpty(hanCd)) {
                hanDto = new HanDto();
                Cursor cursor = null;
                try {
                    cursor = contentResolver.query(ZexyContentProvider.hanUri, columns, "han_cd=?", new String[]{hanCd}, null);
                    while (cursor.moveToNext()) {
                        hanDto = ZexyDatabaseHelper.readHan(cursor);
                    }
                } catch (Throwable throwable) {
                    if (cursor != null) {
                        cursor.close();
                    }
                    throw throwable;
                }
                cursor.close();
            }
            Application trackingApplication = homeWeddingFragment.application;
            HallTrackLink hallTrackLink = new HallTrackLink(0);
            hallTrackLink.id = 30485;
            hallTrackLink.linkName = "\u7d50\u5a5a\u5f0f\u5834\u30d5\u30a3\u30fc\u30c9 - \u6700\u8fd1\u898b\u305f\u5f0f\u5834\u8868\u793a";
            hallTrackLink.prop1 = "weddingapp:android:\u7d50\u5a5a\u5f0f\u5834\u30d5\u30a3\u30fc\u30c9 - \u6700\u8fd1\u898b\u305f\u5f0f\u5834\u8868\u793a";
            hallTrackLink.prop3 = "wedding";
            if (hanDto != null) {
                hallTrackLink.prop4 = AppUtils.toRegionSlug(hanDto.hanCd);
            }
            hallTrackLink.isTrackLink = true;
            TrackingHelper.trackWithoutGetParam(trackingApplication, hallTrackLink);
        }
        // The client header is always added but is not counted in lastIndex. Its cluster data
        // holds maxPage as the search result count.
        HomeDto clientHeaderDto = new HomeDto();
        clientHeaderDto.type = HomeDto.HOME_ITEM_TYPE.CLIENT_HEADER;
        HomeClusterDto homeClusterDto = new HomeClusterDto();
        homeClusterDto.tkchDtoList = homeWeddingFragment.selectedTkchs;
        homeClusterDto.gyoshuCD = homeWeddingFragment.selectedGyoshuCd;
        homeClusterDto.smallNumberCustomerManager = homeWeddingFragment.ninzuSettings;
        homeClusterDto.searchResult = homeWeddingFragment.maxPage;
        homeClusterDto.clusterCD = homeWeddingFragment.clusterCd;
        clientHeaderDto.homeClusterDto = homeClusterDto;
        homeWeddingFragment.homeAdapter.add(clientHeaderDto);
        // An empty or null searchClients gives a single NO_ITEM row. Otherwise the clients are
        // appended starting at index 0.
        if (AppUtils.isCollectionEmpty(homeWeddingFragment.searchClients)) {
            HomeDto noItemDto = new HomeDto();
            noItemDto.type = HomeDto.HOME_ITEM_TYPE.NO_ITEM;
            homeWeddingFragment.homeAdapter.add(noItemDto);
        } else {
            homeWeddingFragment.appendClients(0, homeWeddingFragment.searchClients);
            // currentPage is the number of clients loaded and maxPage the total available, so this
            // means more remain. Example: 20 loaded of 45 adds the footer, with the spinner shown
            // and the retry button hidden.
            if (homeWeddingFragment.currentPage < homeWeddingFragment.maxPage) {
                listView.addFooterView(homeWeddingFragment.footerView);
                footerProgress.setVisibility(View.VISIBLE);
                retryFooterButton.setVisibility(View.INVISIBLE);
            }
        }
        // The counter row is added at most once, when everything is loaded. Example: no results
        // gives 0 >= 0, so it is added and the flag is cleared.
        if (homeWeddingFragment.isNaviHeaderShown && homeWeddingFragment.currentPage >= homeWeddingFragment.maxPage) {
            homeWeddingFragment.isNaviHeaderShown = false;
            HomeDto naviCounterDto = new HomeDto();
            naviCounterDto.type = HomeDto.HOME_ITEM_TYPE.NAVI_COUNTER;
            homeWeddingFragment.homeAdapter.add(naviCounterDto);
        }
        if (homeWeddingFragment.scrollToClientList) {
            // Scroll so the client header sits just below the fixed header
            listView.setSelectionFromTop(homeWeddingFragment.lastIndex + 1, DisplayUtils.dpToPx(homeWeddingFragment.application.getApplicationContext(), 16) + homeWeddingFragment.headerHeight);
            // Cleared so that later rebuilds return to the top unless a caller sets it again.
            homeWeddingFragment.scrollToClientList = false;
        } else {
            listView.setSelection(0);
        }
        // Reset because the list was just repositioned. The cast assumes homeCallback is a
        // HomeActivity.
        homeWeddingFragment.lastScrollTop = 0;
        ((HomeActivity) homeWeddingFragment.homeCallback).refreshHeaderAndCallouts();
        if (homeWeddingFragment.homeListener != null) {
            // Posting defers the dispatch until after the list has processed the changes made
            // above.
            listView.post(new DispatchRunnable(18, homeWeddingFragment, listView));
        }
    }
}
