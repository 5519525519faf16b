/*
 * Builds the get-auth-token answer for an account from the fields response, account and request,
 * which must be set before execute. An audience and a nonce are required first, then the requested
 * amr values and the BiometricManager decide whether user verification is wanted. With a response
 * object the result may be an Intent for a biometric, fingerprint or screen-lock activity; without
 * one the caller may only be told to relaunch in intent mode. Otherwise an RS256 JWT id token is
 * signed with the key-store key pair and returned as the account's auth token.
 */
package authenticator;

import android.accounts.Account;
import android.accounts.AccountAuthenticatorResponse;
import android.accounts.AccountManager;
import android.content.Context;
import android.content.Intent;
import android.hardware.biometrics.BiometricManager;
import android.os.Bundle;
import android.text.TextUtils;

import com.google.android.gms.internal.measurement.DescriptorKind;

import java.io.IOException;
import java.security.InvalidKeyException;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.PrivateKey;
import java.security.SignatureException;
import java.security.UnrecoverableKeyException;
import java.security.cert.CertificateException;
import java.security.interfaces.RSAPublicKey;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import jp.co.prilelor.ridsso.view.biometric.RSOBiometricAuthorizationActivity;
import jp.co.prilelor.ridsso.view.fingerprint.RSOFingerprintActivity;
import jp.co.prilelor.ridsso.view.screenlock.RSOScreenLockActivity;

import org.json.JSONException;

import app.dispatch.MultiTypeHolder;
import app.solver.AuthResultCode;
import auth.oidc.TokenRequest;
import auth.oidc.UrlBuilder;
import request.AuthRequest;
import info.AppInfo;

/**
 * Activityに切り替える必要のない処理をまとめたメソッド群です.
 */
public final class ActivityLaunchAuthenticator extends AuthenticatorStep {

    /**
     * Passed into each launched activity as authenticatorResponse; null selects the path without a
     * response.
     */
    public AccountAuthenticatorResponse response;
    public Account account;
    /**
     * Must be set before execute; it supplies amrValues, audience, nonce and authorizationDevice.
     */
    public AuthRequest request;

    public ActivityLaunchAuthenticator(Context context) {
        super(context);
    }

    @Override
    public Bundle execute() {
        AccountAuthenticatorResponse response = this.response;
        Account account = this.account;
        Context context = (Context) getRequestUri();

        final Bundle result = new Bundle();

        AuthRequest request = this.request;
        String authRequestMethod = (String) request.amrValues;
        // amrValues is a space-separated string, so "pwd otp" becomes [pwd, otp], and null becomes
        // an empty list.
        List<String> authMethodList = authRequestMethod != null ? Arrays.asList(authRequestMethod.split(" ")) : Arrays.asList(new String[0]);

        String audience = (String) request.audience;
        String nonce = (String) request.nonce;
        // authorizationDevice is used only as lockSetting, where 0 lets the verification path
        // start even when biometrics are not ready.
        int lockSetting = request.authorizationDevice;

        /*
         * 入力パラメータ.
         */
        if (TextUtils.isEmpty(audience) || TextUtils.isEmpty(nonce)) {
            // Both aud and nonce must be non-empty, and this check runs before any key-store
            // access.
            String message = "\"aud\" or \"nonce\" is null.";
            putError(result, AccountManager.ERROR_CODE_BAD_ARGUMENTS, "[Authenticator] [GetAuthToken] " + message);
            return result;
        }

        // resultId is 1 when a verification activity should be used and 4 for direct key-based
        // signing; only these two values are produced.
        int resultId;

        if (!authMethodList.isEmpty() && authMethodList.contains("urn:recruit:amr:biometric")) {
            /*
             * mobile-auth-method= urn:recruit:amr:biometric の場合、
             * BIOMETRIC_SUCCESS またはlockSetting=0のとき、認証ActivityをStartする
             */
            BiometricManager biometricManager = (BiometricManager) context.getSystemService(Context.BIOMETRIC_SERVICE);
            // BIOMETRIC_SUCCESS means the device can authenticate now, and lockSetting 0 picks the
            // verification path whatever that answer is; a null BiometricManager always gives 4.
            if(biometricManager!=null && (biometricManager.canAuthenticate()==BiometricManager.BIOMETRIC_SUCCESS || lockSetting==0)) {
                resultId = 1;
            } else {
                resultId = 4;//素のkeyGen処理を行う
            }

        } else {
            resultId = 4;//素のkeyGen処理を行う
        }

        // Without a response, resultId 1 returns only intent_launch_mode true and no token, while
        // resultId 4 continues to signing.
        if (response == null) {
            if (resultId != 4) {
                result.putBoolean("intent_launch_mode", true);
                return result;
            }
        } else {
            //responseを保持可能な場合
            Intent intent;
            // AuthResultCode.fromMode maps resultId to a case; any value other than 0, 1 or 2
            // continues to the signing path below.
            switch (AuthResultCode.fromMode(resultId)) {
                case 0:
                    /*
                     * アプリ独自の「生体識別デバイス」の確認画面を呼び出します.
                     */
                    DescriptorKind.saveSignInValue(context, "ridsso_prefKey_oneTimeToken", nonce);
                    // Each launch first stores the nonce as the one-time token, then passes the
                    // account name, the audience, the nonce (also as oneTimeToken) and the
                    // response to the activity.
                    intent = new Intent(context, RSOBiometricAuthorizationActivity.class).putExtra("loginAccount", account.name).putExtra("audience", audience).putExtra("nonce", nonce).putExtra("oneTimeToken", nonce).putExtra("authenticatorResponse", response);
                    result.putParcelable("intent", intent);
                    return result;
                case 1:
                    /*
                     * 指紋認証の確認画面を呼び出します.
                     */
                    DescriptorKind.saveSignInValue(context, "ridsso_prefKey_oneTimeToken", nonce);
                    intent = new Intent(context, RSOFingerprintActivity.class).putExtra("loginAccount", account.name).putExtra("audience", audience).putExtra("nonce", nonce).putExtra("oneTimeToken", nonce).putExtra("authenticatorResponse", response);
                    result.putParcelable("intent", intent);
                    return result;
                // ロック画面の終了・起動フラグが共に未設定の場合のみロック画面を起動する
                case 2: {
                    // When either flag is already set, both keys go to removeSignInValue and the
                    // request continues to direct signing instead of launching the lock screen.
                    if (!context.getSharedPreferences("ridssopref", Context.MODE_PRIVATE).getBoolean("key_screen_lock_authenticator_finish", false) && !context.getSharedPreferences("ridssopref", Context.MODE_PRIVATE).getBoolean("key_screen_lock_launch", false)) {
                        DescriptorKind.saveSignInValue(context, "ridsso_prefKey_oneTimeToken", nonce);
                        intent = new Intent(context, RSOScreenLockActivity.class).putExtra("loginAccount", account.name).putExtra("audience", audience).putExtra("nonce", nonce).putExtra("oneTimeToken", nonce).putExtra("authenticatorResponse", response);
                        result.putParcelable("intent", intent);
                        return result;
                    }
                    DescriptorKind.removeSignInValue(context,"key_screen_lock_authenticator_finish");
                    DescriptorKind.removeSignInValue(context,"key_screen_lock_launch");
                    break;
                }
            }
        }

        /*
         * 素のkeyGen処理を行う
         */
        MultiTypeHolder repository;
        final MultiTypeHolder keyPair;
        try {
            // No key pair is generated in this flow, so a missing pair is an error.
            repository = new MultiTypeHolder(26);
            repository.initKeyStore();
            keyPair = repository.getKeyPair();
        } catch (IllegalStateException | KeyStoreException | CertificateException | IOException | NoSuchAlgorithmException | UnrecoverableKeyException e) {
            putError(result, AccountManager.ERROR_CODE_UNSUPPORTED_OPERATION, "[Authenticator] [GetAuthToken] " + e.getMessage());
            return result;
        }
        if (keyPair == null) {
            putError(result, AccountManager.ERROR_CODE_BAD_ARGUMENTS, "[Authenticator] [GetAuthToken] Missing key.");
            return result;
        }

        /*
         * IdTokenの生成.
         */
        AppInfo tokenSigner = new AppInfo(13);
        final String idToken;
        try {
            // The header is built as algorithm RS256 with type JWT, which matches the RSA private
            // key used to sign.
            UrlBuilder header = new UrlBuilder(0);
            header.path = "RS256";
            header.host = null;
            header.query = "JWT";
            // The claims take the public key, a one-element audience list, the nonce and the raw
            // amr string; compact() gives the serialised token.
            idToken = AppInfo.sign(new TokenRequest(header, null), tokenSigner.createClaims((RSAPublicKey) keyPair.getPrimary(), Collections.singletonList(audience), nonce, authRequestMethod),
                    (PrivateKey) keyPair.getSecondary()).compact();
        } catch (JSONException | IllegalArgumentException | NoSuchAlgorithmException | SignatureException | InvalidKeyException e) {
            putError(result, AccountManager.ERROR_CODE_BAD_ARGUMENTS, "[Authenticator] [GetAuthToken] Can not generate IdToken.");
            return result;
        }

        /*
         * 渡されたトークン情報の生成(accountとセットされる)
         */
        result.putString(AccountManager.KEY_ACCOUNT_TYPE, account.type);
        result.putString(AccountManager.KEY_ACCOUNT_NAME, account.name);
        result.putString(AccountManager.KEY_AUTHTOKEN, idToken);
        return result;
    }

}
