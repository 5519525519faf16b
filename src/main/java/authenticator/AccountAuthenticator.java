/*
 * Runs account-manager work that needs no screen, and execute picks one of two flows by the mode
 * fixed in the constructor. Mode 0 registers an Account if it is not yet present under one fixed
 * account type, then encrypts the given id token with the key-store public key and stores it
 * through TaggedDelegate. Every other mode reads or creates the key pair and returns either the
 * public-key thumbprint as an auth token or a set of PKCE-style parameters. validateRequest is a
 * separate check that reads secondary as the caller's package name and returns null only when
 * every check passes. Most failures are reported by putError into the returned Bundle rather than
 * thrown.
 */
package authenticator;

import android.Manifest;
import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Base64;

import java.io.IOException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.SecureRandom;
import java.security.UnrecoverableKeyException;
import java.security.cert.CertificateException;
import java.security.interfaces.RSAPublicKey;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

import net.Zenrorex.R;

import org.json.JSONException;

import app.adapters.MessageDisplayTask;
import app.dispatch.MultiTypeHolder;
import app.dispatch5.TaggedDelegate;
import app.support2.AppUtils;
import compat.ColorResources;
import config.AppConfig;
import cert.CertKeyClient;

/**
 * Activityに切り替える必要のない処理をまとめたメソッド群です.
 */
public final class AccountAuthenticator extends AuthenticatorStep {

    /**
     * Selects the execute branch: 0 from the four-argument constructor, 1 from the three-argument
     * one and 2 from the context-only one; execute treats every value other than 0 the same way.
     */
    public final int mode;

    /**
     * Holds the id token in mode 0 and the account name in mode 1; the default execute branch
     * reads it as a CertKeyClient, and it stays null in mode 2 unless a caller assigns it.
     */
    public Object primary;
    /**
     * Holds the Account in mode 0 and the account type in mode 1; the default execute branch reads
     * it as an Account, and validateRequest reads it as the caller's package name String.
     */
    public Object secondary;

    public AccountAuthenticator(Context context) {
        super(context);
        this.mode = 2;
    }

    public AccountAuthenticator(Context context, String accountName, String accountType) {
        super(context);
        this.mode = 1;
        this.primary = accountName;
        this.secondary  = accountType;
    }

    /**
     * The id token kept in primary is encrypted and stored by execute only once the account exists
     * in the account manager.
     */
    public AccountAuthenticator(Context context, String accountName, String accountType, String idToken) {
        super(context);
        this.mode = 0;
        this.secondary  = new Account(accountName, accountType);
        this.primary = idToken;
    }

    @Override
    public Bundle execute() {
        // Mode 0 is the add-account flow; modes 1 and 2 both go to the default branch.
        switch (mode) {
            case 0: {
                /*
                 * 入力値の取得
                 */
                Account account = (Account) this.secondary;
                /*
                 * アカウントの追加
                 */
                Bundle result = new Bundle();
                // The value from getRequestUri() is used as the Context for the permission check,
                // the account lookup and the package name in errors.
                Context context = (Context) getRequestUri();
                // If USE_FINGERPRINT is not granted, no account is added and the caller gets
                // ERROR_CODE_UNSUPPORTED_OPERATION.
                if (ColorResources.checkSelfPermission(context, Manifest.permission.USE_FINGERPRINT) != PackageManager.PERMISSION_GRANTED) {
                    putError(result, AccountManager.ERROR_CODE_UNSUPPORTED_OPERATION, "[Authenticator] [AddAccount] not granted needs permission to authenticator.");
                    return result;
                }
                TaggedDelegate repository = new TaggedDelegate(context);
                /*
                 * 新しいAccountの登録
                 */
                final Account[] accounts = ((AccountManager) repository.target).getAccountsByType("jp.co.recruit");
                boolean registered = false;
                for (Account a : accounts) {
                    if (a.type.equals(account.type) && a.name.equals(account.name)) {
                        registered = true;
                        break;
                    }
                }

                // An account that already exists is not added again, but the token below is still
                // encrypted and stored for it.
                if (!registered) {
                    AccountManager manager = (AccountManager) repository.target;

                    /*
                     * アカウント追加.
                     */
                    boolean ok = manager.addAccountExplicitly(account, null, null);
                    // A false return from addAccountExplicitly stops the flow before any key or
                    // token work, with the caller package name in the error text.
                    if (ok) {
                        /*
                         * 追加したアカウントの可視性を設定.
                         */
                        manager.setAccountVisibility(account, "android:accounts:key_legacy_visible", 1);
                        // Both legacy visibility keys are set to 1, the platform's
                        // VISIBILITY_VISIBLE value, so the account is visible to apps covered by
                        // either legacy key.
                        manager.setAccountVisibility(account, "android:accounts:key_legacy_not_visible", 1);
                    } else {
                        /*
                         * アカウント登録失敗
                         */
                        putError(result, AccountManager.ERROR_CODE_UNSUPPORTED_OPERATION, "[Authenticator] [AddAccount] can not calculate to certificate fingerprint. caller package:" + context.getPackageName());
                        return result;
                    }
                }

                /*
                 * 鍵ペアの取得
                 */
                MultiTypeHolder keyRepository;
                MultiTypeHolder keyPair;
                try {
                    // The key store is initialised before getKeyPair is read; a failure in either
                    // step is reported with the exception's own message.
                    keyRepository = new MultiTypeHolder(26);
                    keyRepository.initKeyStore();
                    keyPair = keyRepository.getKeyPair();
                } catch (IllegalStateException | KeyStoreException | CertificateException | IOException | NoSuchAlgorithmException | UnrecoverableKeyException e) {
                    putError(result, AccountManager.ERROR_CODE_UNSUPPORTED_OPERATION, "[Authenticator] [AddAccount] " + e.getMessage());
                    return result;
                }
                // This flow never generates a key pair, so a missing one is reported as bad
                // arguments.
                if (keyPair == null) {
                    putError(result, AccountManager.ERROR_CODE_BAD_ARGUMENTS, "[Authenticator] [AddAccount] Missing key.");
                    return result;
                }
                /*
                 * アカウント追加時にIdトークンを暗号化して保存します.
                 */
                try {
                    // The id token from primary is encrypted with the pair's public key, taken
                    // from getPrimary, and stored against this account.
                    repository.encryptAndStoreToken(account, (String) this.primary, (RSAPublicKey) keyPair.getPrimary());
                } catch (InvalidKeyException | BadPaddingException | IllegalBlockSizeException | NoSuchPaddingException | NoSuchAlgorithmException | InvalidAlgorithmParameterException e) {
                    /*
                     * 暗号化失敗時は追加完了の結果を返さない.
                     */
                    return result;
                }

                // The account_explicitly flag is set only after both registration and token
                // storage succeed; on an encryption failure above, the account stays registered
                // but the bundle carries neither this flag nor an error.
                result.putBoolean("account_explicitly", true);
                return result;
            }default: {
                // Reads secondary as the target Account and primary as a CertKeyClient; which of
                // them is null decides what the result holds at the end.
                Account account = (Account) this.secondary;
                CertKeyClient client = (CertKeyClient) this.primary;

                Bundle result = new Bundle();

                // Stays null unless a thumbprint is computed below.
                String token = null;
                /*
                 * キーペアの存在を確認します.
                 */
                MultiTypeHolder repository = new MultiTypeHolder(26);
                boolean hasKeyPair;
                try {
                    repository.initKeyStore();
                    // The answer from hasKeyPair decides whether a new pair must be generated
                    // before it can be read.
                    hasKeyPair = repository.hasKeyPair();
                } catch (IllegalStateException | KeyStoreException | CertificateException | IOException | NoSuchAlgorithmException e) {
                    putError(result, AccountManager.ERROR_CODE_UNSUPPORTED_OPERATION, "[Authenticator] [GetAuthToken] " + e.getMessage());
                    return result;
                }

                /*
                 * 鍵ペアを生成.
                 */
                if (!hasKeyPair) {
                    // A pair is generated only when none exists, so repeated calls reuse the
                    // stored pair.
                    try {
                        AppUtils.generateKeyStoreKeyPair();
                    } catch (NoSuchProviderException | NoSuchAlgorithmException | InvalidAlgorithmParameterException e1) {
                        putError(result, AccountManager.ERROR_CODE_UNSUPPORTED_OPERATION, "[Authenticator] [GetAuthToken] " + e1.getMessage());
                        return result;
                    }
                }

                /*
                 * キーペアを取得します.
                 */
                MultiTypeHolder keyPair;
                try {
                    keyPair = repository.getKeyPair();
                } catch (IllegalStateException | KeyStoreException | NoSuchAlgorithmException | UnrecoverableKeyException e) {
                    putError(result, AccountManager.ERROR_CODE_UNSUPPORTED_OPERATION, "[Authenticator] [GetAuthToken] " + e.getMessage());
                    return result;
                }

                // When the pair is still missing, the error is put into result and the method
                // falls through to return it with no token entries.
                if (keyPair == null) {
                    putError(result, AccountManager.ERROR_CODE_BAD_ARGUMENTS, "[Authenticator] [GetAuthToken] Missing key.");
                } else
                    /*
                     * サムプリントを生成
                     */
                    {
                        try {
                            // The thumbprint depends only on the RSA public key, so both result
                            // shapes below carry the same value.
                            token = CertKeyClient.computeThumbprint((RSAPublicKey) keyPair.getPrimary());
                        } catch (JSONException e) {
                            putError(result, AccountManager.ERROR_CODE_BAD_ARGUMENTS, "[Authenticator] [GetAuthToken] Can not generate thumbprint.");
                            return result;
                        }
                        // An Account takes precedence over a CertKeyClient; when both are null the
                        // result stays empty even though a thumbprint was computed.
                        if (account != null) {
                    /*
                     * 渡されたトークン情報の生成(accountがセットされている場合)
                     */
                            result.putString(AccountManager.KEY_ACCOUNT_TYPE, account.type);
                            result.putString(AccountManager.KEY_ACCOUNT_NAME, account.name);
                            result.putString(AccountManager.KEY_AUTHTOKEN, token);


                        } else if (client != null)
                        {
                    /*
                     * PKCE用のパラメータを生成(accountがセットされていない場合)
                     */
                            String codeVerifier = CertKeyClient.createCodeVerifier();
                            // The nonce comes from 8 random bytes; URL-safe Base64 with no padding
                            // turns those 64 bits into 11 characters, since 64 / 6 rounds up to
                            // 11.
                            SecureRandom random = new SecureRandom();
                            byte[] arrayOfByte = new byte[8];
                            random.nextBytes(arrayOfByte);
                            // The nonce is one line of URL-safe characters.
                            String nonce = Base64.encodeToString(arrayOfByte, Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING);
                            // The challenge is derived from the verifier created above, and S256
                            // names that derivation; the verifier itself is returned alongside it.
                            String codeChallenge = CertKeyClient.createCodeChallenge(codeVerifier);
                            String challengeMethod = "S256";

                            AppConfig.getInstance();

                            result.putString("option_codeVerifier", codeVerifier);
                            result.putString("option_nonce", nonce);
                            result.putString("option_code_Challenge", codeChallenge);
                            result.putString("option_code_Challenge_Method", challengeMethod);
                            // The client id entry is always present in this shape, but its value
                            // is null.
                            result.putString("option_sso_Context_Client_Id", null);
                            // The thumbprint that an Account request receives as its auth token is
                            // returned here under option_thumbprint.
                            result.putString("option_thumbprint", token);
                        }
                    }
                return result;
            }
        }
    }

    /**
     * アカウントの追加の妥当性チェック.
     * <p>
     * "com.android.settings"経由での追加が不正に実行されることに対し安全策を講じておく。
     * 問題がなければnullを返す。
     * </p>
     */
    public Bundle validateRequest(final String logMessageStr) {
        // Returns an error Bundle at the first failed check and null when all pass; secondary must
        // already hold the caller's package name.
        Context context = (Context) getRequestUri();
        final Bundle bundle = new Bundle();
        String packageName = (String) secondary;
        /*
         * 呼び元のpackageをチェックする.
         */
        if (TextUtils.isEmpty(packageName) || "android".equals(packageName) || "com.android.settings".equals(packageName)) {
            CharSequence message = context.getText(R.string.ridsso_message_illegal_add_account_flow);
            ((Handler) getRuleUri()).post(new MessageDisplayTask(this, message, 11, false));

            String errorMessage = "unsupported operation.";
            // logMessageStr is the prefix of every error text here, so "[Authenticator]
            // [AddAccount] " becomes "[Authenticator] [AddAccount] unsupported operation.".
            AccountAuthenticator.putError(bundle, AccountManager.ERROR_CODE_UNSUPPORTED_OPERATION, logMessageStr.concat(errorMessage));
            return bundle;
        }
        AppConfig.getInstance();
        /*
         * Biometric使用パーミッションの確認.
         */
        if (ColorResources.checkSelfPermission(context, Manifest.permission.USE_FINGERPRINT) != PackageManager.PERMISSION_GRANTED) {
            // This is the same USE_FINGERPRINT check as in execute, but no message is shown to the
            // user.
            AccountAuthenticator.putError(bundle, AccountManager.ERROR_CODE_UNSUPPORTED_OPERATION, logMessageStr.concat("not granted needs permission."));
            return bundle;
        }

        /*
         * 呼び元のpackageNameに不正がないかをチェックする.
         */
        if (TextUtils.isEmpty(packageName)) {
            AccountAuthenticator.putError(bundle, AccountManager.ERROR_CODE_UNSUPPORTED_OPERATION, logMessageStr + "can not calculate to certificate fingerprint. caller package:" + packageName);
            return bundle;
        }


        // The certificate fingerprint of the caller's package must be obtainable; an empty or null
        // result from AppConfig rejects the request.
        String fingerprint = AppConfig.getCertificateFingerprint(context, packageName);
        if (TextUtils.isEmpty(fingerprint)) {
            AccountAuthenticator.putError(bundle, AccountManager.ERROR_CODE_UNSUPPORTED_OPERATION, logMessageStr + "can not calculate to certificate fingerprint. caller package:" + packageName);
            return bundle;
        }
        return null;
    }
}
