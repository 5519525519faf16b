// Stand-in for Adobe Experience Platform Identity's IdentityExtension (com.adobe.marketing.mobile.identity, not served): keeps the last ECID-service response handed to it.
package com.adobe.marketing.mobile.identity;

import com.adobe.marketing.mobile.Event;

public class IdentityExtension {
    public Object lastResponse;
    public Event lastEvent;

    /** handleNetworkResponse: keeps the response (null when the hit was discarded) and its trigger event. */
    public void p(Object response, Event event) {
        lastResponse = response;
        lastEvent = event;
    }
}
