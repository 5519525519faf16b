/*
 * Marks a link click rather than a page view: id 30099, with one fixed label as linkName and as
 * the prop1 suffix.
 */
package app.analytics.pages;

import app.param.base.TrackLinkInfo;

public class InitialOnboardingDonePage extends TrackLinkInfo {
    private static final int ID = 30099;
    private static final String NAME = "初回オンボーディング完了 - 「ログイン/新規登録」ボタン押下";

    public InitialOnboardingDonePage() {
        this.id = ID;
        this.prop1 = "zexy:android:" + NAME;

        this.isTrackLink = true;
        this.linkName = NAME;
    }
}
