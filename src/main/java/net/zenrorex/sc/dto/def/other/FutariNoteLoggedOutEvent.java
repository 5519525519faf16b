/*
 * Builds the logged-out counterpart of the note-tap record: ID 2667, the prefixed name in prop1,
 * and the same name as linkName.
 */
package net.Zenrorex.sc.dto.def.other;

import app.param.base.TrackLinkInfo;

/**
 * その他 ふたりノートタップ (未ログイン時)
 */
public class FutariNoteLoggedOutEvent extends TrackLinkInfo {
	private static final int ID = 2667;
	private static final String NAME = "その他 - ふたりノートタップ（未ログイン時）";

	public FutariNoteLoggedOutEvent() {
		id = ID;
		prop1 = "zexy:android:" + NAME;
		isTrackLink = true;
		linkName = NAME;
	}
}
