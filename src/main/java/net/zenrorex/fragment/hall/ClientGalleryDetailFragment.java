/*
 * Shows one gallery photo. The detail DTO is read from the arguments in onCreate, and its image is
 * loaded into a zoomable view in onCreateView. Taps go to the host context, which must implement
 * PhotoViewTapListener. The host reference is captured in onAttach and dropped in onDestroy.
 */
package net.Zenrorex.fragment.hall;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.common.MiscUtils;
import app.ui2.PhotoViewTapListener;

import net.Zenrorex.R;
import net.Zenrorex.dto.hall.ClientPhotoDetailDto;
import net.Zenrorex.fragment.BaseFragment;
import net.Zenrorex.ui.ZexyPhotoView;

public class ClientGalleryDetailFragment extends BaseFragment {

    public ClientPhotoDetailDto photoDetail;

    public PhotoViewTapListener tapListener;


    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof PhotoViewTapListener) {
            // Any host that does not implement PhotoViewTapListener makes attachment throw, so
            // onCreateView can rely on a listener being present.
            this.tapListener = (PhotoViewTapListener) context;
        } else {
            throw new ClassCastException("activity must implement OnViewTapListener.");
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final Bundle arguments = getArguments();
        if (arguments != null) {
            // Read in onCreate, which precedes onCreateView; missing arguments or a missing key
            // leave it null, and the view then shows no image.
            photoDetail = arguments.getParcelable("photo_list_photo_detail");
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.hall_client_photodetail_item, container, false);
        if (photoDetail != null) {
            ZexyPhotoView imageView = view.findViewById(R.id.hall_clientphotodetail_item_image);
            MiscUtils.loadImageInto(photoDetail.imageUrl,imageView);
            // The listener comes from onAttach, which runs before onCreateView.
            imageView.setOnViewTapListener(this.tapListener);
        }
        return view;
    }

    @Override
    public final void onDestroy() {
        // Clearing the field stops the destroyed fragment from keeping a reference to the
        // activity.
        if (tapListener != null) {
            tapListener = null;
        }
        super.onDestroy();
    }
}
