/*
 * One manifest entry made of akey, materialId and url strings, each null when its element is
 * absent.
 */
package net.Zenrorex.dto.ws;

import org.simpleframework.xml.Element;

public class MovieManifestsUrlList {
	@Element(name = "akey", required = false)
	public String	akey;

	@Element(name = "materialId", required = false)
	public String	materialId;

	@Element(name = "url", required = false)
	public String	url;
}
