/*
 * ActivityLauncher with no behaviour of its own, which several launch requests use to carry the
 * intent they build.
 */
package app.launch2;

import android.content.Intent;

import androidx.activity.ComponentActivity;

import app.launch.ActivityLauncher;

public final class DefaultIntentLauncher extends ActivityLauncher {
    public DefaultIntentLauncher(Intent intent, ComponentActivity activity) {
        super(intent, activity);
    }
}
