/*
 * Gathers detail_detection_icon entries written inline inside whichever element holds this list.
 * Both DetailParty and DetailWeddingHall reuse it.
 */
package net.Zenrorex.dto.ws.client.photo;

import java.util.List;

import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

@Root(name="detail_detection_icon_list", strict = false)
public class DetailDetectionIconList {
	
	@ElementList(name="detail_detection_icon", entry="detail_detection_icon", inline=true, empty=true, required=false)
	public List<DetailDetectionIcon> detailDetectionIcon;
	
}
