/*
 * Builds a link-tracking record for the privacy policy tap in settings: ID 2080, the prefixed name
 * in prop1, prop2 set to "D=pageName", and the name as linkName.
 */
package net.Zenrorex.sc.dto.def.other;

import app.param.base.TrackLinkInfo;

/**
 * 設定 - プライバシーポリシー
 */
public class SettingsPrivacyPolicyEvent extends TrackLinkInfo {
	private static final int ID = 2080;
	private static final String NAME = "設定 - プライバシーポリシー押下";

	public SettingsPrivacyPolicyEvent() {
		id = ID;
		prop1 = "zexy:android:" + NAME;
		prop2 = "D=pageName";
		isTrackLink = true;
		linkName = NAME;
	}
}
