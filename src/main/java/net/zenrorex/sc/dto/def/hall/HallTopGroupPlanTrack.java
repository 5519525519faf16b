/*
 * Builds an argument-free link-tracking record for the group feature tap on the hall top, setting
 * its ID, prop1, prop11, prop12 and link name.
 */
package net.Zenrorex.sc.dto.def.hall;

import app.param.base.TrackLinkInfo;

/**
 * 式場トップ-集合企画押下
 */
public class HallTopGroupPlanTrack extends TrackLinkInfo
{
	private static final int ID = 2757;
	private static final String NAME = "結婚式場トップ-集合企画押下";

	public HallTopGroupPlanTrack()
	{
		super();

		id = ID;

		prop1            = "zexy:android:" + NAME;
		prop11           = "D=ch";
		prop12           = "D=pageName";

		isTrackLink = true;
		linkName = NAME;
	}
}
