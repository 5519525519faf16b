/*
 * Builds a page record for the feedback input form: ID 2618, with both pageName and channel set to
 * the name and fixed values in prop11 and prop12.
 */
package net.Zenrorex.sc.dto.def.other;

import app.param.base.TrackLinkInfo;

/**
 * ご意見・ご要望入力フォーム
 */
public class OpinionInputFormEvent extends TrackLinkInfo {
	private static final int ID = 2618;
	private static final String NAME = "ご意見・ご要望入力フォーム";

	public OpinionInputFormEvent() {
		id = ID;
		prop1 = "zexy:android:" + NAME;
		prop11 = "D=ch";
		prop12 = "D=pageName";
		pageName = NAME;
		channel = NAME;
	}
}
