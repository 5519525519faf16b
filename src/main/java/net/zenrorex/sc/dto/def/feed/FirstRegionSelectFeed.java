/*
 * Builds the page-view payload for the first-time region selection. It fills prop16 from the
 * chosen region's hanCd unless no region is given or the code is RESORT.
 */
package net.Zenrorex.sc.dto.def.feed;

import net.Zenrorex.dto.hall.HanDto;
import app.param.base.TrackLinkInfo;
import app.util2.AppUtils;

/**
 * 初回地域選択（フィード）.
 */
public class FirstRegionSelectFeed extends TrackLinkInfo {

	/** 画面ID. */
	private static final int ID = 30008;

	/** 画面名.  */
	private static final String NAME = "初回地域選択";

	/**
	 * コンストラクタ.
	 * @param hanDto パラメータ 
	 */
	public FirstRegionSelectFeed(HanDto hanDto) {
		// 項目の設定
		this.id = ID;
		this.pageName = NAME;
		this.channel = "初回地域選択";
		this.prop1 = "zexy:android:初回地域選択";
		this.prop2 = "D=ch";
		this.prop11 = "D=ch";
		this.prop12 = "D=pageName";

		// RESORT以外の場合のみ設定
		if (hanDto != null && !hanDto.hanCd.equals("RESORT")) {
			this.prop16 = AppUtils.toRegionSlug(hanDto.hanCd);
		}
	}
}
