/*
 * One nomble entry: a label and a link URL, each null when its element is missing.
 */
package net.Zenrorex.dto.ws.client;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "nomble", strict = false)
public class Nomble {
	@Element(name = "label_name", required = false)
	public String labelName;
	@Element(name = "link_url", required = false)
	public String linkUrl;
}
