/*
 * Wraps kodawari_icon_list, gathering each kodawari_icon child, placed directly inside the
 * wrapper, into KodawariIcon objects in document order.
 */
package net.Zenrorex.dto.ws.search.client;

import java.util.List;

import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

@Root(name = "kodawari_icon_list", strict = false)
public class KodawariIconList {

    @ElementList(entry = "kodawari_icon", inline = true, empty = true, name = "kodawari_icon", required = false)
    public List<KodawariIcon> kodawariIcon;

}
