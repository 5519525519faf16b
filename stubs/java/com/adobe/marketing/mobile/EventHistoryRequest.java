// Stand-in for Adobe Experience Platform mobile core's EventHistoryRequest (com.adobe.marketing.mobile, not served): a mask of event data (a) and a time range (b to c, 0 meaning now), with the field names the tree's merged code reads.
package com.adobe.marketing.mobile;

import java.util.Map;

public final class EventHistoryRequest {
    public final Map<String, Object> a;
    public final long b;
    public final long c;

    public EventHistoryRequest(Map<String, Object> map, long fromDate, long toDate) {
        this.a = map;
        this.b = fromDate;
        this.c = toDate;
    }
}
