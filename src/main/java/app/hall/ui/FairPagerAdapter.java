/*
 * Supplies pager pages from the fragments list. Callers must assign that list before the pager
 * asks for the count or an item, because getCount and getItem read it directly and throw on null.
 * The mode value selects a switch branch, but each branch returns the same result.
 */
package app.hall.ui;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;

/**
 * フラグメントを並べて表示するページャー用アダプター
 */
public final class FairPagerAdapter extends FragmentPagerAdapter {

    public ArrayList<Fragment> fragments;
    public final int mode;

    public FairPagerAdapter(@NonNull final FragmentManager fragmentManager, final int behavior, final int mode) {
        super(fragmentManager, behavior);
        this.mode = mode;
    }

    @Override
    public final int getCount() {
        return switch (mode) {
            case 0 -> fragments.size();
            default -> fragments.size();
        };
    }

    @NonNull
    @Override
    public final Fragment getItem(final int position) {
        return switch (mode) {
            case 0 -> fragments.get(position);
            default -> fragments.get(position);
        };
    }
}
