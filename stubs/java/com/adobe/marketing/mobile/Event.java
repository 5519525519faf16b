// Stand-in for Adobe Experience Platform mobile core's Event (com.adobe.marketing.mobile, not served), with the field names the tree's merged code reads.
package com.adobe.marketing.mobile;

import java.util.Map;
import java.util.UUID;

public final class Event {
    /** name */
    public String a;
    /** unique id */
    public String b;
    /** source */
    public String c;
    /** type */
    public String d;
    /** data */
    public Map<String, Object> e;
    /** timestamp (ms) */
    public long f;
    /** id of the event this one responds to, or null */
    public String g;
    /** mask: the data keys used for the event history */
    public String[] i;

    private Event() {
    }

    public Map<String, Object> getEventData() {
        return e;
    }

    @Override
    public String toString() {
        return "Event{name=" + a + ", id=" + b + ", type=" + d + ", source=" + c + ", data=" + e + "}";
    }

    public static final class Builder {
        private final Event event = new Event();

        public Builder(String name, String type, String source) {
            this(name, type, source, null);
        }

        public Builder(String name, String type, String source, String[] mask) {
            event.a = name;
            event.d = type;
            event.c = source;
            event.i = mask;
            event.b = UUID.randomUUID().toString();
            event.f = System.currentTimeMillis();
        }

        /** setEventData */
        public Builder d(Map<String, Object> data) {
            event.e = data;
            return this;
        }

        /** build */
        public Event a() {
            return event;
        }
    }
}
