/*
 * One client_tkch entry with code, name and sort number, all optional text fields.
 */
package net.Zenrorex.dto.ws.client;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name="client_tkch", strict=false)
public class ClientTkch {
	@Element(name="client_tkch_cd", required=false) public String clientTkchCd;
	@Element(name="client_tkch_nm", required=false) public String clientTkchNm;
	@Element(name="client_tkch_sort_no", required=false) public String clientTkchSortNo;
}
