/*
 * Maps the fair_list element, collecting each fair entry directly under it into a list of Fair
 * objects with no wrapping element.
 */
package net.Zenrorex.dto.ws.search.fair;

import java.util.List;

import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

/**
 * フェアリスト保持用Objectクラス
 * 
 */
@Root(name = "fair_list",strict=false)
public class RalneZo {
	@ElementList(required=false, empty = true, entry = "fair", inline = true, name = "fair")
	public List<Fair> fair ;
}
