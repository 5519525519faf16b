/*
 * Builds a page record for the review prompt modal shown after an action. ID 30054 is public so
 * other code can read it, and pageName and channel both take the name.
 */
package net.Zenrorex.sc.dto.def.other;

import app.param.base.TrackLinkInfo;

/**
 * アクション後レビュー促進モーダル
 */
public class PostActionReviewModalEvent extends TrackLinkInfo {
	public static final int ID = 30054;
	private static final String NAME = "アクション後レビュー促進モーダル";

	public PostActionReviewModalEvent() {
		id = ID;
		pageName = NAME;
		channel = NAME;
		prop1 = "zexy:android:" + NAME;
		prop11 = "D=ch";
		prop12 = "D=pageName";
	}
}
