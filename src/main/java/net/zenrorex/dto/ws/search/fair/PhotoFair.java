/*
 * Pairs a photo product code with one nested Fair, both read from the photo_fair element; either
 * may be null when its element is missing.
 */
package net.Zenrorex.dto.ws.search.fair;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/**
 * 出展商／フェア情報を取得するObject
 * 
 */
@Root(name = "photo_fair",strict=false)
public class PhotoFair {
	@Element(required=false, name = "photo_product_cd")
	public String photoProductCd;
	@Element(required=false, name = "fair")
	public Fair fair;
}
