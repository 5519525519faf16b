/*
 * Binds concept_movie to three optional strings: an access key, a product code and a thumbnail
 * URL.
 */
package net.Zenrorex.dto.ws.client;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name="concept_movie", strict=false)
public class ConceptMovie {
	@Element(name="access_key", required=false) public String accessKey;
	@Element(name="product_cd", required=false) public String productCd;
	@Element(name="thumbnail_url", required=false) public String thumbnailUrl;
}
