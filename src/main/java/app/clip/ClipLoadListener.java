/*
 * Listener for a clip load, told when it completes or when it fails with a clip error.
 */
package app.clip;

import zexy.domain.clip.ClipErrorException;

public interface ClipLoadListener {
   void onLoadFailure(ClipErrorException exception);

   void onDone();
}
