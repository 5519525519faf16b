package app.search4;

import android.content.Intent;

import app.launch2.IntentConsumer;

import net.Zenrorex.activity.ManageActivity;

/**
 * Copies the stored intent's extras into a launch intent. Types 2 and 3 also mark the launch as
 * tab-top; all other types only copy.
 */
public final class IntentExtrasSetter implements IntentConsumer {
    public final int type;
    public final Intent extras;

    public IntentExtrasSetter(Intent intent, int i) {
        this.type = i;
        this.extras = intent;
    }

    @Override // app.launch2.IntentConsumer
    public final void accept2(Intent intent) {
        int i = this.type;
        Intent intent2 = this.extras;
        switch (i) {
            case 0:
                int i2 = ManageActivity.defaultFlag;
                intent.putExtras(intent2);
                return;
            case 1:
                int i3 = ManageActivity.defaultFlag;
                intent.putExtras(intent2);
                return;
            case 2:
                int i4 = ManageActivity.defaultFlag;
                // BASE_TAB_TOP is written before putExtras, so a same-named extra in the stored
                // intent overrides it.
                intent.putExtra("BASE_TAB_TOP", true);
                intent.putExtras(intent2);
                // setFlags replaces every flag set earlier on the intent instead of adding to
                // them.
                intent.setFlags(67108864);
                return;
            case 3:
                int i5 = ManageActivity.defaultFlag;
                intent.putExtra("BASE_TAB_TOP", true);
                intent.putExtras(intent2);
                intent.setFlags(67108864);
                return;
            case 4:
                int i6 = ManageActivity.defaultFlag;
                intent.putExtras(intent2);
                return;
            default:
                int i7 = ManageActivity.defaultFlag;
                intent.putExtras(intent2);
                return;
        }
    }
}
