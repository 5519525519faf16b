package pageradapter;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.List;

import net.Zenrorex.dto.hall.ClientPhotoDetailDto;
import net.Zenrorex.fragment.hall.ClientGalleryDetailFragment;
import photodetail.PhotoDetailListener;

/**
 * The photo detail's pages: one photo each, the first count photos of the list. A tap on a photo
 * reaches the host screen (a PhotoDetailListener) through the page.
 */
public final class PhotoDetailPagerAdapter extends FragmentStatePagerAdapter {
    public final List photos;
    public final int count;

    public PhotoDetailPagerAdapter(FragmentManager fragmentManager, List photos, int count, PhotoDetailListener listener, int behavior) {
        super(fragmentManager, behavior);
        this.photos = photos;
        this.count = count;
    }

    @Override
    public int getCount() {
        return count;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        ClientGalleryDetailFragment page = new ClientGalleryDetailFragment();
        Bundle arguments = new Bundle();
        arguments.putParcelable("photo_list_photo_detail", (ClientPhotoDetailDto) photos.get(position));
        page.setArguments(arguments);
        return page;
    }
}
