/*
 * Builds a page record for the notification list with ID 204. pageName and channel both take the
 * public NAME, and no link flag is set here.
 */
package net.Zenrorex.sc.dto.def.other;

import app.param.base.TrackLinkInfo;

/**
 * お知らせ一覧
 */
public class NotificationListEvent extends TrackLinkInfo {
	private static final int ID = 204;
	public static final String NAME = "お知らせ一覧";
	private static final String CHANNEL = NAME;

	public NotificationListEvent() {
		id = ID;
		pageName = NAME;
		channel = CHANNEL;
		prop1 = "zexy:android:" + NAME;
		prop11 = "D=ch";
		prop12 = "D=pageName";
	}
}
