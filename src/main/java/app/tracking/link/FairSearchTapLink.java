/*
 * Tap-link tracking parameters with id 30127; prop1 adds a fixed prefix to the event name, which
 * is also used as the link name.
 */
package app.tracking.link;

import app.param.base.TrackLinkInfo;

public class FairSearchTapLink extends TrackLinkInfo {
    private static final int ID = 30127;
    private static final String NAME = "花嫁CP完了 - 式場エリア検索導線押下";

    public FairSearchTapLink() {
        this.id = ID;
        this.prop1 = "brightday:android:" + NAME;
        this.prop11 = "D=ch";
        this.prop12 = "D=pageName";
        this.isTrackLink = true;
        this.linkName = NAME;
    }
}
