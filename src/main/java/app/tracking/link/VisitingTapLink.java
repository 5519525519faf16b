/*
 * Tap-link tracking parameters with id 2794; prop1 adds a fixed prefix to the event name, which is
 * also used as the link name.
 */
package app.tracking.link;

import app.param.base.TrackLinkInfo;

public class VisitingTapLink extends TrackLinkInfo {
    private static final int ID = 2794;
    private static final String NAME = "花嫁CP完了 - フェア一覧導線（試着会）押下";

    public VisitingTapLink() {
        this.id = ID;
        this.prop1 = "brightday:android:" + NAME;
        this.prop11 = "D=ch";
        this.prop12 = "D=pageName";
        this.isTrackLink = true;
        this.linkName = NAME;
    }
}
