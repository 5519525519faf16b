package app.hall.ui;

import android.view.View;

import net.Zenrorex.dto.hall.tran.ClientPhotoListTranDto;

/**
 * Takes the taps on a photo gallery's pages (the gallery view that shows them).
 */
public interface ClientPhotoClickListener extends View.OnClickListener {
    /** A photo of a page was tapped. */
    void onPhotoClick(ClientPhotoListTranDto photo);
}
