/*
 * Maps client_uketsuke_status under a PhotoGallery into a kengaku uketsuke kbn code and a kengaku
 * yoyaku URL, both left null when absent.
 */
package net.Zenrorex.dto.ws.search.photo;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/**
 * 受付形態保持用Object
 *
 */
@Root(name="client_uketsuke_status", strict=false)
public class ClientUketsukeStatus {
	@Element(required=false, name= "kengaku_uketsuke_kbn")
	public String kengakuUketsukeKbn;
	@Element(required=false, name= "kengaku_yoyaku_url")
	public String kengakuYoyakuUrl;
}
