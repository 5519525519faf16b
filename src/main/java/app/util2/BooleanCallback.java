/*
 * Receives the reachability result that CallbackBackgroundTask type 0 delivers.
 */
package app.util2;

public interface BooleanCallback {

  void onResult(boolean value);
}
