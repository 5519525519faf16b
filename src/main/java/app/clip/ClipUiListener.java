/*
 * Listener for clip UI events: start, hide, reload, and an error that carries an integer code.
 */
package app.clip;

public interface ClipUiListener {
   void onStart();

   void onHide();

   void onError(int errorCode);

   void onReload();
}
