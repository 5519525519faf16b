/*
 * Tap-link tracking parameters with id 30125; the event name follows a fixed prefix in prop1 and
 * also serves as the link name.
 */
package app.tracking.link;

import app.param.base.TrackLinkInfo;

public class ConsultationTapLink extends TrackLinkInfo {
    private static final int ID = 30125;
    private static final String NAME = "花嫁CP完了 - フェア一覧導線（相談会）押下";

    public ConsultationTapLink() {
        this.id = ID;
        this.prop1 = "brightday:android:" + NAME;
        this.prop11 = "D=ch";
        this.prop12 = "D=pageName";
        this.isTrackLink = true;
        this.linkName = NAME;
    }
}
