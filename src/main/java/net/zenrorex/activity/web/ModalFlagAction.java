package net.Zenrorex.activity.web;

import android.content.Intent;

import app.launch2.IntentConsumer;

/**
 * Puts the close-modal flag on the intent of a screen opened from a modal web page. (The media3
 * player-listener events merged into this class by the minifier are left to the served library.)
 */
public final class ModalFlagAction implements IntentConsumer {
    public final int kind;
    public final boolean value;

    public ModalFlagAction(boolean bl, int n) {
        this.kind = n;
        this.value = bl;
    }

    @Override
    public final void accept2(Intent intent) {
        switch (this.kind) {
            default: {
                intent.putExtra("isCloseModalFlag", this.value);
                return;
            }
            case 0: 
        }
        intent.putExtra("isCloseModalFlag", this.value);
    }
}
