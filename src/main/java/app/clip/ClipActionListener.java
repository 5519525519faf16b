/*
 * Listener for a clip action, told when it finishes or when it fails with a clip error.
 */
package app.clip;

import zexy.domain.clip.ClipErrorException;

public interface ClipActionListener {
   void onFinish();

   void onFailure(ClipErrorException exception);
}
