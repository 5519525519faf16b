/*
 * An immutable ClipEventDetail whose three final fields, gyoshuCode, clientCd and clientName, are
 * set once by the constructor without null checks.
 */
package app.clip.ui;

/**
 * Opens a hall's top screen.
 */
public final class ApiCallback implements ClipEventDetail {
    public final String gyoshuCode;
    public final String clientCd;
    public final String clientName;

    public ApiCallback(String gyoshuCode, String clientCd, String clientName) {
        this.gyoshuCode = gyoshuCode;
        this.clientCd = clientCd;
        this.clientName = clientName;
    }
}
