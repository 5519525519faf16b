/*
 * Fills the inherited tracking fields for a course clip registration, with event20 in events. It
 * copies the link name into prop4, eVar14 into prop16, eVar25 into prop25 and products. It sets no
 * eVar13, prop15 or prop52.
 */
package analytics2;

import app.param.base.TrackLinkInfo;
import net.Zenrorex.sc.TrackingHelper;

public class CostClipRegistrationPage extends TrackLinkInfo {

	private static final String CHANNEL = "03.エステ:個社詳細";
	private static final String NAME = "03.エステ:コース詳細 - クリップ登録";
	private static final int ID = 141;

	public CostClipRegistrationPage(String linkName, String eVar14,
			String eVar25, String products) {
		id = ID;
		pageName = NAME;
		channel = CHANNEL;

		prop3 = "esthe";

		prop1 = "zexy:android:" + NAME;
		prop11 = "D=ch";
		prop12 = "D=pageName";
		// The events value is built by TrackingHelper.getParametersComma from the single name
		// event20.
		events = TrackingHelper.getParametersComma(new String[] { "event20" });

		prop4 = linkName;
		prop16 = eVar14;
		prop25 = eVar25;
		this.products = products;
	}
}
