/*
 * Fills the link-tracking fields for sending the onboarding's wedding image answers. Unlike the
 * hall events it sets no id, so id stays as TrackLinkInfo leaves it.
 */
package app.core.analytics.event.screen.onboarding;

import app.param.base.TrackLinkInfo;

/**
 * オンボーディング-結婚式イメージヒアリング回答送信 (the wedding image answers sent with the date)
 */
public class ClusterAnswerOkEvent extends TrackLinkInfo {
    private static final String NAME = "オンボーディング-結婚式イメージヒアリング回答送信";

    public ClusterAnswerOkEvent() {
        this.prop1 = "zexy:android:" + NAME;
        this.prop2 = "D=pageName";
        this.prop11 = "D=ch";
        this.prop12 = "D=pageName";
        this.isTrackLink = true;
        this.linkName = NAME;
    }
}
