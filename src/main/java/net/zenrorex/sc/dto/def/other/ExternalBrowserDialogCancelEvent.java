/*
 * Builds a link-tracking record for the cancel press on the dialog shown before leaving for an
 * external browser: ID 2078, the prefixed name in prop1, prop2 set to "D=pageName", and the same
 * name as linkName.
 */
package net.Zenrorex.sc.dto.def.other;

import app.param.base.TrackLinkInfo;

/**
 * 外部ブラウザ遷移前ダイアログ - キャンセル押下
 */
public class ExternalBrowserDialogCancelEvent extends TrackLinkInfo {
	private static final int ID = 2078;
	private static final String NAME = "外部ブラウザ遷移前ダイアログ - キャンセル押下";

	public ExternalBrowserDialogCancelEvent(){
		id = ID;
		prop1 = "zexy:android:" + NAME;
		prop2 = "D=pageName";
		isTrackLink = true;
		linkName = NAME;
	}
}
