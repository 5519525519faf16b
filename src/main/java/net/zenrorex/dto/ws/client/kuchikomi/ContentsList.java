/*
 * Gathers the contents elements placed directly under contents_list into a list of Contents, which
 * may stay null when none are present.
 */
package net.Zenrorex.dto.ws.client.kuchikomi;

import java.util.List;

import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

@Root(name="contents_list", strict=false)
public class ContentsList {
    @ElementList(name="contents", inline=true, entry="contents", required=false, empty=true)
    public List<Contents> contents;
}
