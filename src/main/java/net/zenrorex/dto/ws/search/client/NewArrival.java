/*
 * Holds the hall's new_arrival details: keisai hope naiyo text, a link URL, and a start date kept
 * as a raw string, not parsed into a date type.
 */
package net.Zenrorex.dto.ws.search.client;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "new_arrival", strict = false)
public class NewArrival {

    @Element(name = "keisai_hope_naiyo", required = false)
    public String keisaiHopeNaiyo;

    @Element(name = "link_url", required = false)
    public String linkUrl;

    @Element(name = "keisai_start_date", required = false)
    public String keisaiStartDate;



}
