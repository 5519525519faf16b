/*
 * Builds a page record for push notification settings with ID 2619. pageName takes the full name,
 * while channel takes the shorter CHANNEL string that the name begins with.
 */
package net.Zenrorex.sc.dto.def.other;

import app.param.base.TrackLinkInfo;

/**
 * その他:プッシュ通知設定
 */
public class OtherPushNotificationSettingsEvent extends TrackLinkInfo {
	private static final String CHANNEL = "その他";
	private static final int ID = 2619;
	private static final String NAME = "その他:プッシュ通知設定";

	public OtherPushNotificationSettingsEvent() {
		id = ID;
		pageName = NAME;
		channel = CHANNEL;
		prop1 = "zexy:android:" + NAME;
		prop11 = "D=ch";
		prop12 = "D=pageName";
	}
}
