/*
 * Fills the tracking fields of a launch event with fixed page, channel and prop values, records
 * the given events string, and builds eVar77 from three push settings.
 */
package app.device2;

import app.param.base.TrackLinkInfo;

import net.Zenrorex.dto.other.PushSettingDto;

// App起動時イベント
public class AppLaunchEvent extends TrackLinkInfo {

    private static final int ID = 1;
    private static final String NAME = "アプリ起動";
    private static final String CHANNEL = "D=pageName";
    private static final String PICKUP = "p記事";
    private static final String OTHERS = "o記事";
    private static final String FAIR = "フェア";
    private static final String DANDORI = "ダンドリ";

    public AppLaunchEvent(String events, PushSettingDto pushSettingDto) {
        super();
        id = ID;
        pageName = NAME;
        channel = CHANNEL;
        prop1 = "zexy:android:" + NAME;
        prop11 = CHANNEL;
        prop12 = CHANNEL;
        this.events = events;
        // Each flag adds ON or OFF after its label; with all three on, eVar77 reads
        // p記事ON,o記事ON,フェアON. pushSettingDto must not be null.
        eVar77 = PICKUP + (pushSettingDto.pushRemoteNewArticlePickup ? "ON" : "OFF")
                + "," + OTHERS + (pushSettingDto.pushRemoteNewArticleOther ? "ON" : "OFF")
                + "," + FAIR + (pushSettingDto.pushNotificationRemoteBridalFair ? "ON" : "OFF");
    }
}
