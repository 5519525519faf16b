/*
 * Builds an argument-free link-tracking record for a company cassette link tap on the hall list,
 * so each instance holds the same ID and name.
 */
package net.Zenrorex.sc.dto.def.hall;

import app.param.base.TrackLinkInfo;

//式場一覧
//個社カセットリンクタップ
public class HallListCompanyCatalogTrack extends TrackLinkInfo
{
	private final static int ID = 2788;
	private final static String NAME = "01.結婚式場:式場一覧-個社カセットリンクタップ";

	public HallListCompanyCatalogTrack()
	{
		super();

		this.id = ID;
		this.prop1 = "zexy:android:" + NAME;
		this.linkName = NAME;
		isTrackLink = true;
	}
}
