/*
 * Fills the link-tracking fields for closing the phase hearing's wedding date input without an
 * answer. No id is set here, and prop2 and prop12 both carry D=pageName.
 */
package app.core.analytics.event.screen.onboarding;

import app.param.base.TrackLinkInfo;

/**
 * フェーズヒアリング：日付入力 - 閉じるボタン押下 (the wedding date dialog closed without an answer)
 */
public class StatusDecidedCloseEvent extends TrackLinkInfo {
    private static final String NAME = "フェーズヒアリング：日付入力 - 閉じるボタン押下";

    public StatusDecidedCloseEvent() {
        this.prop1 = "zexy:android:" + NAME;
        this.prop2 = "D=pageName";
        this.prop11 = "D=ch";
        this.prop12 = "D=pageName";
        this.isTrackLink = true;
        this.linkName = NAME;
    }
}
