package info;

import android.app.Application;
import android.content.Context;

import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.PrivateKey;
import java.security.Signature;
import java.security.SignatureException;
import java.security.interfaces.RSAPublicKey;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import android.text.TextUtils;
import android.util.Base64;

import org.json.JSONException;

import app.home2.UserAgentConstants;
import auth.oidc.IdTokenClaims;
import auth.oidc.TokenRequest;
import cert.CertKeyClient;
import feedback.IdToken;

/**
 * What the SDK code knows about the installed app (version, user agent, its preference file), and,
 * per kind, a helper of the sign-on flow: 13 builds and signs self-issued ID tokens, 27 requests
 * the SSO APIs, 29 marks a request whose parameters were merged in already.
 */
public final class AppInfo {

    /** ID tokens issued by the device key stay valid this long. */
    private static final long TOKEN_LIFETIME_SECONDS = 600;

    public static final String versionName = readVersionName();
    public static final String userAgent = UserAgentConstants.userAgent;

    public final int kind;

    public AppInfo(int kind) {
        this.kind = kind;
    }

    public static String getPrefsName(Context context) {
        return context.getPackageName() + ".calvizo.core";
    }

    public static String getPreferencesName(Context context) {
        return getPrefsName(context);
    }

    private static String readVersionName() {
        try {
            Application application = (Application) Class.forName("android.app.ActivityThread")
                    .getMethod("currentApplication").invoke(null);
            return application.getPackageManager().getPackageInfo(application.getPackageName(), 0).versionName;
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * The claims of a token about the device key: issued by and about that key (sub is its
     * thumbprint, sub_jwk the key), for the given audience, nonce and authentication methods.
     */
    public auth.oidc.IdToken createClaims(RSAPublicKey publicKey, List<String> audience, String nonce, String amrValues)
            throws JSONException {
        IdTokenClaims claims = new IdTokenClaims();
        long now = System.currentTimeMillis() / 1000;
        claims.amr = new ArrayList<>();
        if (!TextUtils.isEmpty(amrValues)) {
            for (String amr : amrValues.split(" ")) {
                claims.amr.add(amr);
            }
        }
        claims.aud = audience == null ? null : TextUtils.join(" ", audience);
        claims.iat = now;
        claims.authTime = now;
        claims.exp = now + TOKEN_LIFETIME_SECONDS;
        claims.sub = CertKeyClient.computeThumbprint(publicKey);
        claims.iss = claims.sub;
        claims.nonce = nonce;
        claims.subJwk = CertKeyClient.toJsonWebKey(publicKey);
        return new auth.oidc.IdToken(claims, null);
    }

    /**
     * Signs header.payload with RS256 and returns the token.
     */
    public static IdToken sign(TokenRequest header, auth.oidc.IdToken payload, PrivateKey privateKey)
            throws NoSuchAlgorithmException, InvalidKeyException, SignatureException {
        Signature signature = Signature.getInstance("SHA256withRSA");
        signature.initSign(privateKey);
        signature.update((header.clientId + "." + payload.encoded).getBytes(StandardCharsets.UTF_8));
        String encodedSignature = Base64.encodeToString(signature.sign(), Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING);
        return new IdToken(header, payload, encodedSignature);
    }
}
