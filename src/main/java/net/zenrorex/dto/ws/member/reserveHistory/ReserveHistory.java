/*
 * Maps one reserve_history entry: ids, client and gyoshu codes and names, a time string, two
 * boolean flags, and optional fair_yoyaku and kengaku_yoyaku children. Unknown elements are
 * ignored, so extra elements in the XML do not stop parsing.
 */
package net.Zenrorex.dto.ws.member.reserveHistory;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "reserve_history", strict = false)
public class ReserveHistory {
	@Element(name = "act_id", required = false)
	public String actId;

	@Element(name = "act_kbn", required = false)
	public String actKbn;

	@Element(name = "client_cd", required = false)
	public String clientCd;

	/**
	 * Primitive booleans, so client_keisai and fair_keisai read as false when missing.
	 */
	@Element(name = "client_keisai", required = false)
	public boolean clientKeisai;

	@Element(name = "client_nm", required = false)
	public String clientNm;

	@Element(name = "encrypt_act_id", required = false)
	public String encryptActId;

	@Element(name = "fair_keisai", required = false)
	public boolean fairKeisai;

	/**
	 * This nested object and kengaku_yoyaku are each null when their element is absent; neither is
	 * required.
	 */
	@Element(name = "fair_yoyaku", required = false)
	public FairYoyaku fairYoyaku;

	@Element(name = "gyoshu_cd", required = false)
	public String gyoshuCd;

	@Element(name = "gyoshu_nm", required = false)
	public String gyoshuNm;

	@Element(name = "kengaku_yoyaku", required = false)
	public KengakuYoyaku kengakuYoyaku;

	@Element(name = "member_id", required = false)
	public String memberId;

	@Element(name = "uketsuke_tm", required = false)
	public String uketsukeTm;

}
