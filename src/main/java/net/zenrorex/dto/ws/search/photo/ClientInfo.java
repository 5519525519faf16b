/*
 * Maps the client_info element of a PhotoGallery into five optional strings.
 */
package net.Zenrorex.dto.ws.search.photo;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/**
 * 取材クライアント情報保持用Object
 *
 */
@Root(name="client_info",strict=false)
public class ClientInfo {
	/**
	 * Uses the same element names as the fair package's ClientInfo but has no image URL fields,
	 * and its non-strict root lets those elements go unread.
	 */
	@Element(required=false, name= "client_cd")
	public String clientCd;
	@Element(required=false, name= "client_nm")
	public String clientNm;
	@Element(required=false, name= "hall_type_nm")
	public String hallTypeNm;
	@Element(required=false, name= "gyoshu_cd")
	public String gyoshuCd;
	@Element(required=false, name= "pack_kbn")
	public String packKbn;
}
