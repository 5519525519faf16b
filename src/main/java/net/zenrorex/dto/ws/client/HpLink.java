/*
 * Reads hp_link's optional link_url element as a raw string.
 */
package net.Zenrorex.dto.ws.client;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name="hp_link",strict = false)
public class HpLink {
	@Element(required=false,name="link_url")
	public String linkUrl;
}
