/*
 * Wraps hall_kodawari_icon_list, gathering each hall_kodawari_icon child that sits directly inside
 * it into HallKodawariIcon objects, in document order.
 */
package net.Zenrorex.dto.ws.search.client;

import java.util.List;

import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

@Root(name = "hall_kodawari_icon_list", strict = false)
public class HallKodawariIconList {

    @ElementList(entry = "hall_kodawari_icon", inline = true, empty = true, name = "hall_kodawari_icon", required = false)
    public List<HallKodawariIcon> hallKodawariIcon;

}
