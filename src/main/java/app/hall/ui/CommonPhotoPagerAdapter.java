/*
 * Pages through photos with one ClientCommonPhotoDetailFragment per position, each given the
 * viewer activity and its photo as a Parcelable argument named "data".
 */
package app.hall.ui;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.List;

import net.Zenrorex.activity.hall.CommonPhotoViewerActivity;
import net.Zenrorex.fragment.hall.ClientCommonPhotoDetailFragment;

public final class CommonPhotoPagerAdapter extends FragmentStatePagerAdapter {

    public final List photos;
    public final int count;
    public final CommonPhotoViewerActivity activity;

    public CommonPhotoPagerAdapter(FragmentManager fm, List fairItems, int num, CommonPhotoViewerActivity activity) {
        super(fm);
        this.photos = fairItems;
        // The page count comes from num, not from the list, so num must not exceed photos.size()
        // or getItem throws IndexOutOfBoundsException.
        count = num;
        this.activity = activity;
    }

    @Override
    public int getCount() {
        return count;
    }

    @Override
    public Fragment getItem(int position) {
        ClientCommonPhotoDetailFragment fragment = new ClientCommonPhotoDetailFragment(0);
        fragment.photoViewerActivity = activity;
        Bundle args = new Bundle();
        // Each list element must implement Parcelable, or this cast throws ClassCastException.
        args.putParcelable("data", (Parcelable) photos.get(position));
        fragment.setArguments(args);
        return fragment;
    }
}
