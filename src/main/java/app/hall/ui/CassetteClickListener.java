package app.hall.ui;

import android.view.View;

import net.Zenrorex.dto.hall.ClientPhotoDto;
import net.Zenrorex.dto.hall.tran.ClientPhotoListTranDto;

/**
 * A photo of the gallery pager's cassettes (kind 0: the photo's frame, 1: the photo itself when the
 * cassette has no frames): opens its detail through the gallery layout.
 */
final class CassetteClickListener implements View.OnClickListener {
    private final PhotoGalleryPagerAdapter adapter;
    private final ClientPhotoListTranDto data;
    private final String imageUrl;
    private final int index;
    private final ClientPhotoDto photo;

    CassetteClickListener(PhotoGalleryPagerAdapter adapter, ClientPhotoListTranDto data, String imageUrl,
                          int index, ClientPhotoDto photo, int kind) {
        this.adapter = adapter;
        this.data = data;
        this.imageUrl = imageUrl;
        this.index = index;
        this.photo = photo;
    }

    @Override
    public void onClick(View view) {
        adapter.galleryLayout.openPhotoDetail(data, imageUrl, index, photo.title);
    }
}
