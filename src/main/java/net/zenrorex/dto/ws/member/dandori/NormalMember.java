/*
 * Binds the normal_member element under member_info; it shares that element name with the couple
 * NormalMember but maps a different set of fields, including a nested CoupleConnect.
 */
package net.Zenrorex.dto.ws.member.dandori;

import net.Zenrorex.dto.ws.member.couple.CoupleConnect;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "normal_member", strict = false)
public class NormalMember {
	@Element(name = "member_id", required = false)
	public String memberId;

	@Element(name = "nickname", required = false)
	public String nickname;

	@Element(name = "pc_mb_member_kbn", required = false)
	public String pcMbMemberKbn;

	/**
	 * The date arrives as three separate optional text parts, so a caller building a date must
	 * handle any part being null.
	 */
	@Element(name = "wedding_yotei_date_year", required = false)
	public String weddingYoteiDateYear;

	@Element(name = "wedding_yotei_date_month", required = false)
	public String weddingYoteiDateMonth;

	@Element(name = "wedding_yotei_date_day", required = false)
	public String weddingYoteiDateDay;

	@Element(name = "last_password_change_tm", required = false)
	public String lastPasswordChangeTm;

	@Element(name = "cpl_connect", required = false)
	public CoupleConnect coupleConnect;
}
