/*
 * Four web view actions; each constant's ordinal follows its declaration order.
 */
package net.Zenrorex.activity.web;

public enum WebviewAction {
    LOGIN,
    REGIST,
    WITHDRAW,
    PRESET_REGIST;

    private WebviewAction() {
    }
}
