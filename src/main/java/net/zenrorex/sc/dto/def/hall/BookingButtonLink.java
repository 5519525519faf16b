/*
 * Builds a link-tracking record for one of eight booking buttons on a fair detail screen. The
 * constant names pair four placements (top, between, bottom, fixed panel) with a form variant and
 * a modal variant. Each name and id pair is held as a private constant, bundled into the
 * BookingButton enum, and read back through the enum's static accessors in the constructor. The
 * constructor copies them, together with the shop id, into the inherited TrackLinkInfo fields. The
 * ids run consecutively from 4725 to 4732 in enum declaration order.
 */
package net.Zenrorex.sc.dto.def.hall;

import app.param.base.TrackLinkInfo;

public class BookingButtonLink extends TrackLinkInfo {
    /**
     * Each name and id pair here is read only by the matching enum constant, so editing a value
     * changes what that one button reports and nothing else.
     */
    private static final String TOP_WEDDING_GO_TO_INPUT_BOOKING_NAME = "01 結婚式場:式場詳細 - フェア詳細 -　予約ボタン_上(フォーム)";
    private static final int TOP_WEDDING_GO_TO_INPUT_BOOKING_ID = 4725;
    private static final String TOP_WEDDING_GO_TO_MODAL_CONTENTS_NAME = "01 結婚式場:式場詳細 - フェア詳細 -　予約ボタン_上(モーダル)";
    private static final int TOP_WEDDING_GO_TO_MODAL_CONTENTS_ID = 4726;

    private static final String BETWEEN_WEDDING_GO_TO_INPUT_BOOKING_NAME = "01 結婚式場:式場詳細 - フェア詳細 -　予約ボタン_中(フォーム)";
    private static final int BETWEEN_WEDDING_GO_TO_INPUT_BOOKING_ID = 4727;
    private static final String BETWEEN_WEDDING_GO_TO_MODAL_CONTENTS_NAME = "01 結婚式場:式場詳細 - フェア詳細 -　予約ボタン_中(モーダル)";
    private static final int BETWEEN_WEDDING_GO_TO_MODAL_CONTENTS_ID = 4728;

    private static final String BOTTOM_WEDDING_GO_TO_INPUT_BOOKING_NAME = "01 結婚式場:式場詳細 - フェア詳細 -　予約ボタン_下(フォーム)";
    private static final int BOTTOM_WEDDING_GO_TO_INPUT_BOOKING_ID = 4729;
    private static final String BOTTOM_WEDDING_GO_TO_MODAL_CONTENTS_NAME = "01 結婚式場:式場詳細 - フェア詳細 -　予約ボタン_下(モーダル)";
    private static final int BOTTOM_WEDDING_GO_TO_MODAL_CONTENTS_ID = 4730;

    private static final String FIXED_PANEL_WEDDING_GO_TO_INPUT_BOOKING_NAME = "01 結婚式場:式場詳細 - フェア詳細 -　予約ボタン_吸着(フォーム)";
    private static final int FIXED_PANEL_WEDDING_GO_TO_INPUT_BOOKING_ID = 4731;
    private static final String FIXED_PANEL_WEDDING_GO_TO_MODAL_CONTENTS_NAME = "01 結婚式場:式場詳細 - フェア詳細 -　予約ボタン_吸着(モーダル)";
    private static final int FIXED_PANEL_WEDDING_GO_TO_MODAL_CONTENTS_ID = 4732;

    /**
     * One constant per button, pairing the numeric id with the link name; the constructor below
     * needs a constant to pick which pair it reports.
     */
    public enum BookingButton {
        TOP_WEDDING_GO_TO_INPUT_BOOKING(BookingButtonLink.TOP_WEDDING_GO_TO_INPUT_BOOKING_ID, BookingButtonLink.TOP_WEDDING_GO_TO_INPUT_BOOKING_NAME),
        TOP_WEDDING_GO_TO_MODAL_CONTENTS(BookingButtonLink.TOP_WEDDING_GO_TO_MODAL_CONTENTS_ID, BookingButtonLink.TOP_WEDDING_GO_TO_MODAL_CONTENTS_NAME),
        BETWEEN_WEDDING_GO_TO_INPUT_BOOKING(BookingButtonLink.BETWEEN_WEDDING_GO_TO_INPUT_BOOKING_ID, BookingButtonLink.BETWEEN_WEDDING_GO_TO_INPUT_BOOKING_NAME),
        BETWEEN_WEDDING_GO_TO_MODAL_CONTENTS(BookingButtonLink.BETWEEN_WEDDING_GO_TO_MODAL_CONTENTS_ID, BookingButtonLink.BETWEEN_WEDDING_GO_TO_MODAL_CONTENTS_NAME),
        BOTTOM_WEDDING_GO_TO_INPUT_BOOKING(BookingButtonLink.BOTTOM_WEDDING_GO_TO_INPUT_BOOKING_ID, BookingButtonLink.BOTTOM_WEDDING_GO_TO_INPUT_BOOKING_NAME),
        BOTTOM_WEDDING_GO_TO_MODAL_CONTENTS(BookingButtonLink.BOTTOM_WEDDING_GO_TO_MODAL_CONTENTS_ID, BookingButtonLink.BOTTOM_WEDDING_GO_TO_MODAL_CONTENTS_NAME),
        FIXED_PANEL_WEDDING_GO_TO_INPUT_BOOKING(BookingButtonLink.FIXED_PANEL_WEDDING_GO_TO_INPUT_BOOKING_ID, BookingButtonLink.FIXED_PANEL_WEDDING_GO_TO_INPUT_BOOKING_NAME),
        FIXED_PANEL_WEDDING_GO_TO_MODAL_CONTENTS(BookingButtonLink.FIXED_PANEL_WEDDING_GO_TO_MODAL_CONTENTS_ID, BookingButtonLink.FIXED_PANEL_WEDDING_GO_TO_MODAL_CONTENTS_NAME);

        /**
         * Set once in the enum constructor and read only through the two static accessors.
         */
        private final int _id;
        private final String _name;

        BookingButton(int id, String name) {
            this._id = id;
            this._name = name;
        }

        /**
         * A static accessor that takes the constant as an argument instead of acting on the
         * instance; passing null throws NullPointerException when the field is read.
         */
        public static int getId(BookingButton bb) {
            return bb._id;
        }

        /**
         * Returns the same string the constructor below writes to linkName and appends to the
         * prefix in prop1.
         */
        public static String getName(BookingButton bb) {
            return bb._name;
        }
    }

    /**
     * The shop id goes only into prop4, and prop3 is fixed to "wedding" whichever button is
     * chosen.
     */
    public BookingButtonLink(String shopId, BookingButton bb) {
        super();
        this.id = BookingButton.getId(bb);
        this.linkName = BookingButton.getName(bb);
        // prop1 is the fixed platform prefix followed by the button name, so for
        // BOTTOM_WEDDING_GO_TO_MODAL_CONTENTS it ends with the 予約ボタン_下(モーダル) name.
        this.prop1 = "zexy:android:" + BookingButton.getName(bb);
        this.prop3 = "wedding";
        this.prop4 = shopId;
        // Marks this as a link event, unlike the page-view classes in this package that set
        // pageName and leave this flag alone.
        this.isTrackLink = true;
    }
}
