/*
 * Shows one photo-fair image. It reads a ClientPhotoDetailDto from the "data" argument, loads its
 * image into a ZexyPhotoView inflated from the fair item layout, and routes taps to the
 * ClientPhotoFairDetailActivity held in the public field.
 */
package net.Zenrorex.fragment.hall;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.common.MiscUtils;

import net.Zenrorex.R;
import net.Zenrorex.activity.hall.ClientPhotoFairDetailActivity;
import net.Zenrorex.dto.hall.ClientPhotoDetailDto;
import net.Zenrorex.fragment.BaseFragment;
import net.Zenrorex.ui.ZexyPhotoView;

public class ClientPhotoFairDetailFragment extends BaseFragment {

    /**
     * Never assigned here; the creator must set it before onCreateView, because that call installs
     * its current value as the tap listener.
     */
    public ClientPhotoFairDetailActivity photoFairActivity;

    public ClientPhotoFairDetailFragment() {}

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.hall_clientphotofairdetail_item, container, false);
        final Bundle arguments = getArguments();
        // Without arguments or a "data" entry, the layout is returned with no image.
        if (arguments != null) {
            ClientPhotoDetailDto data = arguments.getParcelable("data");
            if (data != null) {
                ZexyPhotoView imageView = view.findViewById(R.id.hall_clientphotodetail_item_image);
                MiscUtils.loadImageInto(data.imageUrl,imageView);
                imageView.setOnViewTapListener(photoFairActivity);
            }
        }

        return view;
    }

    /**
     * The int argument is ignored; this behaves like the no-argument constructor.
     */
    public ClientPhotoFairDetailFragment(int i) {}
}
