/*
 * Builds one analytics record for a screen view or tap on the reservation history screens and
 * their web views, filling fields inherited from TrackLinkInfo. The caller picks a
 * ReserveHistoryEvent constant, and the constructor sets the numeric id from that constant and
 * then the page or link fields for that case. Page-view cases set pageName, channel and the
 * prop3/prop10/prop11/prop12 fields. Tap cases set isTrackLink and linkName instead. Only the
 * three web-view loaded cases read the params map.
 */
package net.Zenrorex.sc.dto.def.reservehistory;

import app.param.base.TrackLinkInfo;
import java.util.Map;

public class SCEventReserveHistory extends TrackLinkInfo {

    /**
     * Each event pairs a numeric id, passed to the enum below, with a display name that the
     * constructor uses for pageName, linkName and the prop1 suffix.
     */
    private final static int ALL_TOPIC_LOADING_ID = 2654;
    private final static String ALL_TOPIC_LOADING_NAME = "予約履歴一覧 - すべて";

    private final static int TAB_TO_FAIR_BOOKING_STATUS_ID = 2662;
    private final static String TAB_TO_FAIR_BOOKING_STATUS_NAME = "予約履歴一覧 - ブライダルフェア - 確定フェアタップ";

    private final static int TAB_TO_FAIR_CANCEL_STATUS_ID = 2663;
    private final static String TAB_TO_FAIR_CANCEL_STATUS_NAME = "予約履歴一覧 - ブライダルフェア - キャンセル済フェアタップ";

    private final static int TAB_TO_FAIR_HAS_BEEN_RECEIVED_BOOKING_STATUS_ID = 2682;
    private final static String TAB_TO_FAIR_HAS_BEEN_RECEIVED_BOOKING_STATUS_NAME = "予約履歴一覧 - 式場 ブライダルフェア - 未確定フェアタップ";

    private final static int WEBVIEW_BOOKING_DETAIL_ID = 2658;
    private final static String WEBVIEW_BOOKING_DETAIL_NAME = "01.予約履歴詳細 - ブライダルフェア";

    private final static int WEBVIEW_BOOKING_CANCEL_ID = 2659;
    private final static String WEBVIEW_BOOKING_CANCEL_NAME = "01.予約キャンセル確認 - ブライダルフェア";

    private final static int WEBVIEW_BOOKING_CANCEL_COMPLETE_ID = 2660;
    private final static String BOOKING_CANCEL_COMPLETE_LOADING_NAME = "01.予約キャンセル完了 - ブライダルフェア";

    private final static int TAB_TO_LOADING_MORE_BUTTON_ID = 2679;
    private final static String TAB_TO_LOADING_MORE_NAME = "予約履歴一覧 - さらに読み込むボタンタップ";

    /**
     * This id and the two ids that follow have no matching name constant of their own; their names
     * come from the WEBVIEW_TAB_TO_* strings declared below them.
     */
    private final static int TAB_TO_CLIENT_FAIR_LIST_FROM_CANCEL_COMPLETE = 2666;

    private final static int TAB_TO_CLIENT_FROM_CANCEL_COMPLETE = 2665;
    private final static int TAB_TO_FAIR_CANCEL_FROM_CANCEL_COMPLETE = 2664;
    private final static String WEBVIEW_TAB_TO_FAIR_CANCEL_DETAIL_NAME = "予約キャンセル完了 - ブライダルフェア - キャンセルしたフェア詳細タップ";
    private final static String WEBVIEW_TAB_TO_CLIENT_DETAIL_NAME = "予約キャンセル完了 - ブライダルフェア - キャンセルした個社のフェア詳細タップ";
    private final static String WEBVIEW_TAB_TO_CLIENT_FAIR_LIST_NAME = "予約キャンセル完了 - ブライダルフェア - キャンセルした個社のフェア一覧タップ";

    /**
     * Shared channel for the detail, cancel-confirm and cancel-complete web-view pages. The list
     * page uses its own name as its channel instead.
     */
    private final static String DETAIL_CANCEL_COMPLETE_SCREEN_CHANNEL = "01.結婚式場:フェア予約申し込み";

    /**
     * params may be null for every event except the three WEBVIEW_*_LOADED cases, because only
     * those cases call params.get. A null event throws NullPointerException in getId before the
     * switch runs.
     */
    public SCEventReserveHistory(SCEventReserveHistory.ReserveHistoryEvent event, Map<String, String> params) {
        super();

        // id is set for every event, even one with no case in the switch. A constant added later
        // without a case would record only an id.
        id = ReserveHistoryEvent.getId(event);

        switch (event) {

            // Page view. Channel is the page name itself, and prop3, prop10 and products stay
            // unset, unlike the web-view pages.
            case ALL_TOPIC_LOADING:
                pageName = ALL_TOPIC_LOADING_NAME;
                channel = ALL_TOPIC_LOADING_NAME;
                prop1 = "zexy:android:" + ALL_TOPIC_LOADING_NAME;
                prop11 = "D=ch";
                prop12 = "D=pageName";
                break;

            // Tap events leave pageName and channel unset. For example, TAB_TO_LOADING_MORE_BUTTON
            // records id 2679, prop1 as the prefix plus its name, isTrackLink true, and linkName
            // as that same name.
            case TAB_TO_FAIR_BOOKING_STATUS:
                prop1 = "zexy:android:" + TAB_TO_FAIR_BOOKING_STATUS_NAME;
                isTrackLink = true;
                linkName = TAB_TO_FAIR_BOOKING_STATUS_NAME;
                break;

            case TAB_TO_FAIR_CANCEL_STATUS:
                prop1 = "zexy:android:" + TAB_TO_FAIR_CANCEL_STATUS_NAME;
                isTrackLink = true;
                linkName = TAB_TO_FAIR_CANCEL_STATUS_NAME;
                break;


            case TAB_TO_FAIR_HAS_BEEN_RECEIVED_BOOKING_STATUS:
                prop1 = "zexy:android:" + TAB_TO_FAIR_HAS_BEEN_RECEIVED_BOOKING_STATUS_NAME;
                isTrackLink = true;
                linkName = TAB_TO_FAIR_HAS_BEEN_RECEIVED_BOOKING_STATUS_NAME;
                break;

            case TAB_TO_LOADING_MORE_BUTTON:
                prop1 = "zexy:android:" + TAB_TO_LOADING_MORE_NAME;
                isTrackLink = true;
                linkName = TAB_TO_LOADING_MORE_NAME;
                break;

            case WEBVIEW_TAB_TO_CLIENT_FAIR_LIST:
                prop1 = "zexy:android:" + WEBVIEW_TAB_TO_CLIENT_FAIR_LIST_NAME;
                isTrackLink = true;
                linkName = WEBVIEW_TAB_TO_CLIENT_FAIR_LIST_NAME;
                break;

            case WEBVIEW_TAB_TO_CLIENT_DETAIL:
                prop1 = "zexy:android:" + WEBVIEW_TAB_TO_CLIENT_DETAIL_NAME;
                isTrackLink = true;
                linkName = WEBVIEW_TAB_TO_CLIENT_DETAIL_NAME;
                break;

            case WEBVIEW_TAB_TO_FAIR_CANCEL_DETAIL:
                prop1 = "zexy:android:" + WEBVIEW_TAB_TO_FAIR_CANCEL_DETAIL_NAME;
                isTrackLink = true;
                linkName = WEBVIEW_TAB_TO_FAIR_CANCEL_DETAIL_NAME;
                break;

            // The three web-view page cases set the same fields and differ only in pageName, prop1
            // and, for cancel-complete, events.
            case WEBVIEW_BOOKING_DETAIL_LOADED:
                pageName = WEBVIEW_BOOKING_DETAIL_NAME;
                prop1 = "zexy:android:" + WEBVIEW_BOOKING_DETAIL_NAME;
                channel = DETAIL_CANCEL_COMPLETE_SCREEN_CHANNEL;
                prop3 = "wedding";
                prop10 = "fair";
                prop11 = "D=ch";
                prop12 = "D=pageName";
                // products is null when the map has no "productCd" key.
                products = params.get("productCd");
                break;

            case WEBVIEW_BOOKING_CANCEL_LOADED:
                pageName = WEBVIEW_BOOKING_CANCEL_NAME;
                prop1 = "zexy:android:" + WEBVIEW_BOOKING_CANCEL_NAME;
                channel = DETAIL_CANCEL_COMPLETE_SCREEN_CHANNEL;
                prop3 = "wedding";
                prop10 = "fair";
                prop11 = "D=ch";
                prop12 = "D=pageName";
                products = params.get("productCd");
                break;

            case WEBVIEW_BOOKING_CANCEL_COMPLETE_LOADED:
                pageName = BOOKING_CANCEL_COMPLETE_LOADING_NAME;
                prop1 = "zexy:android:" + BOOKING_CANCEL_COMPLETE_LOADING_NAME;
                channel = DETAIL_CANCEL_COMPLETE_SCREEN_CHANNEL;
                prop3 = "wedding";
                prop10 = "fair";
                prop11 = "D=ch";
                prop12 = "D=pageName";
                products = params.get("productCd");
                // containsKey keeps events unchanged when the key is absent. If the key is present
                // with a null value, events becomes null.
                if(params.containsKey("event38")){
                    events = params.get("event38");
                }
                break;
        }

    }

    /**
     * Maps each event to its numeric tracking id. The three cancel-complete tap constants use ids
     * 2664–2666 through the *_FROM_CANCEL_COMPLETE constants.
     */
    public enum ReserveHistoryEvent {

        ALL_TOPIC_LOADING(ALL_TOPIC_LOADING_ID),
        TAB_TO_FAIR_BOOKING_STATUS(TAB_TO_FAIR_BOOKING_STATUS_ID),
        TAB_TO_FAIR_CANCEL_STATUS(TAB_TO_FAIR_CANCEL_STATUS_ID),
        TAB_TO_FAIR_HAS_BEEN_RECEIVED_BOOKING_STATUS(TAB_TO_FAIR_HAS_BEEN_RECEIVED_BOOKING_STATUS_ID),
        WEBVIEW_BOOKING_DETAIL_LOADED(WEBVIEW_BOOKING_DETAIL_ID),
        WEBVIEW_BOOKING_CANCEL_LOADED(WEBVIEW_BOOKING_CANCEL_ID),
        WEBVIEW_BOOKING_CANCEL_COMPLETE_LOADED(WEBVIEW_BOOKING_CANCEL_COMPLETE_ID),
        WEBVIEW_TAB_TO_FAIR_CANCEL_DETAIL(TAB_TO_FAIR_CANCEL_FROM_CANCEL_COMPLETE),
        WEBVIEW_TAB_TO_CLIENT_DETAIL(TAB_TO_CLIENT_FROM_CANCEL_COMPLETE),
        WEBVIEW_TAB_TO_CLIENT_FAIR_LIST(TAB_TO_CLIENT_FAIR_LIST_FROM_CANCEL_COMPLETE),
        TAB_TO_LOADING_MORE_BUTTON(TAB_TO_LOADING_MORE_BUTTON_ID);

        /**
         * Set once by the constructor and never changed.
         */
        private final int _id;

        ReserveHistoryEvent(int id){
            _id = id;
        }

        /**
         * Static and takes the constant as an argument, so it dereferences event directly and
         * throws on null.
         */
        public static int getId(SCEventReserveHistory.ReserveHistoryEvent event){
            return event._id;
        }
    }
}
