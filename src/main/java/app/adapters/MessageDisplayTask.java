package app.adapters;

import android.content.Context;
import android.location.Location;
import android.widget.Toast;

import net.Zenrorex.ui.ZexyMapView;

import authenticator.AccountAuthenticator;

/**
 * Work posted to the main thread, chosen by kind: 11 shows an authenticator's message to the user,
 * 12 hands a fresh location to the map view.
 */
public final class MessageDisplayTask implements Runnable {
    public final Object target;
    public final Object value;
    public final int kind;

    public MessageDisplayTask(Object target, Object value, int kind, boolean unused) {
        this.target = target;
        this.value = value;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 11) {
            Context context = (Context) ((AccountAuthenticator) target).getRequestUri();
            Toast.makeText(context, (CharSequence) value, Toast.LENGTH_LONG).show();
        } else {
            ((ZexyMapView) target).lastLocation = (Location) value;
        }
    }
}
