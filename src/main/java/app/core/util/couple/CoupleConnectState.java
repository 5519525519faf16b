package app.core.util.couple;

/**
 * How far the couple note is connected between the partners.
 */
public enum CoupleConnectState {
    /** Not connected. */
    UNCONNECT,
    /** Invited, or invitation received. */
    PRE_CONNECT,
    /** Connected. */
    CONNECTED
}
