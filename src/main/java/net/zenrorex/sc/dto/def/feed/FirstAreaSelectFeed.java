/*
 * Describes the first area selection screen as event 30009 and carries kouenEntryType in prop16.
 */
package net.Zenrorex.sc.dto.def.feed;

import app.param.base.TrackLinkInfo;

public class FirstAreaSelectFeed  extends TrackLinkInfo{
    private static final int ID = 30009;
    private static final String NAME = "初回エリア選択";

    public FirstAreaSelectFeed(String kouenEntryType) {
        this.id = ID;
        // Sets pageName and channel, and leaves isTrackLink and linkName unset.
        this.pageName = "初回エリア選択";
        this.channel = "初回エリア選択";
        this.prop1 = "zexy:android:" + NAME;
        this.prop2 = "D=ch";
        this.prop11 = "D=ch";
        this.prop12 = "D=pageName";
        this.prop16 = kouenEntryType;
    }
}
