package app.clicks2;

import androidx.fragment.app.c1_2;
import androidx.fragment.app.x0_2;
import androidx.fragment.app.z_2;

import app.clip2.ClipTab;

import net.Zenrorex.activity.clip.ClipActivity;

/**
 * activity and tabs are not set by the constructor. Both must be assigned before the pager asks
 * for the page count, titles or fragments.
 */
public final class ClipPagerAdapter extends c1_2 {

    public ClipActivity activity;
    public ClipTab[] tabs;

    public ClipPagerAdapter(final x0_2 fm) {
        super(fm);
    }

    // ページ数
    @Override
    public final int c() {
        return tabs.length;
    }

    // タブのタイトル
    @Override
    public final CharSequence d(int position) {
        return activity.getString(tabs[position].titleResId);
    }

    // タブのフラグメント
    @Override
    public final z_2 k(int pos) {
        return tabs[pos].createFragment();
    }
}
