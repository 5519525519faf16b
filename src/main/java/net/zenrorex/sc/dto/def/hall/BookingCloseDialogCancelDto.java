/*
 * Builds the link-tracking record for the cancel tap on the booking close dialog; the event name
 * serves as both the prop1 suffix and the link name.
 */
package net.Zenrorex.sc.dto.def.hall;

import app.param.base.TrackLinkInfo;

/**
 * BF予約画面閉じるダイアログ - キャンセル押下 イベント用DTO
 */
public class BookingCloseDialogCancelDto extends TrackLinkInfo {

	private static final int ID = 4760;

	private static final String NAME = "BF予約画面閉じるダイアログ - キャンセル押下";

	public BookingCloseDialogCancelDto() {
		id = ID;
		prop1 = "zexy:android:" + NAME;
		prop2 = "D=pageName";

		isTrackLink = true;
		linkName = NAME;
	}
}
