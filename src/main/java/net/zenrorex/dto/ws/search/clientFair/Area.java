/*
 * Holds an area's code and name from an area element. Either field stays null when its element is
 * absent.
 */
package net.Zenrorex.dto.ws.search.clientFair;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "area",strict = false)
public class Area {
    @Element(name = "area_cd",required = false)
    public String areaCd;
    @Element(name = "area_nm",required = false)
    public String areaNm;
}
