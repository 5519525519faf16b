/*
 * Makes one list fragment for each group in the public groups list, in list order, and reports the
 * list's size as the page count. Each fragment gets its group as a Parcelable argument.
 */
package common.app.adapter.pager.dandori;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.ArrayList;

import net.Zenrorex.activity.dandori.fragment.DandoriListFragment;
import net.Zenrorex.dto.dandori.DandoriListLargeGroupDto;

/**
 * The planning list's pages: one task list a group (a period or a category), in the groups' order.
 */
public final class DandoriListPagerAdapter extends FragmentStatePagerAdapter {
    public final ArrayList<DandoriListLargeGroupDto> groups = new ArrayList<>();

    public DandoriListPagerAdapter(FragmentManager fragmentManager) {
        // With this behaviour only the page on screen is resumed, and the pages beside it stay no
        // further than started.
        super(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
    }

    @Override
    public Fragment getItem(int position) {
        // A new fragment is made on each call, so the group reaches it only through its arguments,
        // which the pager saves and restores with the fragment.
        DandoriListFragment fragment = new DandoriListFragment();
        Bundle arguments = new Bundle();
        // The key is the group class's canonical name, so the fragment has to read the group back
        // under that same key.
        arguments.putParcelable(DandoriListLargeGroupDto.class.getCanonicalName(), groups.get(position));
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    public int getCount() {
        return groups.size();
    }
}
