/*
 * Receives the finished AccountManager future and, depending on kind, casts target to one listener
 * type, reads the result the way that kind expects and reports success or failure to it. Kinds 0
 * to 3 read a Bundle: kind 0 passes its account_explicitly flag, kind 1 its authTokenType_idToken
 * string, and kinds 2 and 3 the whole Bundle. Any other kind reads a Boolean and reports a false
 * result as an AuthenticatorException. A target that does not match its kind fails with
 * ClassCastException when run is called.
 */
package app.account;

import android.accounts.AccountManagerCallback;
import android.accounts.AccountManagerFuture;
import android.accounts.AuthenticatorException;
import android.accounts.OperationCanceledException;
import android.os.Bundle;

import app.core.AppController;
import feedback.IdToken;

import java.io.IOException;

import jp.co.prilelor.ridsso.view.addaccount.AccessTokenCallback;

/**
 * {@link android.accounts.AccountManager} のアカウントの操作の結果（{@link AccountManagerFuture}）を
 * {@link AccountManagerCallback} で受け取るコールバックです。
 *
 * 結果の受け取った後に、 {@link ResultListener} インタフェースを通じて受け取った結果を処理します。
 */
public final class AccountCallback implements AccountManagerCallback {

    /**
     * 結果を通知するリスナーです。
     */
    public final Object target;

    /**
     * コールバックの操作種別の番号。
     */
    public final int kind;

    /**
     * インスタンスを初期化します。
     *
     * @param target 結果を通知するリスナー
     * @param kind 操作種別の番号
     */
    public AccountCallback(Object target, int kind) {
        // Both fields are final and fixed here, so kind decides once how every later run call
        // treats target.
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void run(AccountManagerFuture future) {
        switch (kind) {
            case 0: {
                IdToken idToken = (IdToken) target;

                try {
                    // アカウントの操作が完了しているか確認
                    Bundle bundle = (Bundle) future.getResult();

                    // アカウントの取得に失敗していなければ通知
                    boolean result = bundle.getBoolean("account_explicitly");
                    // A missing account_explicitly key reads as false, so IdToken then sees a
                    // success with false rather than a failure.
                    idToken.onSuccess(result);
                } catch (OperationCanceledException | IOException | AuthenticatorException | IllegalArgumentException e) {
                    // エラーの場合、通知
                    idToken.onFailure(e);
                }
                break;
            }
            case 1: {
                ResultListener listener = (ResultListener) target;

                try {
                    // アカウントの操作が完了しているか確認
                    Bundle bundle = (Bundle) future.getResult();

                    // アカウントの取得に失敗していなければ通知
                    String result = bundle.getString("authTokenType_idToken");
                    // A missing key gives null here, which is still reported as a success.
                    listener.onSuccess(result);
                } catch (OperationCanceledException | IOException | AuthenticatorException | IllegalArgumentException e) {
                    // エラーの場合、通知
                    listener.onFailure(e);
                }
                break;
            }
            case 2: {
                AccessTokenCallback accessTokenCallback = (AccessTokenCallback) target;
                try {
                    // アカウントの操作が完了しているか確認
                    Bundle bundle = (Bundle) future.getResult();
                    // アカウントの取得に失敗していなければ通知
                    accessTokenCallback.onSuccess(bundle);
                } catch (OperationCanceledException | IOException | AuthenticatorException | IllegalArgumentException e) {
                    // エラーの場合、通知
                    accessTokenCallback.onFailure(e);
                }
                break;
            }
            case 3: {
                AppController appController = (AppController) target;
                try {
                    // アカウントの操作が完了しているか確認
                    Bundle bundle = (Bundle) future.getResult();
                    // アカウントの取得に失敗していなければ通知
                    appController.onSuccess(bundle);
                } catch (OperationCanceledException | IOException | AuthenticatorException | IllegalArgumentException e) {
                    // エラーの場合、通知
                    appController.onFailure(e);
                }
                break;
            }
            default: {
                // This branch also handles kind 4, which updateCredentials uses to wrap a
                // ResultCallback around the authenticator response.
                ResultCallback callback = (ResultCallback) target;

                try {
                    // アカウントの操作が完了しているか確認
                    boolean result = (Boolean) future.getResult();

                    if (result) {
                        callback.onSuccess(true);
                    } else {
                        // A false result is turned into a failure, so onFailure handles both a
                        // refused operation and a thrown exception; for the kind 0 ResultCallback
                        // used by updateCredentials, both paths end in an empty Bundle sent to the
                        // response.
                        callback.onFailure(new AuthenticatorException("result is false."));
                    }
                } catch (OperationCanceledException | IOException | AuthenticatorException e) {
                    // エラーの場合、通知
                    callback.onFailure(e);
                }
                break;
            }
        }
    }
}
