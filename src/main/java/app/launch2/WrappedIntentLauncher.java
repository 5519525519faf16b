package app.launch2;

import android.content.Intent;

import androidx.activity.ComponentActivity;

import app.launch.ActivityLauncher;

public final class WrappedIntentLauncher extends ActivityLauncher {
    public WrappedIntentLauncher(Intent intent, ComponentActivity activity) {
        super(intent, activity);
    }
}
