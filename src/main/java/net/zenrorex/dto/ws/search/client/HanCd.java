/*
 * Holds a single han_cd string; HallInfo extends it and HanList uses it per entry.
 */
package net.Zenrorex.dto.ws.search.client;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "han_cd", strict = false)
public class HanCd {

    @Element(name = "han_cd", required = false)
    public String hanCd;

}
