/*
 * Maps the dandori_wizard element: a nickname, the three parts of a date as separate strings, and
 * four choice lists. Each list is a wrapper class that holds the repeated entries. Every child is
 * optional and unknown children are skipped, so any field may come back null.
 */
package net.Zenrorex.dto.ws.member.dandori.wizard;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "dandori_wizard", strict = false)
public class DandoriWizard {
	@Element(name = "dandori_pattern_kbn_list", required = false)
	public DandoriPatternKbnList dandoriPatternKbnList;

	@Element(name = "list_disp_flg_list", required = false)
	public ListDispFlgList listDispFlgList;

	@Element(name = "nickname", required = false)
	public String nickname;

	@Element(name = "sort_item_list", required = false)
	public SortItemList sortItemList;

	@Element(name = "wedding_reception_style_cd_list", required = false)
	public WeddingReceptionStyleCdList weddingReceptionStyleCdList;

	/**
	 * Day, month and year arrive as raw strings and are not combined or checked here.
	 */
	@Element(name = "wedding_yotei_date_day", required = false)
	public String weddingYoteiDateDay;

	@Element(name = "wedding_yotei_date_month", required = false)
	public String weddingYoteiDateMonth;

	@Element(name = "wedding_yotei_date_year", required = false)
	public String weddingYoteiDateYear;

}
