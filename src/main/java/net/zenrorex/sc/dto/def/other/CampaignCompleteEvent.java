/*
 * Builds a page record for a finished campaign entry: ID 2617, pageName set to the public NAME,
 * the prefixed name in prop1, and fixed values in prop11 and prop12, with no link flag set here.
 */
package net.Zenrorex.sc.dto.def.other;

import app.param.base.TrackLinkInfo;

/**
 * キャンペーン応募完了
 */
public class CampaignCompleteEvent extends TrackLinkInfo {
	private static final int ID = 2617;
	public static final String NAME = "キャンペーン応募完了";

	public CampaignCompleteEvent() {
		id = ID;
		pageName = NAME;
		prop1 = "zexy:android:" + NAME;
		prop11 = "D=ch";
		prop12 = "D=pageName";
	}
}
