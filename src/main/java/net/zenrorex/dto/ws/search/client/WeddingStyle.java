/*
 * Maps one wedding_style XML element to its code string and skips any other child elements.
 */
package net.Zenrorex.dto.ws.search.client;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "wedding_style",strict = false)
public class WeddingStyle {
    @Element(name="wedding_style_cd",required = false)
    public String weddingStyleCd;
}
