/*
 * IntentConsumer that copies the extras of a stored Intent into the intent being launched. Types 2
 * and 3 also add BASE_TAB_TOP and set FLAG_ACTIVITY_CLEAR_TOP. Every other type only copies
 * extras.
 */
package app.search4;

import android.content.Intent;

import app.launch2.IntentConsumer;


public final class IntentExtrasSetter implements IntentConsumer {
    public final int type;
    /**
     * Holds a whole Intent, but putExtras(Intent) copies only its extras bundle, not its action,
     * data or flags.
     */
    public final Intent extras;

    public IntentExtrasSetter(Intent intent, int type) {
        this.type = type;
        this.extras = intent;
    }

    @Override // app.launch2.IntentConsumer
    public final void accept2(Intent intent) {
        int i = this.type;
        Intent storedExtras = this.extras;
        switch (i) {
            case 0:
                intent.putExtras(storedExtras);
                return;
            case 1:
                intent.putExtras(storedExtras);
                return;
            case 2:
                // The stored extras are copied after BASE_TAB_TOP, so a BASE_TAB_TOP value among
                // them overwrites this one.
                intent.putExtra("BASE_TAB_TOP", true);
                intent.putExtras(storedExtras);
                // setFlags replaces the intent's flags, so any flag set on it before this consumer
                // ran is dropped. SearchResultListener ORs its flag in instead.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                return;
            case 3:
                intent.putExtra("BASE_TAB_TOP", true);
                intent.putExtras(storedExtras);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                return;
            case 4:
                intent.putExtras(storedExtras);
                return;
            default:
                intent.putExtras(storedExtras);
                return;
        }
    }
}
