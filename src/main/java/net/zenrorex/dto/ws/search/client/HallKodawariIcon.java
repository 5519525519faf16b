/*
 * One hall_kodawari_icon entry under hall_kodawari_icon_list, holding just its icon code as a raw
 * string.
 */
package net.Zenrorex.dto.ws.search.client;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "hall_kodawari_icon", strict = false)
public class HallKodawariIcon {

    @Element(name = "hall_kodawari_icon_cd", required = false)
    public String hallKodawariIconCd;

}
