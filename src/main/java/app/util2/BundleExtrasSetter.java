/*
 * Adds a stored Bundle's extras to each Intent passed to accept2. Each kind branch, including the
 * default for values other than 0 to 2, makes the same putExtras call, so kind does not change the
 * outcome.
 */
package app.util2;

import android.content.Intent;
import android.os.Bundle;

import app.launch2.IntentConsumer;

public final class BundleExtrasSetter implements IntentConsumer {

    public final int kind;
    public final Bundle extras;

    public BundleExtrasSetter(int kind, Bundle extras) {
        super();
        this.kind = kind;
        this.extras = extras;
    }

    @Override
    public final void accept2(Intent intent) {
        switch (this.kind) {
            case 0:
                intent.putExtras(this.extras);
                break;
            case 1:
                intent.putExtras(this.extras);
                break;
            case 2:
                intent.putExtras(this.extras);
                break;
            default:
                intent.putExtras(this.extras);
                break;
        }
    }
}
