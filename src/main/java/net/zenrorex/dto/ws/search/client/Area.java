/*
 * Maps one area entry inside area_list to its code, kept as a raw string.
 */
package net.Zenrorex.dto.ws.search.client;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "area", strict = false)
public class Area {

    @Element(name = "area_cd", required = false)
    public String areaCd;

}
