/*
 * Works like ClipClientClickEvent but with its own id and name: a track link named NAME, with NAME
 * prefixed by zexy:android: in prop1 and D=pageName in prop2.
 */
package tracking;

import app.param.base.TrackLinkInfo;

/**
 * ふたりノート - クリップ商品タップ
 */
public class ClipProductClickEvent extends TrackLinkInfo {
    private static final int ID = 2902;
    private static final String NAME = "ふたりノート - クリップ商品タップ";

    public ClipProductClickEvent() {
        id = ID;
        prop1 = "zexy:android:" + NAME;
        prop2 = "D=pageName";
        isTrackLink = true;
        linkName = NAME;
    }
}
