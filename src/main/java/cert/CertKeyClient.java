package cert;

import android.text.TextUtils;
import android.util.Base64;

import androidx.lifecycle.MultiTypeLazyHolder;

import org.json.JSONException;
import org.json.JSONObject;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.InvalidKeyException;
import java.security.KeyFactory;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.PublicKey;
import java.security.SecureRandom;
import java.security.Signature;
import java.security.SignatureException;
import java.security.interfaces.RSAPublicKey;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.RSAPublicKeySpec;
import java.util.Arrays;
import java.util.HashMap;

import auth.oidc.JsonWebKey;
import auth.oidc.TokenRequest;
import feedback.IdToken;

/**
 * The key and token checks of the sign-on flow: JSON Web Keys, their thumbprints, PKCE values, and
 * the header, signature and claims of an ID token. Instances mark a request's role: 13 parses the
 * fetched keys, 14 validates, 27 asks for PKCE values, 28 sends without extra headers.
 */
public final class CertKeyClient {
    private static final int BASE64URL = Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING;

    public final int kind;

    public CertKeyClient(int kind) {
        this.kind = kind;
    }

    public JsonWebKey parseKey(JSONObject json) {
        return parseJsonWebKey(json);
    }

    /**
     * An RSA key needs its modulus and exponent; anything else gives null.
     */
    public static JsonWebKey parseJsonWebKey(JSONObject json) {
        String keyType = json.optString("kty");
        String modulus = json.optString("n");
        String exponent = json.optString("e");
        if (!"RSA".equals(keyType) || TextUtils.isEmpty(modulus) || TextUtils.isEmpty(exponent)) {
            return null;
        }
        String keyId = json.has("kid") ? json.optString("kid") : null;
        String usage = json.has("use") ? json.optString("use") : null;
        return new JsonWebKey(new MultiTypeLazyHolder(exponent, keyId, keyType, modulus, usage, 13));
    }

    public static JsonWebKey toJsonWebKey(RSAPublicKey key) {
        return new JsonWebKey(new MultiTypeLazyHolder(encode(key.getPublicExponent()), null, "RSA", encode(key.getModulus()), null, 13));
    }

    private static String encode(BigInteger value) {
        byte[] bytes = value.toByteArray();
        // The sign byte of a positive number is not part of the key.
        if (bytes.length > 1 && bytes[0] == 0) {
            bytes = Arrays.copyOfRange(bytes, 1, bytes.length);
        }
        return Base64.encodeToString(bytes, BASE64URL);
    }

    /**
     * RFC 7638: Base64url of the SHA-256 of the key's required members in lexical order.
     */
    public static String computeThumbprint(RSAPublicKey key) throws JSONException {
        String json = "{\"e\":" + JSONObject.quote(encode(key.getPublicExponent()))
                + ",\"kty\":\"RSA\",\"n\":" + JSONObject.quote(encode(key.getModulus())) + "}";
        return Base64.encodeToString(sha256(json), BASE64URL);
    }

    public static String createCodeVerifier() {
        byte[] bytes = new byte[32];
        new SecureRandom().nextBytes(bytes);
        return Base64.encodeToString(bytes, BASE64URL);
    }

    /**
     * The S256 challenge: Base64url of the SHA-256 of the verifier.
     */
    public static String createCodeChallenge(String codeVerifier) {
        return Base64.encodeToString(sha256(codeVerifier), BASE64URL);
    }

    private static byte[] sha256(String text) {
        try {
            return MessageDigest.getInstance("SHA-256").digest(text.getBytes(StandardCharsets.US_ASCII));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Only RS256-signed JWTs with a key id are accepted; the map names each bad header value.
     */
    public static HashMap<String, String> validateHeader(TokenRequest header) {
        HashMap<String, String> errors = new HashMap<>();
        if (!"RS256".equals(header.code)) {
            errors.put("alg", header.code);
        }
        if (TextUtils.isEmpty(header.codeVerifier)) {
            errors.put("kid", header.codeVerifier);
        }
        if (!TextUtils.isEmpty(header.redirectUri) && !"JWT".equals(header.redirectUri)) {
            errors.put("typ", header.redirectUri);
        }
        return errors;
    }

    public static boolean verifySignature(IdToken idToken, JsonWebKey key)
            throws NoSuchAlgorithmException, InvalidKeyException, InvalidKeySpecException, SignatureException {
        BigInteger modulus = new BigInteger(1, Base64.decode(key.modulus, BASE64URL));
        BigInteger exponent = new BigInteger(1, Base64.decode(key.exponent, BASE64URL));
        PublicKey publicKey = KeyFactory.getInstance("RSA").generatePublic(new RSAPublicKeySpec(modulus, exponent));
        Signature verifier = Signature.getInstance("SHA256withRSA");
        verifier.initVerify(publicKey);
        String compact = idToken.compact();
        verifier.update(compact.substring(0, compact.lastIndexOf('.')).getBytes(StandardCharsets.US_ASCII));
        return verifier.verify(Base64.decode(idToken.signature, BASE64URL));
    }

    /**
     * The token must be meant for this client, come from the issuer, answer this nonce and not be
     * expired; the map names each bad claim.
     */
    public static HashMap<String, String> validatePayload(auth.oidc.IdToken payload, String clientId, String issuer, String nonce) {
        HashMap<String, String> errors = new HashMap<>();
        if (TextUtils.isEmpty(payload.aud) || !payload.aud.equals(clientId)) {
            errors.put("aud", payload.aud);
        }
        if (TextUtils.isEmpty(payload.iss) || !payload.iss.equals(issuer)) {
            errors.put("iss", payload.iss);
        }
        if (TextUtils.isEmpty(payload.nonce) || !payload.nonce.equals(nonce)) {
            errors.put("nonce", payload.nonce);
        }
        if (payload.exp <= System.currentTimeMillis() / 1000) {
            errors.put("exp", String.valueOf(payload.exp));
        }
        return errors;
    }
}
