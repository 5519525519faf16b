package app.listener;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

/**
 * A ViewPager2 adapter over a fixed set of tab pages: a subclass gives the page count and the
 * page at each index.
 */
public abstract class TabPagerAdapter extends FragmentStateAdapter {

    public TabPagerAdapter(FragmentActivity activity) {
        super(activity);
    }

    public abstract int getCount();

    public abstract Fragment getItem(int index);

    @Override
    public final int getItemCount() {
        return getCount();
    }

    @NonNull
    @Override
    public final Fragment createFragment(int position) {
        return getItem(position);
    }
}
