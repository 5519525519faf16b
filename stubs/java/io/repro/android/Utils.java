// Stand-in for the Repro SDK's internal helpers (io.repro.android.Utils, not served): a named single-thread executor and the app's manifest meta-data.
package io.repro.android;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.BaseBundle;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class Utils {
    private Utils() {
    }

    public static ExecutorService newSingleThreadExecutor(final String name) {
        return Executors.newSingleThreadExecutor(runnable -> new Thread(runnable, name));
    }

    /** The application's manifest meta-data, or null before setup or when there is none. */
    public static BaseBundle getMetaData() {
        if (Repro.application == null) {
            return null;
        }
        try {
            ApplicationInfo info = Repro.application.getPackageManager().getApplicationInfo(
                    Repro.application.getPackageName(), PackageManager.GET_META_DATA);
            return info.metaData;
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }
}
