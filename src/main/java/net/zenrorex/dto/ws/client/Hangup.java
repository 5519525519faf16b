/*
 * Holds one hangup entry from XML with code, name and sort number. All three are optional strings,
 * so sorting by number needs parsing.
 */
package net.Zenrorex.dto.ws.client;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name="hangup",strict = false)
public class Hangup {
	@Element(required=false,name="hangup_cd")
	public String hangupCd;
	@Element(required=false,name="hangup_nm")
	public String hangupNm;
	@Element(required=false,name="hangup_sort_no")
	public String hangupSortNo;
}
