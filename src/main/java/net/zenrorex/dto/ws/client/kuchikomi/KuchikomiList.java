/*
 * Collects the kuchikomi elements placed directly under kuchikomi_list into a list of Kuchikomi,
 * which may stay null when none appear.
 */
package net.Zenrorex.dto.ws.client.kuchikomi;

import java.util.List;

import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

@Root(name="kuchikomi_list", strict=false)
public class KuchikomiList {
    @ElementList(name="kuchikomi", inline=true, entry="kuchikomi", required=false, empty=true)
    public List<Kuchikomi> kuchikomi;
}
