package request;

/**
 * What a sign-on request asks of the screens the authenticator starts: the authentication methods
 * (amr values), the audience and nonce of the ID token, and the device lock setting.
 */
public final class AuthRequest {
    public String amrValues;
    public String audience;
    public String nonce;
    public int authorizationDevice;

    /** The authenticator passes kind 11 and false; no reader looks at either. */
    public AuthRequest(int kind, boolean flag) {
    }
}
