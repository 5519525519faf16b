/*
 * ClientIntentRequest subclass that adds nothing and only passes the intent and activity to its
 * parent.
 */
package app.launch2;

import android.content.Intent;

import androidx.activity.ComponentActivity;

public final class ClientIntentLauncher extends ClientIntentRequest {
    public ClientIntentLauncher(Intent intent, ComponentActivity activity) {
        super(intent, activity);
    }
}
