/*
 * Holds one optional link URL read from the hp_link element.
 */
package net.Zenrorex.dto.ws.member.catalogClip;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(strict = false, name = "hp_link")
public class HpLink {
    @Element(name = "link_url", required = false)
    public String linkUrl;

}
