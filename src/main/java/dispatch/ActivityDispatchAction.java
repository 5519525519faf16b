package dispatch;

import android.content.Intent;

import app.launch2.IntentConsumer;

/**
 * Opens the launched screen as the top of its footer tab, as the home screen hands a clip list
 * opened from outside (kind 14) on to the clip tab.
 */
public final class ActivityDispatchAction implements IntentConsumer {
    public final int kind;

    public ActivityDispatchAction(int kind) {
        this.kind = kind;
    }

    @Override
    public void accept2(Intent intent) {
        intent.putExtra("BASE_TAB_TOP", true);
    }
}
