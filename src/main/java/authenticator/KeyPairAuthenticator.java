/*
 * Handles three request kinds chosen by type. Type 1 deletes the key-store key pair, generates a
 * new one and checks that it can be read back, returning an empty Bundle on success. Type 2 always
 * answers with an unknown-authTokenType error, and any other type returns the base version number
 * 32.
 */
package authenticator;

import android.accounts.AccountManager;
import android.content.Context;
import android.os.Bundle;

import java.io.IOException;
import java.security.InvalidAlgorithmParameterException;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.UnrecoverableKeyException;
import java.security.cert.CertificateException;

import app.accountflow.AuthFlowListener;
import app.dispatch.MultiTypeHolder;
import app.support2.AppUtils;

/**
 * 正常時
   デバイス鍵情報を削除
   デバイス鍵情報を生成
   デバイス鍵情報が存在する場合は再生成しない

 * 異常時
 デバイス鍵情報を削除失敗した時は即時return
 問題のある可能性があるデバイス鍵情報が存在する場合は即時return
 デバイス鍵情報を生成失敗は即時return
 */
public final class KeyPairAuthenticator extends AuthenticatorStep implements AuthFlowListener {

    /**
     * 1 regenerates the key pair, 2 is rejected, and any other value reports the version.
     */
    public final int type;

    public KeyPairAuthenticator(Context context, int type) {
        super(context);
        this.type = type;
    }

    @Override
    public Bundle execute() {

        switch (type) {
            case 1: {
                Bundle result = new Bundle();

                /*
                 * 生成処理.
                 */
                MultiTypeHolder repository = new MultiTypeHolder(26);

                try {
                    repository.initKeyStore();
                    // Deletion comes before the existence check, so a pair is normally missing
                    // below and a new one is generated on each call.
                    repository.deleteKeyPair();
                } catch (KeyStoreException | CertificateException | IOException | NoSuchAlgorithmException e) {
                    putError(result, AccountManager.ERROR_CODE_BAD_ARGUMENTS, "[Authenticator] [GetAuthToken] Can not delete Key error.");
                    return result;
                }

                boolean hasKeyPair;
                try {
                    // If a pair still exists after deletion, it is kept rather than generated
                    // again.
                    hasKeyPair = repository.hasKeyPair();
                } catch (IllegalStateException | KeyStoreException e) {
                    putError(result, AccountManager.ERROR_CODE_BAD_ARGUMENTS, "[Authenticator] [GetAuthToken] exist Key.");
                    return result;
                }
                if (!hasKeyPair) {
                    try {
                        AppUtils.generateKeyStoreKeyPair();
                    } catch (NoSuchProviderException | NoSuchAlgorithmException | InvalidAlgorithmParameterException e) {
                        putError(result, AccountManager.ERROR_CODE_BAD_ARGUMENTS, "[Authenticator] [GetAuthToken] generator.generate() error.");
                        return result;
                    }
                }
                try {
                    // Success means a readable pair and returns an empty Bundle with no error
                    // entries; a null pair falls through to the Can not generate Key error.
                    if (repository.getKeyPair() != null) {
                        return result;
                    }
                } catch (IllegalStateException | UnrecoverableKeyException | NoSuchAlgorithmException | KeyStoreException e) {
                    putError(result, AccountManager.ERROR_CODE_BAD_ARGUMENTS, "[Authenticator] [GetAuthToken] repository.getKeyPair() error.");
                    return result;
                }
                putError(result, AccountManager.ERROR_CODE_BAD_ARGUMENTS, "[Authenticator] [GetAuthToken] Can not generate Key.");
                return result;
            }

            case 2: {
                Bundle result = new Bundle();
                // Every type 2 call fails the same way, whatever keys are stored.
                putError(result, AccountManager.ERROR_CODE_UNSUPPORTED_OPERATION, "unknown authTokenType.");
                return result;
            }

            default: {
                /*
                 * base lib version
                 */
                Bundle result = new Bundle();
                // The version is a fixed 32 under baseAuthenticatorVersionInt and needs no
                // key-store access.
                result.putInt("baseAuthenticatorVersionInt", 32);
                return result;
            }
        }
    }
}
