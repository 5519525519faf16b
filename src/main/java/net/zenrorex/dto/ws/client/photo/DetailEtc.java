/*
 * Binds detail_etc, which carries a single data_column text value.
 */
package net.Zenrorex.dto.ws.client.photo;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name="detail_etc", strict = false)
public class DetailEtc {

	@Element(name="data_column", required=false)
	public String dataColumn;
	
}
