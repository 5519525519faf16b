/*
 * Restores click handling on a kuchikomi card when an image load is cancelled. It binds a listener
 * that carries the card's index and the activity.
 */
package net.Zenrorex.activity.hall;

import androidx.cardview.widget.CardView;

import app.media.FailureCallback;
import support.ViewUtils;

public final class ClientKuchikomiDetailCallback implements FailureCallback {
    public final ClientKuchikomiDetailActivity activity;
    public final CardView cardView;
    /**
     * Position of the card. It is passed unchanged into the listener, together with a fixed 0 as
     * the second argument.
     */
    public final int index;

    public ClientKuchikomiDetailCallback(ClientKuchikomiDetailActivity clientKuchikomiDetailActivity, CardView cardView, int i) {
        this.activity = clientKuchikomiDetailActivity;
        this.cardView = cardView;
        this.index = i;
    }

    /**
     * On cancel, the card gets a IxtaToListener built from this index and the activity, set
     * through setClickListenerSafe.
     */
    @Override
    public final void onCancel() {
        int i = ClientKuchikomiDetailActivity.DEFAULT_VALUE;
        CardView cardView = this.cardView;
        IxtaToListener clickListenerSafe = new IxtaToListener(this.index, 0, this.activity);
        ViewUtils.setClickListenerSafe(cardView, clickListenerSafe);
    }
}
