/*
 * Tap-link tracking parameters with id 2793; prop1 joins a fixed prefix to the event name, and
 * that name also serves as the link name.
 */
package app.tracking.link;

import app.param.base.TrackLinkInfo;

public class TastingTapLink extends TrackLinkInfo {
    private static final int ID = 2793;
    private static final String NAME = "花嫁CP完了 - フェア一覧導線（試食会）押下";

    public TastingTapLink() {
        this.id = ID;
        this.prop1 = "brightday:android:" + NAME;
        this.prop11 = "D=ch";
        this.prop12 = "D=pageName";
        this.isTrackLink = true;
        this.linkName = NAME;
    }
}
