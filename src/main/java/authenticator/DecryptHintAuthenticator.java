/*
 * Returns the stored login hint for an account as its auth token, after decrypting it with the
 * key-store key pair. It checks the USE_FINGERPRINT permission, loads the pair without generating
 * one, and hands the account and pair to TaggedDelegate.decryptLoginHint. An empty result and
 * decryption failures both become errors, so a successful bundle always carries a non-empty token.
 */
package authenticator;

import android.Manifest;
import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;

import java.io.IOException;
import java.security.InvalidKeyException;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.UnrecoverableKeyException;
import java.security.cert.CertificateException;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;

import app.dispatch.MultiTypeHolder;
import app.dispatch5.TaggedDelegate;
import compat.ColorResources;

/**
 * Activityに切り替える必要のない処理をまとめたメソッド群です.
 */
public final class DecryptHintAuthenticator extends AuthenticatorStep {

    /**
     * Must be set before execute; it selects which stored hint is decrypted and supplies the type
     * and name in the result.
     */
    public Account account;

    public DecryptHintAuthenticator(Context context) {
        super(context);
    }

    @Override
    public Bundle execute() {
        Account account = this.account;
        final Bundle result = new Bundle();

        Context context = (Context) getRequestUri();

        /*
         * Biometric使用パーミッションの確認.
         */
        if (ColorResources.checkSelfPermission(context, Manifest.permission.USE_FINGERPRINT) != PackageManager.PERMISSION_GRANTED) {
            putError(result, AccountManager.ERROR_CODE_UNSUPPORTED_OPERATION, "[Authenticator] [GetAuthToken] not granted needs permission.");
            return result;
        }

        /*
         * 復号.
         */
        final MultiTypeHolder keyPair;
        MultiTypeHolder repository;
        try {
            // No pair is generated here; a missing one ends the call with
            // ERROR_CODE_BAD_ARGUMENTS.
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


        final TaggedDelegate repositoryDecrypto = new TaggedDelegate(context);
        String encryptAndStorePreviousToken;
        try {
            encryptAndStorePreviousToken = repositoryDecrypto.decryptLoginHint(account, keyPair);

            // An empty or null hint is thrown as NullPointerException so that it shares the catch
            // below; any NullPointerException, including one raised inside decryptLoginHint, gets
            // the empty login_hint message, and the other failures include the exception's own
            // message.
            if (TextUtils.isEmpty(encryptAndStorePreviousToken)) {
                throw new NullPointerException();
            }
        } catch (IllegalArgumentException | InvalidKeyException | NullPointerException | IllegalBlockSizeException | BadPaddingException e) {
            /*
             * login_hint復号の失敗.
             */
            if (e instanceof NullPointerException) {
                //復号結果が空
                putError(result, AccountManager.ERROR_CODE_BAD_ARGUMENTS, "[Authenticator] [GetAuthToken] Empty login_hint.");
            } else {
                //暗号の解読に失敗
                putError(result, AccountManager.ERROR_CODE_BAD_ARGUMENTS, "[Authenticator] [GetAuthToken] Can not decrypt login_hint. cause, " + e.getMessage());
            }
            return result;
        }

        /*
         * 渡されたトークン情報の生成.
         */
        result.putString(AccountManager.KEY_ACCOUNT_TYPE, account.type);
        result.putString(AccountManager.KEY_ACCOUNT_NAME, account.name);
        // The decrypted hint itself is returned as KEY_AUTHTOKEN.
        result.putString(AccountManager.KEY_AUTHTOKEN, encryptAndStorePreviousToken);
        return result;

    }
}
