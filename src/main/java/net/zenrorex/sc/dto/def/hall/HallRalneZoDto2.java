/*
 * Builds the view record for the fair-schedule condition modal of the bridal fair list, tagging
 * the industry and, outside resort weddings, the region slug.
 */
package net.Zenrorex.sc.dto.def.hall;

import app.param.base.TrackLinkInfo;
import app.util2.AppUtils;
import net.Zenrorex.dto.hall.HanDto;
import net.Zenrorex.sc.IndustryCodes;

/**
 * ブライダルフェア一覧 - フェア日程条件変更モーダル VIEWイベント用DTO
 */
public class HallRalneZoDto2 extends TrackLinkInfo {

	private static final int ID = 2706;

	private static final String NAME = "結婚式場:ブライダルフェア一覧 - フェア日程条件変更モーダル";

	private static final String CHANNEL = "結婚式場:ブライダルフェア一覧 - フェア日程条件変更モーダル";

	public HallRalneZoDto2(HanDto hanDto) {
		id = ID;
		pageName = NAME;
		channel = CHANNEL;
		prop1 = "zexy:android:" + NAME;
		prop11 = "D=ch";
		prop12 = "D=pageName";
		eVar24 = "D=c24";
		// リゾ婚の場合
		if (hanDto.hanCd.equals("RESORT")) {
			prop3 = IndustryCodes.getGyoshu("02");
		} else {
			prop3 = IndustryCodes.getGyoshu("01");
			prop4 = AppUtils.toRegionSlug(hanDto.hanCd);
			prop16 = AppUtils.toRegionSlug(hanDto.hanCd);
		}
	}
}
