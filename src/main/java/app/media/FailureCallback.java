/*
 * Image source callback that is told when a load is cancelled.
 */
package app.media;

public interface FailureCallback extends ImageSource {

    void onCancel();
}
