package net.Zenrorex.activity.hall;

/**
 * Holds only the FAQ activity reference, with no state of its own.
 */
public final class ClientFAQHolder {
    public final ClientFAQActivity activity;

    public ClientFAQHolder(ClientFAQActivity clientFAQActivity) {
        this.activity = clientFAQActivity;
    }
}
