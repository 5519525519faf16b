/*
 * Signs an RS256 JWT id token with an existing key-store key pair and returns it under
 * authTokenType_idToken. The caller supplies the key repository, the signer and the claim inputs
 * through public fields before calling execute. Every failure, from key-store start-up to signing,
 * gives the same BAD_ARGUMENTS error text, so the message does not show which step failed.
 */
package authenticator;

import android.accounts.AccountManager;
import android.content.Context;
import android.os.Bundle;

import java.io.IOException;
import java.security.InvalidKeyException;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.PrivateKey;
import java.security.SignatureException;
import java.security.UnrecoverableKeyException;
import java.security.cert.CertificateException;
import java.security.interfaces.RSAPublicKey;
import java.util.Collections;
import java.util.List;

import org.json.JSONException;

import app.dispatch.MultiTypeHolder;
import auth.oidc.TokenRequest;
import auth.oidc.UrlBuilder;
import info.AppInfo;

/**
 * Activityに切り替える必要のない処理をまとめたメソッド群です.
 */
public final class IdTokenAuthenticator extends AuthenticatorStep {

    /**
     * Optional; when null, createClaims receives a null audience list rather than an empty one.
     */
    public String audience;
    /**
     * Must be non-null; its createClaims builds the claim set that gets signed.
     */
    public AppInfo tokenSigner;
    /**
     * Must be non-null; execute initialises its key store itself, so a fresh instance is accepted.
     */
    public MultiTypeHolder keyRepository;
    public String nonce;
    /**
     * Passed to createClaims as the last argument, after nonce.
     */
    public String oneTimeToken;

    public IdTokenAuthenticator(Context context) {
        super(context);
    }

    @Override
    public Bundle execute() {
        AppInfo tokenSigner = this.tokenSigner;
        /*
         * 鍵ペアの存在確認.
         */
        MultiTypeHolder keyRepository = this.keyRepository;
        final Bundle result = new Bundle();
        try {
            keyRepository.initKeyStore();
        } catch (KeyStoreException | CertificateException | NoSuchAlgorithmException | IOException e) {
            putError(result, AccountManager.ERROR_CODE_BAD_ARGUMENTS, "[Authenticator] [GetAddAccount] Can not generate IdToken.");
            return result;
        }

        MultiTypeHolder repository;
        try {
            // The returned holder gives the RSA public key from getPrimary and the private key
            // from getSecondary, as the casts below require.
            repository = keyRepository.getKeyPair();
        } catch (IllegalStateException | UnrecoverableKeyException | NoSuchAlgorithmException | KeyStoreException e) {
            putError(result, AccountManager.ERROR_CODE_BAD_ARGUMENTS, "[Authenticator] [GetAddAccount] Can not generate IdToken.");
            return result;
        }
        if (repository == null) {
            /*
             * 鍵ペアが存在しない場合はエラーを返す.
             */
            putError(result, AccountManager.ERROR_CODE_BAD_ARGUMENTS, "[Authenticator] [GetAddAccount] Can not generate IdToken.");
            return result;
        }

        /*
         * 入力値の設定.
         */
        final List<String> audienceList;
        if (audience != null) {
            audienceList = Collections.singletonList(audience);
        } else {
            audienceList = null;
        }

        /*
         * IdTokenの生成.
         */
        final String idToken;
        try {
            UrlBuilder header = new UrlBuilder(0);
            header.path = "RS256";
            header.host = null;
            header.query = "JWT";
            // compact() turns the signed request into its string form, and the header fields carry
            // RS256 and JWT.
            idToken = AppInfo.sign(new TokenRequest(header, null), tokenSigner.createClaims((RSAPublicKey) repository.getPrimary(), audienceList, nonce, oneTimeToken), (PrivateKey) repository.getSecondary()).compact();

        } catch (JSONException | IllegalArgumentException | NoSuchAlgorithmException | SignatureException | InvalidKeyException e) {
            putError(result, AccountManager.ERROR_CODE_BAD_ARGUMENTS, "[Authenticator] [GetAddAccount] Can not generate IdToken.");
            return result;
        }

        /*
         * 認証タイプを設定
         */
        result.putString("authTokenType_idToken", idToken);

        // Unlike the account flows, no account type or name is put into this result.
        return result;
    }
}
