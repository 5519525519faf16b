/*
 * Builds a link-tracking record for a note tap by a logged-in user: ID 2668, the prefixed name in
 * prop1, and the same name as linkName.
 */
package net.Zenrorex.sc.dto.def.other;

import app.param.base.TrackLinkInfo;

/**
 * その他 ふたりノートタップ (ログイン時)
 */
public class FutariNoteLoggedInEvent extends TrackLinkInfo {
	private static final int ID = 2668;
	private static final String NAME = "その他 - ふたりノートタップ（ログイン時）";

	public FutariNoteLoggedInEvent() {
		id = ID;
		prop1 = "zexy:android:" + NAME;
		isTrackLink = true;
		linkName = NAME;
	}
}
