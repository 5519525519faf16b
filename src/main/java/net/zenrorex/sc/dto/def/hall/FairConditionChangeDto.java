/*
 * Builds the link-tracking record for the search tap in the hall list condition-change modal.
 */
package net.Zenrorex.sc.dto.def.hall;

import app.param.base.TrackLinkInfo;

/**
 * 式場一覧条件変更モーダル - この条件の式場を探すタップ イベント用DTO
 */
public class FairConditionChangeDto extends TrackLinkInfo {

	private static final int ID = 2674;

	private static final String NAME = "結婚式場:式場一覧条件変更モーダル - この条件の式場を探すタップ";

	public FairConditionChangeDto(int count) {
		id = ID;
		prop1 = "zexy:android:" + NAME;
		isTrackLink = true;
		linkName = NAME;

		// A count of -1 means no count and leaves prop65 unset; otherwise 12 becomes "12".
		if (count != -1) {
			prop65 = String.valueOf(count);
		}
	}
}
