// Stand-in for the Repro SDK (io.repro.android.Repro, not served): keeps the user ID, profiles and events it is given; sends nothing.
package io.repro.android;

import android.app.Activity;
import android.app.Application;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class Repro {

    /** One tracked event: its name and the properties it was given (empty when none). */
    public static final class Event {
        public final String name;
        public final Map<String, Object> properties;

        Event(String name, Map<String, Object> properties) {
            this.name = name;
            this.properties = properties;
        }
    }

    public static Application application;
    public static String token;
    public static String userId;
    public static String pushRegistrationId;
    public static boolean inAppMessagesOnForegroundTransition = true;
    public static final Map<String, Object> userProfiles = new LinkedHashMap<>();
    public static final List<Event> events = Collections.synchronizedList(new ArrayList<Event>());
    public static final List<WebView> trackedWebViews = new ArrayList<>();

    private Repro() {
    }

    /**
     * setup here only keeps the application and token; the Repro SDK's own setup initializes the
     * SDK and begins tracking the app's sessions.
     */
    public static void setup(Application app, String sdkToken) {
        application = app;
        token = sdkToken;
    }

    public static void setUserID(String id) {
        userId = id;
    }

    public static void setPushRegistrationID(String id) {
        pushRegistrationId = id;
    }

    public static void track(String name) {
        events.add(new Event(name, Collections.<String, Object>emptyMap()));
    }

    public static void track(String name, Map<String, Object> properties) {
        events.add(new Event(name, new HashMap<>(properties)));
    }

    public static synchronized void setStringUserProfile(String key, String value) {
        userProfiles.put(key, value);
    }

    public static synchronized void setIntUserProfile(String key, int value) {
        userProfiles.put(key, value);
    }

    public static synchronized void setDateUserProfile(String key, Date value) {
        userProfiles.put(key, value);
    }

    public static void startWebViewTracking(WebView webView, WebViewClient client) {
        trackedWebViews.add(webView);
    }

    public static void enableInAppMessagesOnForegroundTransition(Activity activity) {
        inAppMessagesOnForegroundTransition = true;
    }

    public static void disableInAppMessagesOnForegroundTransition() {
        inAppMessagesOnForegroundTransition = false;
    }
}
