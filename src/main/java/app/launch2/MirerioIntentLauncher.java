package app.launch2;

import android.content.Intent;

import androidx.activity.ComponentActivity;

import app.launch.ActivityLauncher;
import net.Zenrorex.dto.mirerio.MirerioDto;

public final class MirerioIntentLauncher extends ActivityLauncher {
    /**
     * Canonical name of MirerioDto; unlike CalendarIntentLauncher, a null name is not rejected here.
     */
    public static final String mirerioDtoName = MirerioDto.class.getCanonicalName();

    public MirerioIntentLauncher(Intent intent, ComponentActivity activity) {
        super(intent, activity);
    }
}
