package app.playback;

import android.content.Intent;

import app.launch2.IntentConsumer;

// Intent consumer that clears the task the launched screen starts in
public final class ListenerDispatcher implements IntentConsumer {

    /**
     * Fixed at construction. accept2 behaves the same for every kind.
     */
    public final int kind;

    public ListenerDispatcher(int kind) {
        super();
        this.kind = kind;
    }

    @Override
    public void accept2(Intent intent) {
        // FLAG_ACTIVITY_CLEAR_TASK takes effect only with FLAG_ACTIVITY_NEW_TASK.
        // addFlags keeps every flag already on the intent.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
    }
}
