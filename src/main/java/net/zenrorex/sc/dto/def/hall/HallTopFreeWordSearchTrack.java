/*
 * Builds an argument-free link-tracking record for a free-word suggestion tap on the hall top, so
 * each instance holds the same ID and name.
 */
package net.Zenrorex.sc.dto.def.hall;

import app.param.base.TrackLinkInfo;

/**
 * 式場トップ_フリーワードサジェストタップ（FW検索）
 */
public class HallTopFreeWordSearchTrack extends TrackLinkInfo
{
	private static final int ID = 30146;
	private static final String NAME = "01.結婚式場:トップ - フリーワードサジェストタップ（FW検索）";

	public HallTopFreeWordSearchTrack()
	{
		super();

		this.id = ID;
		this.prop1 = "zexy:android:" + NAME;
		this.linkName = NAME;
		isTrackLink = true;
	}
}
