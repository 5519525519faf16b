package net.Zenrorex.activity.web;

import android.content.Intent;

import app.launch2.IntentConsumer;

import player.Subscriber;

import util.Action;

/**
 * The boolean is used in two ways: as the close-modal extra on intents and as the state sent to
 * subscribers.
 */
public final class ModalFlagAction implements IntentConsumer, Action {
    public final int kind;
    public final boolean value;

    public ModalFlagAction(boolean bl, int n) {
        this.kind = n;
        this.value = bl;
    }

    @Override
    public final void accept(Intent intent) {
        switch (this.kind) {
            default: {
                int n = WebviewActivity.DEFAULT_FLAG;
                intent.putExtra("isCloseModalFlag", this.value);
                return;
            }
            case 0: 
        }
        int n = WebviewActivity.DEFAULT_FLAG;
        intent.putExtra("isCloseModalFlag", this.value);
    }

    @Override
    public final void invoke(Object object) {
        switch (this.kind) {
            default: {
                ((Subscriber)object).onPlayingChanged(this.value);
                return;
            }
            case 2: 
        }
        ((Subscriber)object).onLoadingChanged(this.value);
    }
}
