/*
 * Builds the tracking-link record for a completed feedback submission. Unlike the button records,
 * it fills prop11 and prop12 and also attaches an event.
 */
package net.Zenrorex.sc.dto.def.other;

import app.param.base.TrackLinkInfo;

/**
 * ご意見・ご要望 送信完了
 */
public class OtherFeedbackSentTrack extends TrackLinkInfo {
    private static final int ID = 2652;
    private static final String NAME = "ご意見・ご要望送信完了";

    public OtherFeedbackSentTrack() {
        id = ID;
        prop1 = "brideapp:android:" + NAME;
        prop11 = "D=ch";
        prop12 = "D=pageName";
        // Only this record in this package sets an events value.
        events = "event35";
        isTrackLink = true;
        linkName = NAME;
    }
}
