package app.home3;

import androidx.viewpager2.widget.ViewPager2;

import app.tab.PhotoLoader;
import app.tab.TabCallback;

import net.Zenrorex.activity.home.HomeActivity;
import net.Zenrorex.preference.SystemPreference;

public final class HomePageChangeListener implements TabCallback {

    public final HomeActivity activity;
    public final ViewPager2 pager;

    public HomePageChangeListener(HomeActivity activity, ViewPager2 pager) {
        this.activity = activity;
        this.pager = pager;
    }

    /**
     * Unselect and reselect need no action.
     */
    @Override
    public void onTabUnselected(PhotoLoader tab) {

    }

    @Override
    public void onTabReselected(PhotoLoader tab) {

    }

    @Override
    public void onTabSelected(PhotoLoader tab) {
        // Headers are refreshed first. The pager then jumps to the tab's page without smooth
        // scrolling, and the position is saved to homeTabPosition.
        final HomeActivity activity = this.activity;
        activity.refreshHeaderAndCallouts();

        int position = tab.position;
        pager.setCurrentItem(position, false);

        SystemPreference preferences = new SystemPreference(activity.getApplicationContext());
        preferences.homeTabPosition = position;
        preferences.persist();
    }
}
