/*
 * Builds the link-tracking record for the cancel tap on the visit booking close dialog, reusing
 * the event name as the link name.
 */
package net.Zenrorex.sc.dto.def.hall;

import app.param.base.TrackLinkInfo;

/**
 * 見学/来店予約画面閉じるダイアログ - キャンセルボタン押下 イベント用DTO
 */
public class VisitBookingCloseDialogDto extends TrackLinkInfo {

	private static final int ID = 30170;

	private static final String NAME = "見学/来店予約画面閉じるダイアログ - キャンセル押下";

	public VisitBookingCloseDialogDto() {
		id = ID;
		prop1 = "zexy:android:" + NAME;
		prop2 = "D=pageName";

		isTrackLink = true;
		linkName = NAME;
	}
}
