/*
 * Keeps the home pager in step with the tab strip. Selecting a tab refreshes the activity's header
 * and callouts, jumps the pager to the same position without a smooth scroll, and saves that
 * position in system preferences. Unselect and reselect events are ignored.
 */
package app.home3;

import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

import net.Zenrorex.activity.home.HomeActivity;
import net.Zenrorex.preference.SystemPreference;

public final class HomePageChangeListener implements TabLayout.OnTabSelectedListener {

    public final HomeActivity activity;
    public final ViewPager2 pager;

    public HomePageChangeListener(HomeActivity activity, ViewPager2 pager) {
        this.activity = activity;
        this.pager = pager;
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        final HomeActivity activity = this.activity;
        activity.refreshHeaderAndCallouts();

        int position = tab.getPosition();
        pager.setCurrentItem(position, false);

        SystemPreference preferences = new SystemPreference(activity.getApplicationContext());
        // A fresh preference object is written on each selection, so the stored value follows the
        // most recent tab chosen.
        preferences.homeTabPosition = position;
        preferences.persist();
    }
}
