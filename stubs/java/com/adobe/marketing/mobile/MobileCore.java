// Stand-in for Adobe Experience Platform mobile core (com.adobe.marketing.mobile.MobileCore, not served): keeps the application, boots the configuration from the bundled ADBMobileConfig.json, keeps tracked actions; sends nothing.
package com.adobe.marketing.mobile;

import android.app.Application;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class MobileCore {

    /** One tracked action: its name and context data. */
    public static final class Action {
        public final String name;
        public final Map<String, String> contextData;

        Action(String name, Map<String, String> contextData) {
            this.name = name;
            this.contextData = contextData;
        }
    }

    private static Application application;
    private static ConfigurationExtension configuration;
    public static final List<Action> actions = Collections.synchronizedList(new ArrayList<Action>());

    private MobileCore() {
    }

    /** Keeps the application and runs the configuration boot event once. */
    public static synchronized void setApplication(Application app) {
        application = app;
        if (configuration == null) {
            configuration = new ConfigurationExtension(new PlatformServices(app));
            new ConfigurationListenerBootEvent(configuration, EventType.HUB, EventSource.BOOTED)
                    .b(new Event.Builder("EventHub", EventType.HUB.name, EventSource.BOOTED.name).a());
        }
    }

    public static Application getApplication() {
        return application;
    }

    /** The configuration loaded at boot (empty before setApplication or when none was found). */
    public static Map<String, Object> getConfiguration() {
        return configuration == null ? new HashMap<String, Object>() : configuration.configuration;
    }

    /** trackAction: keeps the action and its context data. */
    public static void d(String action, Map<String, String> contextData) {
        actions.add(new Action(action, contextData == null
                ? new HashMap<String, String>() : new HashMap<>(contextData)));
    }
}
