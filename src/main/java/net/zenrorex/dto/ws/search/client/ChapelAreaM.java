/*
 * One chapel_area_m entry inside chapel_area_m_list, holding only its code as a raw string.
 */
package net.Zenrorex.dto.ws.search.client;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "chapel_area_m", strict = false)
public class ChapelAreaM {

    @Element(name = "chapel_area_m_cd", required = false)
    public String chapelAreaMCd;

}
