// Stand-in for Adobe Experience Platform mobile core's EventHistoryRequest (com.adobe.marketing.mobile, not served): a mask of event data and a time range.
package com.adobe.marketing.mobile;

import java.util.Map;

public final class EventHistoryRequest {
    public final Map<String, Object> map;
    public final long fromDate;
    public final long toDate;

    public EventHistoryRequest(Map<String, Object> map, long fromDate, long toDate) {
        this.map = map;
        this.fromDate = fromDate;
        this.toDate = toDate;
    }
}
