/*
 * One kodawari_icon entry inside kodawari_icon_list, holding only its icon code as text.
 */
package net.Zenrorex.dto.ws.search.client;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "kodawari_icon", strict = false)
public class KodawariIcon {

    @Element(name = "kodawari_icon_cd", required = false)
    public String kodawariIconCd;

}
