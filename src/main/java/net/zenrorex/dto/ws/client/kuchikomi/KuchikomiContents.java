/*
 * Binds a kuchikomi_contents element to an id, a point, text and creation and update dates, all as
 * strings. Contents carries the same five fields alongside one of these.
 */
package net.Zenrorex.dto.ws.client.kuchikomi;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name="kuchikomi_contents", strict=false)
public class KuchikomiContents {
    @Element(name="kuchikomi_id", required=false)
    public String kuchikomiId;
    @Element(name="point", required=false)
    public String point;
    @Element(name="text", required=false)
    public String text;
    @Element(name="create_date", required=false)
    public String createDate;
    @Element(name="update_date", required=false)
    public String updateDate;
}
