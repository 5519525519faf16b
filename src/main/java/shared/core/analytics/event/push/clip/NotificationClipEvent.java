/*
 * Track-link event for the clip button of an article push. linkName ends with the article code, so
 * code 123 gives "プッシュ通知_記事クリップ押下_123".
 */
package shared.core.analytics.event.push.clip;

import app.param.base.TrackLinkInfo;

import net.Zenrorex.dto.mirerio.MirerioDto;

/**
 * 記事プッシュ通知のクリップボタン押下
 */
public final class NotificationClipEvent extends TrackLinkInfo {
    private static final String EVENT_NAME = "プッシュ通知_記事クリップ押下";

    public NotificationClipEvent(MirerioDto dto) {
        prop1 = "zexy:android:" + EVENT_NAME;
        prop11 = "D=ch";
        prop12 = "D=pageName";
        isTrackLink = true;
        linkName = EVENT_NAME + "_" + dto.articleCd;
    }
}
