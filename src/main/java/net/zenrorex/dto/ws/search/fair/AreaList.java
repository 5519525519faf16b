/*
 * Collects the area entries written directly inside an area_list element, with no wrapping
 * element, into a list of Area objects used by Fair.
 */
package net.Zenrorex.dto.ws.search.fair;

import java.util.List;

import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

/**
 * エリアリスト取得Object
 * 
 */
@Root(name = "area_list",strict=false)
public class AreaList {
	@ElementList(required=false, empty = true, entry = "area", inline = true, name = "area")
	public List<Area> area ;
}
