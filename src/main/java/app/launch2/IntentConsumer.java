/*
 * Single method that takes an Intent and returns nothing.
 */
package app.launch2;

import android.content.Intent;

public interface IntentConsumer {
    void accept2(Intent t);
}
