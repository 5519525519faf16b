/*
 * Shows one zoomable photo. It takes a ClientPhotoDetailDto from the "data" argument, loads its
 * image URL into a ZexyPhotoView, and sends taps to whichever CommonPhotoViewerActivity the
 * creator stored in the public field.
 */
package net.Zenrorex.fragment.hall;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.common.MiscUtils;

import net.Zenrorex.R;
import net.Zenrorex.activity.hall.CommonPhotoViewerActivity;
import net.Zenrorex.dto.hall.ClientPhotoDetailDto;
import net.Zenrorex.fragment.BaseFragment;
import net.Zenrorex.ui.ZexyPhotoView;

public class ClientCommonPhotoDetailFragment extends BaseFragment {

    /**
     * Nothing in this class assigns it; whatever it holds when onCreateView runs becomes the photo
     * view's tap listener.
     */
    public CommonPhotoViewerActivity photoViewerActivity;

    public ClientCommonPhotoDetailFragment() {}

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.clientcommon_item_photo_detail, container, false);
        final Bundle arguments = getArguments();
        // If the arguments or the "data" entry are missing, the inflated layout is returned with
        // no image loaded.
        if (arguments != null) {
            ClientPhotoDetailDto data = arguments.getParcelable("data");
            if (data != null) {
                ZexyPhotoView imageView = view.findViewById(R.id.hall_clientphotodetail_item_image);
                MiscUtils.loadImageInto(data.imageUrl,imageView);
                imageView.setOnViewTapListener(photoViewerActivity);
            }
        }

        return view;
    }

    /**
     * The int argument is ignored; the result is the same as from the no-argument constructor.
     */
    public ClientCommonPhotoDetailFragment(int i) {}
}
