/*
 * Builds the link-tracking record (isTrackLink set) for choosing a photo on the memo editor: id
 * 30414, with the action name as link name and, prefixed, as prop1.
 */
package base.core.analytics.event.dandori.photo;

import app.param.base.TrackLinkInfo;

/**
 * ダンドリ詳細 - メモ編集 - 写真を選ぶ
 */
public class PickPhotoEvent extends TrackLinkInfo {
    private static final int ID = 30414;
    private static final String NAME = "ダンドリ詳細 - メモ編集 - 写真を選ぶ";

    public PickPhotoEvent() {
        this.id = ID;
        this.prop1 = "zexy:android:" + NAME;
        this.isTrackLink = true;
        this.linkName = NAME;
    }
}
