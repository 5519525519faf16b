/*
 * Binds the party element of a gallery entry, holding only the reception hall name.
 */
package net.Zenrorex.dto.ws.client.photo;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name="party", strict = false)
public class Party {

	@Element(name="reception_hall_nm", required=false)
	public String receptionHallNm;
	
}
