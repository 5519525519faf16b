/*
 * An Android account authenticator whose addAccount and getAuthToken choose an AuthStep from a
 * type string and run it. Unless the step's result can go straight back, they then look up the
 * caller package's certificate fingerprint, call onRequestContinued on the response and hand the
 * result to an asynchronous app check. Both methods first write the options'
 * baseAuthenticatorVersionInt into versionState.status, so service and versionState must be
 * assigned before either is called. updateCredentials can remove the account, with the outcome
 * reaching the response through AccountCallback and ResultCallback, and the remaining overrides
 * return null.
 */
package app.account;

import android.accounts.AbstractAccountAuthenticator;
import android.accounts.Account;
import android.accounts.AccountAuthenticatorResponse;
import android.accounts.AccountManager;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import adapter.FwSearchAdapter;

import authenticator.AccountAuthenticator;
import authenticator.ActivityLaunchAuthenticator;
import authenticator.AuthStep;
import authenticator.DecryptHintAuthenticator;
import authenticator.IdTokenAuthenticator;
import authenticator.KeyPairAuthenticator;

import cert.CertKeyClient;

import config.AppConfig;

import app.auth.PublicSuffixDatabase;
import app.dispatch.MultiTypeHolder;
import app.dispatch5.TaggedDelegate;
import app.util2.DeepLinkRule;

import info.AppInfo;

import jp.co.prilelor.ridsso.RSOClientParam;
import jp.co.prilelor.ridsso.account.RSOAccountAuthenticatorService;

import request.AuthRequest;

import app.adapters.SessionHelper;

import app.mirerio.ApiResponseParser;

import app.util3.AppUtils2;

import java.util.Objects;

/**
 * アカウント操作を提供するクラスです。
 */
public final class RsoAuthenticator extends AbstractAccountAuthenticator {

    /**
     * Always 0; it is set in the static block rather than at the declaration, so it is not a
     * compile-time constant and readers load the field at run time.
     */
    public static final int DEFAULT_FLAGS;

    /**
     * 認証サービス。
     */
    public RSOAccountAuthenticatorService service;

    /**
     * ベース認証側バージョン。
     */
    public ApiResponseParser versionState;

    static {
        DEFAULT_FLAGS = 0;
    }

    /**
     * インスタンスを初期化します。
     * @param context コンテキスト
     */
    public RsoAuthenticator(Context context) {
        super(context);
    }

    /**
     * アカウントを追加します。
     *
     * 処理種別に応じた処理を実行し、必要な場合は呼び出し元の証明書を確認してから処理を継続します。
     * @param accountAuthenticatorResponse 呼び出し元に戻すAccountAuthenticatorResponse
     * @param ownAccountType アカウント種別
     * @param clientAccountType 処理種別
     * @param features 必要な機能の一覧
     * @param options オプションのパラメータ
     * @return Bundle 処理結果
     */
    @Override
    public final Bundle addAccount(
            AccountAuthenticatorResponse accountAuthenticatorResponse,
            String ownAccountType,
            String clientAccountType,
            String[] features,
            Bundle options) {

        // A missing version key reads as 0; a null options Bundle or an unset versionState throws
        // NullPointerException here.
        versionState.status = options.getInt("baseAuthenticatorVersionInt");

        // 呼び出し元パッケージ名
        String callerPackage = options.getString("androidPackageName");

        // オプションパラメータ設定
        SessionHelper sessionHelper = new SessionHelper(28, false);

        // Absent keys leave the redirect URI (clientId) and the external-browser targets (scopes) null.
        sessionHelper.clientId = options.getString("selfIssuedIdPRedirectUri", null);
        sessionHelper.scopes = options.getStringArrayList("optionalOpenExternalBrowserTargetList");
        // The client parameter is built for every type but is used only by the continuation
        // created after the certificate check.
        RSOClientParam rsoClientParam = new RSOClientParam(sessionHelper);

        // This mode 0 step is likewise only handed to the continuation and is not executed in this
        // method.
        KeyPairAuthenticator keyPairAuthenticator = new KeyPairAuthenticator(service, 0);
        AuthStep step;
        Bundle result;

        // The branch is chosen from the third argument, which is the framework's authTokenType
        // slot despite the parameter's name; each branch sets result from its step's execute call.
        if ("addAccount_explicitly".equals(clientAccountType)) { // 明示的なアカウント追加処理
            // オプションパラメータ取得
            String accountName = options.getString("account_name", "");
            String accountType = options.getString("account_type", "");
            String loggedInId = options.getString("authTokenType_loginHint", "");

            step = new AccountAuthenticator(service, accountName, accountType, loggedInId);
            result = step.execute();
        } else if ("addAccount_create_id_token".equals(clientAccountType)) { // ID Token生成処理
            // オプションパラメータ取得
            String amrValues = options.getString("amrValues", "");
            String audience = options.getString("audience", "");
            String nonce = options.getString("nonce", "");

            step = new IdTokenAuthenticator(service);
            IdTokenAuthenticator idTokenAuthenticator = (IdTokenAuthenticator) step;
            // amrValues is stored in the field named oneTimeToken, and the key repository and
            // token signer are supplied before execute runs.
            idTokenAuthenticator.oneTimeToken = amrValues;
            idTokenAuthenticator.audience = audience;
            idTokenAuthenticator.nonce = nonce;
            idTokenAuthenticator.keyRepository = new MultiTypeHolder(26);
            idTokenAuthenticator.tokenSigner = new AppInfo(13);
            result = step.execute();
        } else if ("authTokenType_thumbprint".equals(clientAccountType)) {
            step = new AccountAuthenticator(service);
            AccountAuthenticator accountAuthenticator = (AccountAuthenticator) step;
            accountAuthenticator.primary = new CertKeyClient(27);
            result = step.execute();
        } else if ("authTokenType_refresh_key".equals(clientAccountType)) { // 鍵更新処理
            step = new KeyPairAuthenticator(service, 1);
            result = step.execute();
        } else { // 要求の検証
            // Any other type only validates the request against the caller package, and no step
            // runs.
            result = new AccountAuthenticator(service, null, callerPackage).validateRequest("[Authenticator] [AddAccount] ");
        }

        // 明示的なアカウント追加の結果はそのまま返す
        if (result != null && result.getBoolean("account_explicitly")) {
            return result;
        }
        // key_create_intent が無い結果はそのまま返す
        if (result != null && !result.getBoolean("key_create_intent")) {
            return result;
        }

        // Processing continues only when result is null, or when key_create_intent is true and
        // account_explicitly is not; for example, an empty Bundle has both flags false and returns
        // at the second check.
        String callerPackageName = callerPackage;
        // An empty or missing caller package, or a caller with no fingerprint, throws
        // IllegalArgumentException out of addAccount instead of answering the response.
        if (TextUtils.isEmpty(callerPackageName)) {
            throw new IllegalArgumentException("callerPackage is null");
        }
        String fingerPrint = AppConfig.getCertificateFingerprint(service, callerPackageName);
        if (TextUtils.isEmpty(fingerPrint)) {
            throw new IllegalArgumentException("certificateFingerprint is null");
        }
        final Bundle finalResult = new Bundle();
        // The check answers before it returns: finalResult, handed to the callback, carries its
        // outcome (the screen to start, or the error).
        accountAuthenticatorResponse.onRequestContinued();

        // 呼び出し元の証明書フィンガープリントを用いて処理を継続する
        AppUtils2.requestRegularAppCheck(
                fingerPrint,
                new PublicSuffixDatabase(this,
                        options,
                        rsoClientParam,
                        accountAuthenticatorResponse,
                        finalResult,
                        callerPackageName,
                        keyPairAuthenticator));

        // The returned Bundle is the same object the continuation receives, and it is still empty
        // at the moment it is returned.
        return finalResult;
    }

    /**
     * 資格情報を確認します(未実装)
     *
     * @param response    AccountAuthenticatorResponse
     * @param account     Account
     * @param options     Bundle
     * @return Bundle null
     */
    @Override
    public final Bundle confirmCredentials(AccountAuthenticatorResponse response, Account account, Bundle options) {
        return null;
    }

    /**
     * プロパティを編集します(未実装)
     *
     * @param response    AccountAuthenticatorResponse
     * @param accountType String
     * @return Bundle null
     */
    @Override
    public final Bundle editProperties(AccountAuthenticatorResponse response, String accountType) {
        return null;
    }

    /**
     * 認証トークンを取得します。
     *
     * 認証トークン種別を検証し、種別に応じた処理を実行した後、
     * 呼び出し元の証明書を確認してから結果を返します。
     *
     * @param accountAuthenticatorResponse 呼び出し元に戻すAccountAuthenticatorResponse
     * @param account 対象のアカウント
     * @param authTokenType 認証トークン種別
     * @param options オプション用Bundle
     * @return Bundle 検証に失敗した場合はその結果、それ以外はnull
     */
    @Override
    public final Bundle getAuthToken(final AccountAuthenticatorResponse accountAuthenticatorResponse, Account account, String authTokenType, Bundle options) {
        AccountAuthenticatorResponse response = accountAuthenticatorResponse;
        Objects.toString(account);

        // プロトコルバージョン設定
        int protocolVersion = options.getInt("baseAuthenticatorVersionInt");
        // An absent version key gives 0, which keeps the response for the activity step below.
        versionState.status = protocolVersion;

        // 呼び出し元パッケージ名
        String callerPackage = options.getString("androidPackageName");
        // バージョン27以上ではレスポンスを渡さない
        if (protocolVersion >= 27) {
            // Only the local copy is cleared: from version 27 on, the activity-launching step gets
            // no response, while onRequestContinued and the app check still use the original
            // parameter. For example, version 26 passes the response and version 27 passes null.
            response = null;
        }

        AuthStep step;
        AccountAuthenticator accountAuthenticator = new AccountAuthenticator(service, authTokenType, callerPackage);
        Bundle result = new Bundle();
        // The type is checked through the validator's primary field; any type outside the four
        // listed gets an error Bundle and returns before the switch.
        String requestedType = (String) accountAuthenticator.primary;
        if (!"authTokenType_version".equals(requestedType) && !"authTokenType_loginHint".equals(requestedType)
                && !"authTokenType_thumbprint".equals(requestedType) && !"authTokenType_idToken".equals(requestedType)) {
            DeepLinkRule.putError(result, 8, "[Authenticator] [GetAuthToken] invalid authTokenType.");
        } else {
            result = accountAuthenticator.validateRequest("[Authenticator] [GetAuthToken] ");
        }

        // Only a null result lets processing continue; any Bundle, whether an error or not, is
        // returned to the caller as is.
        if (result != null) {
            return result;
        }

        // Each case configures a step: thumbprint and loginHint attach the account, idToken builds
        // an AuthRequest from the options, and other values fall to mode 2 of
        // KeyPairAuthenticator.
        switch (authTokenType) {
            case "authTokenType_version":
                // バージョンチェック
                step = new KeyPairAuthenticator(service, 3);
                break;
            case "authTokenType_thumbprint":
                // 連携IDを取得
                step = new AccountAuthenticator(service);
                AccountAuthenticator accountAuthenticator2 = (AccountAuthenticator) step;
                accountAuthenticator2.secondary = account;
                break;
            case "authTokenType_loginHint":
                // Accountを復号処理
                step = new DecryptHintAuthenticator(service);
                DecryptHintAuthenticator decryptHintAuthenticator = (DecryptHintAuthenticator) step;
                decryptHintAuthenticator.account = account;
                break;
            case "authTokenType_idToken":
                // IDトークン取得処理
                // 外部パラメータ取得
                String amrValues = options.getString("amrValues");
                String audience = options.getString("audience");
                String nonce = options.getString("nonce");
                // A missing authorization_device reads as 0 and missing strings read as null,
                // unlike the empty-string defaults in addAccount.
                int authorizationDevice = options.getInt("authorization_device");

                // 内部パラメータ設定
                AuthRequest authRequest = new AuthRequest(11, false);
                authRequest.amrValues = amrValues;
                authRequest.audience = audience;
                authRequest.nonce = nonce;
                authRequest.authorizationDevice = authorizationDevice;

                // ActivityLaunchAuthenticator生成処理
                step = new ActivityLaunchAuthenticator(service);
                ActivityLaunchAuthenticator activityLaunchAuthenticator = (ActivityLaunchAuthenticator) step;
                activityLaunchAuthenticator.account = account;
                activityLaunchAuthenticator.request = authRequest;
                activityLaunchAuthenticator.response = response;
                break;
            default:
                step = new KeyPairAuthenticator(service, 2);
                break;
        }

        // 認証トークンの取得処理実行
        Bundle bundle = step.execute();

        Object configState = AppConfig.getInstance().state;
        // The step has already run before this fingerprint check, so a caller without a
        // fingerprint throws IllegalArgumentException after the step's work is done.
        String fingerPrint = AppConfig.getCertificateFingerprint(service, callerPackage);
        if (TextUtils.isEmpty(fingerPrint)) {
            throw new IllegalArgumentException();
        }
        // The original response is marked as continued even when the local copy was cleared for
        // version 27 or above.
        accountAuthenticatorResponse.onRequestContinued();

        // 呼び出し元の証明書フィンガープリントを用いて処理を継続する
        FwSearchAdapter searchAdapter = new FwSearchAdapter();
        // The app check callback receives this authenticator, the response, the step's Bundle and
        // the caller package.
        searchAdapter.authenticator = this;
        searchAdapter.response = accountAuthenticatorResponse;
        searchAdapter.result = bundle;
        searchAdapter.callerPackage = callerPackage;
        AppUtils2.requestRegularAppCheck(fingerPrint, searchAdapter);

        // Returning null tells the framework that the answer comes later through the response.
        return null;
    }

    /**
     * 認証トークンのラベルを取得します(未実装)
     *
     * @param authTokenType String
     * @return String null
     */
    @Override
    public final String getAuthTokenLabel(String authTokenType) {
        return null;
    }

    /**
     * 機能の有無を確認します(未実装)
     *
     * @param response    AccountAuthenticatorResponse
     * @param account     Account
     * @param features    String[]
     * @return Bundle     null
     */
    @Override
    public final Bundle hasFeatures(AccountAuthenticatorResponse response, Account account, String[] features) {
        return null;
    }

    /**
     * 資格情報を更新します。
     * remove_account が指定された場合、アカウントを削除します。
     *
     * @param response     AccountAuthenticatorResponse
     * @param account      Account
     * @param authTokenType String
     * @param options      remove_account を含み得るBundle
     * @return Bundle      null
     */
    @Override
    public final Bundle updateCredentials(AccountAuthenticatorResponse response, Account account, String authTokenType, Bundle options) {
        // Only an options Bundle with remove_account set to true triggers removal; a null Bundle
        // or a false or missing flag returns null with no work done.
        if (options != null && options.getBoolean("remove_account", false)) {
            TaggedDelegate accountManagerDelegate = new TaggedDelegate(service);
            // Kind 0 makes the callback answer this response with an empty Bundle, and wrapping it
            // in AccountCallback kind 4 reads the Boolean result of removeAccount, so success and
            // failure both end in that empty Bundle.
            ResultCallback resultCallback = new ResultCallback(0, response);
            ((AccountManager)accountManagerDelegate.target)
                    .removeAccount(account,
                            new AccountCallback(resultCallback, 4), null);
        }

        return null;
    }
}
