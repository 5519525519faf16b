/*
 * Supplies ViewModel inputs from WeddingClientTopActivity on demand. Type 0 returns its
 * ViewModelStore, and any other type returns its default creation extras.
 */
package net.Zenrorex.activity.hall;

import app.callback.ZeroArgCallback;

public final class WeddingClientTopViewModelProvider implements ZeroArgCallback {
    public final int type;
    public final WeddingClientTopActivity activity;

    public WeddingClientTopViewModelProvider(WeddingClientTopActivity weddingClientTopActivity, int i) {
        this.type = i;
        this.activity = weddingClientTopActivity;
    }

    @Override
    public final Object invoke() {
        switch (this.type) {
            case 0:
                return this.activity.getViewModelStore();
            default:
                return this.activity.getDefaultViewModelCreationExtras();
        }
    }
}
