/*
 * Builds a link-click record for the schedule-condition modal tap. The ID is written inline, and
 * no pageName or channel is set.
 */
package net.Zenrorex.sc.dto.def.hall;

import app.param.base.TrackLinkInfo;

public class HallCalendarRalneZoDto extends TrackLinkInfo {

	private final static String NAME_CALENDAR_TEXT = "結婚式場:ブライダルフェア一覧 - （上）日程条件変更モーダルタップ";

	public HallCalendarRalneZoDto() {
		this.id = 3755;
		this.prop1 = "zexy:android:" +  NAME_CALENDAR_TEXT;
		this.linkName = NAME_CALENDAR_TEXT;
		this.isTrackLink = true;
	}

}
