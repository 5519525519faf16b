/*
 * Supplies one detail fragment per page to a state-saving fragment pager. Each fragment gets its
 * element from the shared photo list as an argument, plus a direct reference to the hosting detail
 * activity. The page count is passed in separately rather than read from the list, so it must not
 * exceed the list size or getItem fails on a missing index.
 */
package app.hall.ui;

import android.os.Bundle;
import android.os.Parcelable;

import java.util.List;

import net.Zenrorex.activity.hall.ClientPhotoFairDetailActivity;
import net.Zenrorex.fragment.hall.ClientPhotoFairDetailFragment;

public final class ClientPhotoFairPagerAdapter
        extends androidx.fragment.app.FragmentStatePagerAdapter {

    public final List photoList;

    public final int pageCount;

    public final ClientPhotoFairDetailActivity activity;

    public ClientPhotoFairPagerAdapter(final androidx.fragment.app.FragmentManager fragmentManager,
                                       final List photoList,
                                       final int pageCount,
                                       final ClientPhotoFairDetailActivity activity) {
        // Behavior 0 is the adapter's legacy mode, in which off-screen fragments are still
        // resumed.
        super(fragmentManager, 0);

        this.photoList = photoList;
        this.pageCount = pageCount;
        this.activity = activity;
    }

    @Override
    public final int getCount() {
        return pageCount;
    }

    @Override
    public final androidx.fragment.app.Fragment getItem(final int position) {
        final ClientPhotoFairDetailFragment fragment = new ClientPhotoFairDetailFragment(0);
        // Set as a plain field on the fragment, outside its arguments bundle.
        fragment.photoFairActivity = activity;

        final Bundle bundle = new Bundle();
        // Each element is cast to Parcelable and stored under the key "data"; an element that is
        // not Parcelable throws ClassCastException here.
        bundle.putParcelable("data", (Parcelable) photoList.get(position));
        fragment.setArguments(bundle);
        return fragment;
    }
}
