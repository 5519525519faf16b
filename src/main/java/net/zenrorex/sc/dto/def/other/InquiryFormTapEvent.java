/*
 * Builds a link-tracking record for an inquiry tap on the feedback form: ID 2653, the prefixed
 * name in prop1, fixed values in prop11 and prop12, and the name as linkName.
 */
package net.Zenrorex.sc.dto.def.other;

import app.param.base.TrackLinkInfo;

/**
 * 目安箱フォーム - 問い合わせタップ
 */
public class InquiryFormTapEvent extends TrackLinkInfo {
	private static final int ID = 2653;
	private static final String NAME = "目安箱フォーム - 問い合わせタップ";

	public InquiryFormTapEvent() {
		id = ID;
		prop1 = "zexy:android:" + NAME;
		prop11 = "D=ch";
		prop12 = "D=pageName";
		isTrackLink = true;
		linkName = NAME;
	}
}
