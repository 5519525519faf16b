// Stand-in web API server (replaces the sign-on service, login.bridal.example, which can't be had): the regular-app
// check of the account authenticator, the OIDC sign-in page with the device check of its self-issued ID token, the
// token endpoint (PKCE), the signing keys and the discovery document. Sign-in is not rebuilt: the page accepts a
// member of the data set with the password the data set gives.
package standin;

import standin.ApiServer.Req;
import standin.ApiServer.Resp;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.MessageDigest;
import java.security.PublicKey;
import java.security.Signature;
import java.security.interfaces.RSAPublicKey;
import java.security.spec.RSAPublicKeySpec;
import java.util.Arrays;
import java.util.Base64;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

/**
 * An authorization request lives from the sign-in page (GET) through the member's sign-in (POST) and the device
 * check (the app posts its ID token, signed by the key whose thumbprint the request named) to a code; the code
 * with the verifier of the request's challenge buys the member's ID token, signed by this server's key.
 */
final class Sso {
    static final String ISSUER = "https://login.bridal.example";
    private static final String KEY_ID = "standin-1";

    private final Data data;
    private final Members members;
    private final KeyPair key;
    /** Authorization requests by their id, then by their code once the device is checked. */
    private final Map<String, Map<String, String>> requests = new ConcurrentHashMap<>();

    Sso(Data data, Members members) {
        this.data = data;
        this.members = members;
        try {
            KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
            generator.initialize(2048);
            key = generator.generateKeyPair();
        } catch (java.security.GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The answer for a sign-on path, or null for any other path. */
    Resp answer(Req req) {
        switch (req.path) {
            case "/api/gate/member/regularAppChkReq/":
                // A regular app is one signed with a certificate: its SHA-256 fingerprint is 32 hex pairs.
                String productId = String.valueOf(req.get("productId"));
                return productId.matches("([0-9A-F]{2}:){31}[0-9A-F]{2}") ? json(200, Json.object("asIdp", true, "asRp", true))
                        : json(400, Json.object("error", "invalid_request", "error_description", "productId"));
            case "/oidc/authorize":
                return authorize(req);
            case "/member/OIDCLogin/verify/":
                return verify(req);
            case "/api/gate/oidc/androidOIDCAccessTokenReq/":
                return token(req);
            case "/oidc/certs":
                RSAPublicKey pub = (RSAPublicKey) key.getPublic();
                return json(200, Json.object("keys", List.of(Json.object("kty", "RSA", "kid", KEY_ID, "use", "sig", "alg", "RS256",
                        "n", base64(unsigned(pub.getModulus())), "e", base64(unsigned(pub.getPublicExponent()))))));
            case "/.well-known/openid-configuration":
                return json(200, Json.object("issuer", ISSUER, "authorization_endpoint", ISSUER + "/oidc/authorize",
                        "jwks_uri", ISSUER + "/oidc/certs"));
            default:
                return null;
        }
    }

    /** GET keeps the request and shows the sign-in form; POST signs the member in and sends the browser to the device check. */
    private Resp authorize(Req req) {
        if ("GET".equals(req.method)) {
            for (String name : List.of("client_id", "redirect_uri", "state", "nonce", "code_challenge", "thumbprint")) {
                if (req.get(name) == null || req.get(name).isEmpty()) {
                    return page(400, "必須パラメータ " + name + " が指定されていません", null);
                }
            }
            if (!"S256".equals(req.get("code_challenge_method")) || !"code".equals(req.get("response_type"))) {
                return page(400, "response_type=code と code_challenge_method=S256 が必要です", null);
            }
            String id = UUID.randomUUID().toString();
            Map<String, String> request = new ConcurrentHashMap<>();
            req.params.forEach((name, values) -> request.put(name, values.get(0)));
            requests.put(id, request);
            return page(200, null, id);
        }
        Map<String, String> request = requests.get(String.valueOf(req.get("request")));
        if (request == null) {
            return page(400, "ログインの有効期限が切れました。はじめからやり直してください", null);
        }
        String memberId = req.get("memberId");
        if (memberId == null || members.login(memberId, String.valueOf(req.get("password"))) == null) {
            return page(200, "会員IDまたはパスワードが違います", req.get("request"));
        }
        request.put("member_id", memberId);
        StringBuilder location = new StringBuilder(ISSUER + "/member/OIDCLogin/verify/?request=" + req.get("request"));
        for (String name : List.of("client_id", "nonce", "response_type", "scope", "state", "prompt")) {
            location.append('&').append(name).append('=').append(encode(request.getOrDefault(name, "")));
        }
        return redirect(location.append("&key_state=valid").toString());
    }

    /** The app posts an ID token signed by the device key the request named, about that key; a good one earns a code. */
    private Resp verify(Req req) {
        Map<String, String> request = requests.get(String.valueOf(req.get("request")));
        if (request == null || request.get("member_id") == null || req.get("id_token") == null) {
            return page(400, "端末の確認に失敗しました", null);
        }
        try {
            String[] parts = req.get("id_token").split("\\.");
            @SuppressWarnings("unchecked")
            Map<String, Object> claims = (Map<String, Object>) Json.parse(new String(Base64.getUrlDecoder().decode(parts[1]), StandardCharsets.UTF_8));
            @SuppressWarnings("unchecked")
            Map<String, Object> jwk = (Map<String, Object>) claims.get("sub_jwk");
            String thumbprint = base64(MessageDigest.getInstance("SHA-256").digest(("{\"e\":\"" + jwk.get("e") + "\",\"kty\":\"RSA\",\"n\":\""
                    + jwk.get("n") + "\"}").getBytes(StandardCharsets.US_ASCII)));
            PublicKey deviceKey = KeyFactory.getInstance("RSA").generatePublic(new RSAPublicKeySpec(
                    new BigInteger(1, Base64.getUrlDecoder().decode((String) jwk.get("n"))), new BigInteger(1, Base64.getUrlDecoder().decode((String) jwk.get("e")))));
            Signature signature = Signature.getInstance("SHA256withRSA");
            signature.initVerify(deviceKey);
            signature.update((parts[0] + "." + parts[1]).getBytes(StandardCharsets.US_ASCII));
            boolean good = signature.verify(Base64.getUrlDecoder().decode(parts[2])) && thumbprint.equals(request.get("thumbprint"))
                    && thumbprint.equals(claims.get("sub")) && String.valueOf(claims.get("aud")).equals(request.get("client_id"))
                    && String.valueOf(claims.get("nonce")).equals(request.get("nonce"))
                    && Long.parseLong(String.valueOf(claims.get("exp"))) > System.currentTimeMillis() / 1000;
            if (!good) {
                return page(400, "端末の確認に失敗しました", null);
            }
        } catch (Exception e) {
            return page(400, "端末の確認に失敗しました: " + e, null);
        }
        String code = UUID.randomUUID().toString().replace("-", "");
        requests.remove(req.get("request"));
        requests.put(code, request);
        return redirect(request.get("redirect_uri") + (request.get("redirect_uri").contains("?") ? "&" : "?") + "code=" + code
                + "&state=" + encode(request.get("state")));
    }

    /** A code once, with the verifier of its challenge, for the same client and redirect: the member's tokens. */
    private Resp token(Req req) {
        Map<String, String> request = requests.remove(String.valueOf(req.get("code")));
        try {
            if (request == null || !"authorization_code".equals(req.get("grant_type"))
                    || !request.get("client_id").equals(req.get("client_id")) || !request.get("redirect_uri").equals(req.get("redirect_uri"))
                    || !request.get("code_challenge").equals(base64(MessageDigest.getInstance("SHA-256")
                    .digest(String.valueOf(req.get("code_verifier")).getBytes(StandardCharsets.US_ASCII))))) {
                return json(400, Json.object("error", "invalid_grant"));
            }
            Map<String, String> member = data.where("members", "member_id", request.get("member_id")).get(0);
            long now = System.currentTimeMillis() / 1000;
            String header = base64(Json.write(Json.object("alg", "RS256", "kid", KEY_ID, "typ", "JWT")).getBytes(StandardCharsets.UTF_8));
            String payload = base64(Json.write(Json.object("iss", ISSUER, "sub", member.get("member_id"), "aud", request.get("client_id"),
                    "nonce", request.get("nonce"), "iat", now, "auth_time", now, "exp", now + 3600, "r_login_hint", member.get("email"),
                    "r_user_display_name", member.get("nickname"))).getBytes(StandardCharsets.UTF_8));
            Signature signature = Signature.getInstance("SHA256withRSA");
            signature.initSign(key.getPrivate());
            signature.update((header + "." + payload).getBytes(StandardCharsets.US_ASCII));
            String idToken = header + "." + payload + "." + base64(signature.sign());
            return json(200, Json.object("access_token", "AT" + UUID.randomUUID().toString().replace("-", ""), "auto_login", "1",
                    "expires_in", 3600, "id_token", idToken, "new_regist_flg", "0", "refresh_token", "RT" + UUID.randomUUID().toString().replace("-", ""),
                    "scope", request.getOrDefault("scope", "openid"), "token_type", "Bearer"));
        } catch (java.security.GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    private static Resp page(int status, String message, String requestId) {
        String body = "<!DOCTYPE html><html><head><meta charset=\"UTF-8\"><title>ログイン</title></head><body>"
                + (message == null ? "" : "<p>" + Xml.escape(message) + "</p>")
                + (requestId == null ? "" : "<form method=\"post\" action=\"/oidc/authorize\"><input type=\"hidden\" name=\"request\" value=\""
                + requestId + "\">会員ID <input name=\"memberId\"><br>パスワード <input name=\"password\" type=\"password\"><br>"
                + "<button type=\"submit\">ログイン</button></form>")
                + "</body></html>";
        return new Resp(status, "text/html; charset=UTF-8", body.getBytes(StandardCharsets.UTF_8));
    }

    private static Resp redirect(String location) {
        Resp resp = new Resp(302, "text/plain; charset=UTF-8", location.getBytes(StandardCharsets.UTF_8));
        resp.location = location;
        return resp;
    }

    private static Resp json(int status, Object body) {
        return new Resp(status, "application/json; charset=UTF-8", Json.write(body).getBytes(StandardCharsets.UTF_8));
    }

    private static String base64(byte[] bytes) {
        return Base64.getUrlEncoder().withoutPadding().encodeToString(bytes);
    }

    private static byte[] unsigned(BigInteger value) {
        byte[] bytes = value.toByteArray();
        return bytes.length > 1 && bytes[0] == 0 ? Arrays.copyOfRange(bytes, 1, bytes.length) : bytes;
    }

    private static String encode(String value) {
        return java.net.URLEncoder.encode(value, StandardCharsets.UTF_8);
    }
}
