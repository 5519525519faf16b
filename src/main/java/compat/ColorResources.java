package compat;

import android.content.Context;
import android.content.Intent;
import android.os.Parcelable;

import androidx.core.content.ContextCompat;
import androidx.core.content.IntentCompat;

import java.util.ArrayList;

/**
 * The app's compat helpers: permission checks and colours on every API level, and Parcelable
 * extras read with their class (the typed getters of API 33 and their older forms).
 */
public final class ColorResources {

    private ColorResources() {
    }

    public static int checkSelfPermission(Context context, String permission) {
        return ContextCompat.checkSelfPermission(context, permission);
    }

    public static int getColor(Context context, int id) {
        return ContextCompat.getColor(context, id);
    }

    public static <T extends Parcelable> T getParcelableExtra(Intent intent, String name, Class<T> type) {
        return IntentCompat.getParcelableExtra(intent, name, type);
    }

    public static <T extends Parcelable> T getParcelableCompat(Intent intent, String name, Class<T> type) {
        return getParcelableExtra(intent, name, type);
    }

    public static <T extends Parcelable> T getExtra(Intent intent, String name, Class<T> type) {
        return getParcelableExtra(intent, name, type);
    }

    public static <T extends Parcelable> ArrayList<T> getParcelableArrayListExtra(Intent intent, String name, Class<T> type) {
        return IntentCompat.getParcelableArrayListExtra(intent, name, type);
    }
}
