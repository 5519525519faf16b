/*
 * Gathers the hall_access entries that appear directly under hall_access_list, with no wrapping
 * element, into HallAccess objects.
 */
package net.Zenrorex.dto.ws.client;

import java.util.List;

import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

@Root(name="hall_access_list",strict = false)
public class HallAccessList {
	@ElementList(empty=true,name="hall_access",entry="hall_access",inline=true,required=false)
	public List<HallAccess> hallAccess;
}
