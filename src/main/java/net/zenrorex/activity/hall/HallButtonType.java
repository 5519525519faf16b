/*
 * Five constants naming kinds of hall action button, including BTN_NONE.
 */
package net.Zenrorex.activity.hall;

public enum HallButtonType {
    BTN_KENGAKU,
    BTN_KENGAKU_TEL,
    BTN_SHIRYO_SEIKYU,
    BTN_BRIDAL_FAIR_LIST,
    BTN_NONE;

}
