/*
 * Clip states that the clip callbacks pass to updateClipState, split between clients and products.
 */
package net.Zenrorex.activity.hall;

public enum HallClipAction {
    CLIENT_REGIST,
    CLIENT_REMOVE,
    CLIENT_REMOVE_ERROR,
    PRODUCT_REGIST,
    PRODUCT_REMOVE,
    PRODUCT_REGIST_ERROR;

}
