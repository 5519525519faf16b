/*
 * Image source callback that receives the loaded Bitmap on success.
 */
package app.media;

import android.graphics.Bitmap;

public interface BitmapCallback extends ImageSource {

    void onSuccess(Bitmap result);
}
