/*
 * Reads the repeated chapel_area_m children, placed directly inside chapel_area_m_list, into a
 * list of ChapelAreaM.
 */
package net.Zenrorex.dto.ws.client;

import java.util.List;

import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

@Root(name="chapel_area_m_list", strict=false)
public class ChapelAreaMList {
	@ElementList(name="chapel_area_m", entry="chapel_area_m", required=false, empty=true, inline=true)
	public List<ChapelAreaM> chapelAreaM;
}
