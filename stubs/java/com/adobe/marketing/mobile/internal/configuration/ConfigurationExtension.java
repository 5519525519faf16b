// Stand-in for Adobe Experience Platform mobile core's configuration extension (com.adobe.marketing.mobile.internal.configuration, not served): field a is its API, which keeps the configuration requests dispatched to it.
package com.adobe.marketing.mobile.internal.configuration;

import com.adobe.marketing.mobile.Event;

import java.util.ArrayList;
import java.util.List;

public class ConfigurationExtension {

    /** The extension's API: c(event) dispatches an event. */
    public static final class Api {
        public final List<Event> dispatched = new ArrayList<>();

        public void c(Event event) {
            dispatched.add(event);
        }
    }

    public final Api a = new Api();
}
