/*
 * Builds a link-tracking record for a search launch. It maps one of four link ids to a link name
 * and numeric id, builds prop1 from the name, and marks the record as a link track.
 */
package search;

import app.param.base.TrackLinkInfo;

public class SearchLinkEvent extends TrackLinkInfo {
    private static final String RING_HAN_TOP = "ringHanTop";
    private static final String ESTHE_HAN_TOP = "estheHanTop";
    private static final String RING_FW_SEARCH_LIST = "ringFwSearchList";
    private static final String ESTHE_FW_SEARCH_LIST = "estheFwSearchList";

    private static final String LINK_NAME_RING_HAN_TOP = "JFW検索入口 - 検索実行";
    private static final String LINK_NAME_ESTHE_HAN_TOP = "EFW検索入口 - 検索実行";
    private static final String LINK_NAME_RING_FW_SEARCH_LIST = "JFW検索結果一覧 - 検索実行";
    private static final String LINK_NAME_ESTHE_FW_SEARCH_LIST = "EFW検索結果一覧 - 検索実行";

    public SearchLinkEvent(String linkId) {
        // prop1 is this fixed prefix followed by the chosen link name. For example, ringHanTop
        // gives the prefix plus the JFW search-entry link name.
        StringBuilder appLinkProp1 = new StringBuilder("zexy:android:");

        // An id outside the four cases leaves linkName and id as the base class set them, so prop1
        // is only the prefix, but isTrackLink is still set. A null linkId throws
        // NullPointerException at the switch.
        switch (linkId) {
            case RING_HAN_TOP:
                linkName = LINK_NAME_RING_HAN_TOP;
                id = 2683;
                appLinkProp1.append(LINK_NAME_RING_HAN_TOP);
                break;
            case ESTHE_HAN_TOP:
                linkName = LINK_NAME_ESTHE_HAN_TOP;
                id = 2685;
                appLinkProp1.append(LINK_NAME_ESTHE_HAN_TOP);
                break;
            case RING_FW_SEARCH_LIST:
                linkName = LINK_NAME_RING_FW_SEARCH_LIST;
                id = 2684;
                appLinkProp1.append(LINK_NAME_RING_FW_SEARCH_LIST);
                break;
            case ESTHE_FW_SEARCH_LIST:
                linkName = LINK_NAME_ESTHE_FW_SEARCH_LIST;
                id = 2686;
                appLinkProp1.append(LINK_NAME_ESTHE_FW_SEARCH_LIST);
                break;
        }

        prop1 = appLinkProp1.toString();
        isTrackLink = true;
    }
}
