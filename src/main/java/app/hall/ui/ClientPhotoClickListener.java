package app.hall.ui;

import android.view.View;

/**
 * Takes the taps on a photo gallery's pages (the gallery view that shows them).
 */
public interface ClientPhotoClickListener extends View.OnClickListener {
}
