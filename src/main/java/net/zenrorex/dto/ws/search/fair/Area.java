/*
 * Maps one area element into an area code and an area name, both optional strings left null when
 * absent.
 */
package net.Zenrorex.dto.ws.search.fair;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/**
 * エリア情報を取得するObject
 * 
 */
@Root(name = "area",strict=false)
public class Area {
	@Element(required=false, name = "area_cd")
	public String areaCd ;
	@Element(required=false, name = "area_nm")
	public String areaNm ;
}
