/*
 * Drives the home screen through Robolectric with the onboarding flags already stored, then reads
 * the wedding list's adapter, its fragment's view model and the intents Home starts.
 * startLaterHome is the shared setup: it writes the preference flags and builds Home on footer tab
 * 0. rowTypes reduces the list adapter to its row kinds, so each test can wait until CLIENT and
 * RECOMMEND rows arrive from the server. The tests cover the wedding tab's rows and banners, a
 * recreate, a page append, the jewelry tab's web view, the header buttons and the ring dialog.
 */
package net.Zenrorex.activity.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.ListAdapter;
import android.widget.ListView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import app.banner.BannerViewHolder;
import net.Zenrorex.R;
import net.Zenrorex.dto.hall.SearchClientListDto;
import net.Zenrorex.dto.home.HomeDto;
import net.Zenrorex.feature.bunched.banner.ui.view.BunchedBannerCarousel;
import net.Zenrorex.preference.FenbeVioPreference;
import standin.JobRun;
import standin.StartApp;

/** The home screen as Splash hands on to it: onboarding on the first start, then the two tabs' content from the server. */
@RunWith(StartApp.DeviceRunner.class)
@Config(application = net.Zenrorex.ZexyApplication.class)
public class HomeActivityTest {

    /** Home as Splash starts it (footer tab 0), after the onboarding and the first questionnaire are done. */
    public static HomeActivity startLaterHome() {
        Context app = RuntimeEnvironment.getApplication();
        FenbeVioPreference phase = new FenbeVioPreference(app);
        phase.firstOnboarding = false;
        phase.firstStartFenbeVio = false;
        // The flags go to storage before the activity is built, so Home's setup already finds
        // onboarding and the first questionnaire done.
        phase.persist();
        return Robolectric.buildActivity(HomeActivity.class, new Intent(app, HomeActivity.class)
                .putExtra("BASE_SELECTED_TAB", 0)).setup().get();
    }

    /**
     * Lists the type of each HomeDto row in adapter order; items of any other class are skipped,
     * so the result can be shorter than getCount.
     */
    private static List<HomeDto.HOME_ITEM_TYPE> rowTypes(ListAdapter adapter) {
        List<HomeDto.HOME_ITEM_TYPE> types = new ArrayList<>();
        for (int i = 0; i < adapter.getCount(); i++) {
            if (adapter.getItem(i) instanceof HomeDto) {
                types.add(((HomeDto) adapter.getItem(i)).type);
            }
        }
        return types;
    }

    /**
     * Native graphics mode lets Robolectric decode real bitmaps, which the wait for the first
     * banner's drawable below depends on.
     */
    @Test
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
    public void weddingTabShowsTheServersHallsAndRecommendation() throws Exception {
        // A Kansai user: the slider leads with the region's landing page, whose picture the banner keeps once it loads.
        net.Zenrorex.activity.hall.HallScreens.saveRegion("06");
        HomeActivity home = startLaterHome();
        ListView list = home.findViewById(R.id.home_wedding_list_view);
        assertTrue(JobRun.waitFor(() -> list.getAdapter() != null && rowTypes(list.getAdapter()).contains(HomeDto.HOME_ITEM_TYPE.CLIENT)
                && rowTypes(list.getAdapter()).contains(HomeDto.HOME_ITEM_TYPE.RECOMMEND)));
        HomeDto firstClients = null;
        // Scans from the top for the first CLIENT row; the loop has no bound of its own and ends
        // only because the wait above proved such a row exists.
        for (int i = 0; firstClients == null; i++) {
            Object item = list.getAdapter().getItem(i);
            if (item instanceof HomeDto && ((HomeDto) item).type == HomeDto.HOME_ITEM_TYPE.CLIENT) {
                firstClients = (HomeDto) item;
            }
        }
        SearchClientListDto hall = firstClients.mSearchClientDtoList.get(0);
        // The first hall of that row must carry this business code and a non-empty name as the
        // server sent them.
        assertEquals("01", hall.gyoshuCd);
        assertFalse(hall.name.isEmpty());
        assertEquals(android.view.View.GONE, home.findViewById(R.id.home_wedding_loading_layout).getVisibility());
        // Nothing was started from Home, so with the flags stored it did not hand off to another
        // screen.
        assertNull(shadowOf(home).getNextStartedActivity());
        // The first fragment is the wedding tab's; its view model holds the banner list read
        // below.
        viewmodel.HomeWeddingViewModel model = ((net.Zenrorex.activity.home.fragment.HomeWeddingFragment)
                home.getSupportFragmentManager().getFragments().get(0)).getViewModel();
        // A banner whose picture fails is dropped from the slider: the slider's first banner shows its picture.
        assertTrue(JobRun.waitFor(() -> {
            // Each step from carousel to pager page to holder can still be null before layout,
            // which keeps the wait polling instead of failing.
            BunchedBannerCarousel slider = home.findViewById(R.id.bunched_banner_slider);
            RecyclerView pages = slider == null ? null : (RecyclerView) slider.getPager().getChildAt(0);
            Object first = pages == null ? null : pages.findViewHolderForAdapterPosition(0);
            return first != null && ((BannerViewHolder) first).getBanner().getDrawable() != null;
        }));
        java.util.List<banner.BannerSource> banners = model.bannerSliders.getValue();
        // The failure message prints the whole banner list, so a wrong first entry is visible.
        assertTrue(String.valueOf(banners), banners.get(0) instanceof banner.BannerUrl
                && ((banner.BannerUrl) banners.get(0)).url.equals("https://portal.example/img/caldania.png"));
        // フェアを探す opens the fair top on the user's region
        JobRun.touch(home.findViewById(R.id.home_wedding_find_hako_fair));
        // The fair top gets the region through the keyHan extra; its hanCd must be the 06 saved at
        // the start.
        assertEquals("06", androidx.core.content.IntentCompat.getParcelableExtra(shadowOf(home).getNextStartedActivity(),
                "keyHan", net.Zenrorex.dto.hall.HanDto.class).hanCd);
    }

    /** Home turned after its load: the header's placeholders stay until the new load's rows are in. */
    @Test
    public void aTurnedHomeKeepsItsPlaceholdersUntilItsRowsAreIn() throws Exception {
        // Reuses the intent of the Home that startLaterHome built, so this second controller
        // starts on tab 0 with the same stored flags.
        org.robolectric.android.controller.ActivityController<HomeActivity> screen = Robolectric.buildActivity(HomeActivity.class,
                startLaterHome().getIntent()).setup();
        assertTrue(JobRun.waitFor(() -> rowTypes(screen.get().<ListView>findViewById(R.id.home_wedding_list_view).getAdapter()).contains(HomeDto.HOME_ITEM_TYPE.CLIENT)));
        List<Integer> shownAtStart = new ArrayList<>();
        // Registered only after the first load, so only activities started from here on are
        // recorded.
        RuntimeEnvironment.getApplication().registerActivityLifecycleCallbacks(new android.app.Application.ActivityLifecycleCallbacks() {
            // onActivityPostStarted runs after onStart returns and before onResume, when the
            // fragment's view exists but its load has not begun.
            @Override public void onActivityPostStarted(android.app.Activity turned) {
                // Started, its rows not yet loaded (the load starts at the resume).
                shownAtStart.add(((androidx.fragment.app.FragmentActivity) turned).getSupportFragmentManager().getFragments().get(0)
                        .requireView().findViewById(R.id.home_wedding_loading_item).getVisibility());
            }
            @Override public void onActivityCreated(android.app.Activity a, android.os.Bundle b) {}
            @Override public void onActivityStarted(android.app.Activity a) {}
            @Override public void onActivityResumed(android.app.Activity a) {}
            @Override public void onActivityPaused(android.app.Activity a) {}
            @Override public void onActivityStopped(android.app.Activity a) {}
            @Override public void onActivitySaveInstanceState(android.app.Activity a, android.os.Bundle b) {}
            @Override public void onActivityDestroyed(android.app.Activity a) {}
        });
        screen.recreate();
        // Exactly one entry: the recreated Home was recorded once, with its loading placeholder
        // visible.
        assertEquals(List.of(android.view.View.VISIBLE), shownAtStart);
        ListView list = screen.get().findViewById(R.id.home_wedding_list_view);
        assertTrue(JobRun.waitFor(() -> rowTypes(list.getAdapter()).contains(HomeDto.HOME_ITEM_TYPE.CLIENT)));
        // Once the new load's CLIENT rows are in, the placeholder is gone.
        assertEquals(android.view.View.GONE, screen.get().findViewById(R.id.home_wedding_loading_item).getVisibility());
    }

    @Test
    public void anEnlargedHallAfterAPlainOneGetsARowOfItsOwn() throws Exception {
        HomeActivity home = startLaterHome();
        ListView list = home.findViewById(R.id.home_wedding_list_view);
        assertTrue(JobRun.waitFor(() -> list.getAdapter() != null && rowTypes(list.getAdapter()).contains(HomeDto.HOME_ITEM_TYPE.CLIENT)
                && rowTypes(list.getAdapter()).contains(HomeDto.HOME_ITEM_TYPE.RECOMMEND)));
        net.Zenrorex.activity.home.fragment.HomeWeddingFragment wedding = (net.Zenrorex.activity.home.fragment.HomeWeddingFragment)
                home.getSupportFragmentManager().getFragments().get(0);
        // The next page: three plain halls, then one the server asks to show enlarged.
        List<net.Zenrorex.dto.ws.search.client.Client> page = new ArrayList<>(wedding.searchClients.subList(0, 4));
        // new ArrayList copies references, so setting the flag also marks the same client inside
        // wedding.searchClients; that list must hold at least four clients for subList to succeed.
        net.Zenrorex.dto.ws.search.client.Client enlarged = page.get(3);
        enlarged.dispEnlargeFlg = true;
        // The first argument is the current client count, so the page goes after everything
        // already loaded.
        wedding.appendClients(wedding.searchClients.size(), page);
        HomeDto lastRow = wedding.getHomeAdapter().getItem(wedding.getHomeAdapter().getCount() - 1);
        // Worked case: three plain halls then one enlarged; the enlarged hall does not join the
        // plain ones' row but ends the adapter alone, in a row of size 1.
        assertEquals(1, lastRow.mSearchClientDtoList.size());
        assertEquals(enlarged.clientCd, lastRow.mSearchClientDtoList.get(0).clientCd);
    }

    @Test
    public void jewelryTabLoadsTheRingHome() throws Exception {
        HomeActivity home = startLaterHome();
        TabLayout tabs = home.findViewById(R.id.home_tab_layout);
        // Touching tab 1 creates the jewelry web view; the wait covers both the view appearing and
        // its first URL load.
        JobRun.touch(tabs.getTabAt(1).view);
        assertTrue(JobRun.waitFor(() -> home.findViewById(R.id.home_jewelry_webview) != null
                && shadowOf((WebView) home.findViewById(R.id.home_jewelry_webview)).getLastLoadedUrl() != null));
        String url = shadowOf((WebView) home.findViewById(R.id.home_jewelry_webview)).getLastLoadedUrl();
        // The loaded URL must begin with the ring home path; the message shows the actual URL.
        assertTrue(url, url.startsWith("https://wedding.example/s/ring/home/"));
    }

    @Test
    public void theHeaderButtonsSayWhatTheyOpen() throws Exception {
        HomeActivity home = startLaterHome();
        // The action bar's texts must be exactly these three, in this order.
        assertEquals(List.of("カップル", "クリップ", "その他"), JobRun.texts(home.findViewById(R.id.home_action_bar)));
        JobRun.touch(home.findViewById(R.id.home_clip_header_button));
        // peekNextStartedActivity leaves the intent queued, so getNextStartedActivity on the next
        // line still finds it.
        assertTrue(JobRun.waitFor(() -> shadowOf(home).peekNextStartedActivity() != null));
        assertEquals(net.Zenrorex.activity.clip.ClipActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void ringModalOnAPlanningUsersHomeClosesWithItsBackdrop() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        FenbeVioPreference phase = new FenbeVioPreference(app);
        phase.firstOnboarding = false;
        phase.firstStartFenbeVio = false;
        // Phase 8 is stored with the done flags; with it, Home opens the RingDialogFragment that
        // the wait below looks for.
        phase.phase = 8;
        phase.persist();
        HomeActivity home = (HomeActivity) StartApp.start(new Intent(app, HomeActivity.class).putExtra("BASE_SELECTED_TAB", 0)).get();
        assertTrue(JobRun.waitFor(() -> home.getSupportFragmentManager().findFragmentByTag("RingDialogFragment") != null));
        android.app.Dialog dialog = ((androidx.fragment.app.DialogFragment) home.getSupportFragmentManager().findFragmentByTag("RingDialogFragment")).getDialog();
        android.view.ViewGroup decor = (android.view.ViewGroup) home.getWindow().getDecorView();
        // Counts the decor's children while the dialog's dimmed backdrop is attached, as the
        // baseline for the check after closing.
        int withOverlay = decor.getChildCount();
        // The close button says what it does; its tap closes the modal and takes the dimmed backdrop off home.
        android.widget.Button close = dialog.findViewById(R.id.ring_dialog_close_button);
        assertFalse(close.getText().toString().isEmpty());
        JobRun.touch(close);
        // The tap closes the dialog at once, and the decor loses exactly one child, the backdrop.
        assertFalse(dialog.isShowing());
        assertEquals(withOverlay - 1, decor.getChildCount());
    }
}
