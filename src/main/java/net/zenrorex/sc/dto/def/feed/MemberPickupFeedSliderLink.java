/*
 * Builds a track-link record for a tap on the members-only article slider. It records the page or
 * title in prop26 and a two-digit slide number in prop52.
 */
package net.Zenrorex.sc.dto.def.feed;

import java.util.Locale;
import app.param.base.TrackLinkInfo;

public class MemberPickupFeedSliderLink extends TrackLinkInfo {

    private static final String NAME = "ピックアップフィード - 会員限定記事スライダー押下";
    private static final String PROP26 = "会限スライダー押下 - %s";
    private static final String PROP52 = "member_%s"; // スライド箇所を示す

    private static final int ID = 30297;

    public MemberPickupFeedSliderLink(String pageOrTitle, int position) {
        super();
        super.id = ID;

        super.prop1 = "zexy:android:" + NAME;

        super.prop26 = "会限スライダー押下 - " + pageOrTitle;
        // One is added before padding, so position 0 gives member_01 and position 9 gives
        // member_10.
        super.prop52 = "member_" + getPaddedNumber(position + 1);

        super.isTrackLink = true;
        super.linkName = NAME;
    }

    /**
     * 2桁数字にフォーマットする
     */
    private String getPaddedNumber(int number) {
        return String.format(Locale.getDefault(), "%02d", number);
    }
}
