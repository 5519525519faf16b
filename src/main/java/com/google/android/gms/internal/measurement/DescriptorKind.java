package com.google.android.gms.internal.measurement;

import app.cluster2.PlanSettings;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;
import android.provider.Settings;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The base of the app's descriptor kinds, and small static helpers: coroutine results, the
 * sign-in settings file, screen width and the page type of a ring or esthe URL.
 */
public abstract class DescriptorKind {
    public final int bits;

    public DescriptorKind(int bits) {
        this.bits = bits;
    }

    /** Throws the failure a coroutine step was resumed with, if any. */
    public static void throwOnFailure(Object result) {
        kotlin.ResultKt.throwOnFailure(result);
    }

    /** A coroutine result holding a failure. */
    public static Object createFailure(Throwable exception) {
        return kotlin.ResultKt.createFailure(exception);
    }

    /** The screen width in pixels. */
    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    private static SharedPreferences signIn(Context context) {
        return context.getSharedPreferences("ridssopref", Context.MODE_PRIVATE);
    }

    /** Keeps a value in the sign-in settings file. */
    public static void saveSignInValue(Context context, String key, String value) {
        signIn(context).edit().putString(key, value).apply();
    }

    /** Removes a value from the sign-in settings file. */
    public static void removeSignInValue(Context context, String key) {
        signIn(context).edit().remove(key).apply();
    }

    /** The app id the push service knows the app by. */
    public static String getAppId(Context context) {
        return context.getPackageName();
    }

    /** The device id the push service knows the device by. */
    public static String getDeviceId(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    public static List unmodifiableList(List list) {
        return Collections.unmodifiableList(list);
    }

    public static Map toLinkedHashMap(Map map) {
        return new LinkedHashMap(map);
    }

    /** The word (a string resource) a customer cluster is shown as on the switch button. */
    public static int getClusterWord(PlanSettings cluster) {
        return cluster.wordRes;
    }

    /**
     * The type of a ring (1) or esthe (2) page, 0 for any other, with its "tcls" and "areaCd"
     * query values and its client code (the "c_" path segment) in the first slot of each array.
     */
    public static int getRingOrEsthePageType(Context context, String url, String[] tcls, String[] areaCd, String[] clientCd) {
        Uri uri = Uri.parse(url);
        String path = uri.getPath() == null ? "" : uri.getPath();
        tcls[0] = uri.getQueryParameter("tcls");
        areaCd[0] = uri.getQueryParameter("areaCd");
        for (String segment : uri.getPathSegments()) {
            if (segment.startsWith("c_")) {
                clientCd[0] = segment.substring(2);
            }
        }
        return path.startsWith("/s/ring/") ? 1 : path.startsWith("/s/esthe/") ? 2 : 0;
    }
}
