/*
 * Builds one photo detail page by inflating the item layout and loading the image URL of the
 * ClientPhotoDetailDto passed in the "data" argument into the layout's photo view.
 */
package net.Zenrorex.fragment.hall;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.common.MiscUtils;

import net.Zenrorex.R;
import net.Zenrorex.dto.hall.ClientPhotoDetailDto;
import net.Zenrorex.fragment.BaseFragment;
import net.Zenrorex.ui.ZexyPhotoView;

public class ClientPhotoDetailFragment extends BaseFragment {

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.hall_clientphotodetail_item, container, false);

        Bundle arguments = getArguments();
        // With no arguments the inflated view is returned without any image.
        if (arguments != null) {
            // The "data" entry is expected to hold a ClientPhotoDetailDto, whose imageUrl is
            // handed to MiscUtils.loadImageInto.
            final ClientPhotoDetailDto clientPhotoDetailDto = arguments.getParcelable("data");
            final ZexyPhotoView photoView = (ZexyPhotoView) view
                    .findViewById(R.id.hall_clientphotodetail_item_image);
            MiscUtils.loadImageInto(clientPhotoDetailDto.imageUrl, photoView);
            // The view-tap listener is set to null, so no tap listener is left on the photo view.
            photoView.setOnViewTapListener(null);
        }

        return view;
    }
}
