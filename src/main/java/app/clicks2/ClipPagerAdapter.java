/*
 * Serves one fragment per ClipTab to a view pager, reading each title from the tab's string
 * resource. tabs and activity are public and left unset by the constructor, so both must be
 * assigned before the pager asks for a count or a title.
 */
package app.clicks2;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import app.clip2.ClipTab;

import net.Zenrorex.activity.clip.ClipActivity;

public final class ClipPagerAdapter extends FragmentStatePagerAdapter {

    public ClipActivity activity;
    public ClipTab[] tabs;

    public ClipPagerAdapter(final FragmentManager fm) {
        super(fm);
    }

    // ページ数
    @Override
    public final int getCount() {
        return tabs.length;
    }

    // タブのタイトル
    @Override
    public final CharSequence getPageTitle(int position) {
        return activity.getString(tabs[position].titleResId);
    }

    // タブのフラグメント
    @Override
    public final Fragment getItem(int pos) {
        return tabs[pos].createFragment();
    }
}
