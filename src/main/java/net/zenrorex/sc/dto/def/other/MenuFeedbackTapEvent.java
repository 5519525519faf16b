/*
 * Builds a link-tracking record for the menu's feedback entry tap: ID 2651, the prefixed name in
 * prop1, fixed values in prop11 and prop12, and the name as linkName.
 */
package net.Zenrorex.sc.dto.def.other;

import app.param.base.TrackLinkInfo;

/**
 * メニュー - ご意見・ご要望導線タップ
 */
public class MenuFeedbackTapEvent extends TrackLinkInfo {
	private static final int ID = 2651;
	private static final String NAME = "メニュー - ご意見・ご要望導線タップ";

	public MenuFeedbackTapEvent() {
		id = ID;
		prop1 = "zexy:android:" + NAME;
		prop11 = "D=ch";
		prop12 = "D=pageName";
		isTrackLink = true;
		linkName = NAME;
	}
}
