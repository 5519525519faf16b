package app.launch2;

import android.content.Intent;

import androidx.activity.ComponentActivity;

import app.launch.ActivityLauncher;

/**
 * Adds nothing to ActivityLauncher; ClientPhotoLauncher wraps its intents in it.
 */
public final class SimpleIntentLauncher extends ActivityLauncher {
    public SimpleIntentLauncher(Intent intent, ComponentActivity activity) {
        super(intent, activity);
    }
}
