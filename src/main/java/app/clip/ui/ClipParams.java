/*
 * An immutable ClipEventDetail holding three final fields; its constructor takes clientCd before
 * gyoshuCd, the reverse of ApiCallback's argument order.
 */
package app.clip.ui;

/**
 * Opens a hall's fair list.
 */
public final class ClipParams implements ClipEventDetail {
    public final String clientCd;
    public final String gyoshuCd;
    public final String clientName;

    public ClipParams(String clientCd, String gyoshuCd, String clientName) {
        this.clientCd = clientCd;
        this.gyoshuCd = gyoshuCd;
        this.clientName = clientName;
    }
}
