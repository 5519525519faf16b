package auth.oidc;

import java.util.ArrayList;

/**
 * The claims of an ID token as they are gathered, before IdToken fixes them.
 */
public final class IdTokenClaims {
    public String acr;
    public ArrayList<String> amr;
    public String aud;
    public long authTime;
    public long exp;
    public long iat;
    public String iss;
    public String nonce;
    public String loginHint;
    public String terminfo;
    public String userDisplayName;
    public String sub;
    public JsonWebKey subJwk;
}
