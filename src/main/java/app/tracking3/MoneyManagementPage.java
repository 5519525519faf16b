/*
 * Sets fixed tracking values for the money management page into inherited TrackLinkInfo fields;
 * prop1 prefixes the page name.
 */
package app.tracking3;

import app.param.base.TrackLinkInfo;

public class MoneyManagementPage extends TrackLinkInfo {

	private static final int ID = 10;
	private static final String CHANNEL = "その他";
	private static final String NAME = CHANNEL + ":" + "お金管理";

	public MoneyManagementPage() {
		this.id = ID;
		this.pageName = NAME;
		this.channel = CHANNEL;
		this.prop1 = "zexy:android:" + NAME;
		this.prop11 = "D=ch";
		this.prop12 = "D=pageName";
	}
}
