/*
 * Maps one ext_clip entry: clip metadata strings plus six nested product records (esthe,
 * esthe_shop, fair, ring_shohin, shohin and shop), each optional. The incoming XML decides which
 * of them are filled; this class keeps all of them and checks none.
 */
package net.Zenrorex.dto.ws.member.clip.ext.clientClip;

import net.Zenrorex.dto.ws.client.fair.Fair;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name="ext_clip", strict=false)
public class ExtClip {
	@Element(name="clip_member_id1",required=false)
	public String clipMemberId1;
	
	@Element(name="clip_member_id2",required=false)
	public String clipMemberId2;
	
	@Element(name="clip_memo",required=false)
	public String clipMemo;
	
	@Element(name="entry_kbn",required=false)
	public String entryKbn;
	
	@Element(name="esthe",required=false)
	public Esthe esthe;
	
	@Element(name="esthe_shop",required=false)
	public EstheShop estheShop;
	
	@Element(name="ext_clip_id",required=false)
	public String extClipId;
	
	/**
	 * Reuses the Fair type from the client fair package.
	 */
	@Element(name="fair",required=false)
	public Fair fair;
	
	@Element(name="member_id",required=false)
	public String memberId;
	
	@Element(name="product_cd",required=false)
	public String productCd;
	
	/**
	 * Kept as a plain string; nothing here ties it to which nested record is present.
	 */
	@Element(name="product_type_cd",required=false)
	public String productTypeCd;
	
	@Element(name="ring_shohin",required=false)
	public RingShohin ringShohin;
	
	@Element(name="shohin",required=false)
	public Shohin shohin;
	
	@Element(name="shohin_nm",required=false)
	public String shohinNm;
	
	@Element(name="shop",required=false)
	public Shop shop;
	
	@Element(name="upd_tm",required=false)
	public String updTm;
}
