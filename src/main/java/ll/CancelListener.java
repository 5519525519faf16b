package ll;

/**
 * Told when the user cancels the progress dialog of a running request.
 */
public interface CancelListener {
    void onCancelRequest();
}
