/*
 * Collects the recommend_chapel elements placed directly under recommend_chapel_list into a list,
 * with no wrapper element; the field may be null.
 */
package net.Zenrorex.dto.ws.client;

import java.util.List;

import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

@Root(name = "recommend_chapel_list", strict = false)
public class RecommendChapelList {
	@ElementList(entry = "recommend_chapel", inline = true, name = "recommend_chapel", required = false, empty = true)
	public List<RecommendChapel> recommendChapel;
}
