// Stand-in for the legacy Adobe mobile core (ACPCore) EventSource (com.adobe.marketing.mobile, not served).
package com.adobe.marketing.mobile;

public final class EventSource {
    public static final EventSource BOOTED = new EventSource("com.adobe.eventSource.booted");
    public static final EventSource REQUEST_CONTENT = new EventSource("com.adobe.eventSource.requestContent");

    public final String name;

    private EventSource(String name) {
        this.name = name;
    }
}
