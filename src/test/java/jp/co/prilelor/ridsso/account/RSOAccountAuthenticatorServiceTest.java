/*
 * Drives the app's account authenticator through the platform AccountManager under Robolectric.
 * Adding an account runs a WebView sign-in whose pages come from the local server named by
 * zexy.api.server. Asking for an ID token goes through a biometric prompt. An add request naming
 * the system settings package is refused. Each callback stores its Bundle in a one-slot array that
 * the tests poll with JobRun.waitFor.
 */
package jp.co.prilelor.ridsso.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.util.Base64;
import android.webkit.WebView;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.security.PrivateKey;
import java.security.spec.MGF1ParameterSpec;

import javax.crypto.Cipher;
import javax.crypto.spec.OAEPParameterSpec;
import javax.crypto.spec.PSource;

import app.support2.AppUtils;

import jp.co.prilelor.ridsso.view.addaccount.RSOAddAccountActivity;
import jp.co.prilelor.ridsso.view.biometric.RSOBiometricAuthorizationActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowBiometricPrompt;

import standin.Device;
import standin.JobRun;
import standin.StartApp;

/** The account authenticator the system binds for the "jp.co.recruit" accounts, asked through the account manager. */
@RunWith(StartApp.DeviceRunner.class)
@Config(application = net.Zenrorex.ZexyApplication.class)
public class RSOAccountAuthenticatorServiceTest {

    /**
     * The application context used to read accounts and tokens back once a flow ends.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    /** What the browser does with a page address (on the stand-in server): GET, or POST the form; answers status and Location. */
    private static String[] browse(String url, String form) throws Exception {
        // Only the path and query of url are kept and sent to the zexy.api.server address, so
        // links on any host reach the same local server.
        HttpURLConnection connection = (HttpURLConnection) new URL(System.getProperty("zexy.api.server") + new URL(url).getFile()).openConnection();
        // Redirects are not followed, so the Location header can be returned and handed to the
        // WebView client by the test.
        connection.setInstanceFollowRedirects(false);
        if (form != null) {
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            try (OutputStream out = connection.getOutputStream()) {
                out.write(form.getBytes(StandardCharsets.UTF_8));
            }
        }
        int status = connection.getResponseCode();
        // For status 400 and above the body is in the error stream, since getInputStream throws
        // there.
        String body = new String((status >= 400 ? connection.getErrorStream() : connection.getInputStream()).readAllBytes(), StandardCharsets.UTF_8);
        // Index 0 is the status, 1 the Location header or null, 2 the body.
        return new String[] {String.valueOf(status), connection.getHeaderField("Location"), body};
    }

    private static Intent nextScreen(Bundle[] result) throws InterruptedException {
        Intent[] next = new Intent[1];
        // The wait also ends when the result arrives, so a flow that answers without starting a
        // screen does not hang; next[0] is then null.
        JobRun.waitFor(() -> (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null || result[0] != null);
        return next[0];
    }

    @Test
    public void anAddedAccountIsTheMemberWhoSignedInWithTheTokenOnlyTheDeviceReads() throws Exception {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        Bundle options = new Bundle();
        // The authenticator reads a version number, an authorization request URI with state S1,
        // and the redirect URI.
        options.putInt("baseAuthenticatorVersionInt", 32);
        options.putString("baseAuthZRequestUriString", "https://login.bridal.example/oidc/authorize?client_id=zexy-app&response_type=code"
                + "&scope=openid&state=S1&sso_context_client_id=zexy-app");
        options.putString("selfIssuedIdPRedirectUri", "zexy-app://sso/callback");
        Bundle[] result = new Bundle[1];
        // A failed future stores Bundle.EMPTY so that waits on result[0] still end.
        AccountManager.get(caller).addAccount("jp.co.recruit", null, null, options, caller, future -> {
            try {
                result[0] = future.getResult();
            } catch (Exception e) {
                result[0] = Bundle.EMPTY;
            }
        }, null);
        // The intent the authenticator started opens the sign-in screen, which loads the
        // authorization page into its WebView.
        RSOAddAccountActivity screen = Robolectric.buildActivity(RSOAddAccountActivity.class, nextScreen(result)).setup().get();
        WebView web = screen.webView;
        JobRun.waitFor(() -> shadowOf(web).getLastLoadedUrl() != null);

        // The member signs in on the sign-in page; the browser follows to the device check, where the app posts its ID token.
        String form = browse(shadowOf(web).getLastLoadedUrl(), null)[2].replaceAll("(?s).*name=\"request\" value=\"([^\"]+)\".*", "request=$1");
        // Posting it with the member ID and password gives a redirect. Its Location is passed to
        // the WebView client as a navigation.
        String[] signedIn = browse("https://login.bridal.example/oidc/authorize", form + "&memberId=M0000001&password=hanako");
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, signedIn[1]);
        Device.Browser browser = Shadow.extract(web);
        // The client answers by posting to the device check from the WebView. The URL and body are
        // read back from the browser shadow and sent to the server.
        JobRun.waitFor(() -> browser.postedUrl != null);
        String[] checked = browse(browser.postedUrl, new String(browser.postedData, StandardCharsets.UTF_8));
        // Passing the device check's redirect to the client completes the add and delivers the
        // result.
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, checked[1]);
        JobRun.waitFor(() -> result[0] != null);

        assertEquals("M0000001", result[0].getString(AccountManager.KEY_ACCOUNT_NAME));
        Account account = AccountManager.get(app).getAccountsByType("jp.co.recruit")[0];
        assertEquals("M0000001", account.name);
        // The login hint is kept encrypted for the device key.
        KeyStore store = KeyStore.getInstance("AndroidKeyStore");
        store.load(null);
        // The token is Base64 without line wraps and RSA-OAEP encrypted with SHA-256 and MGF1 over
        // SHA-1, under the keystore pair ridssokeypair. Decrypting it must give the member's mail
        // address.
        Cipher cipher = Cipher.getInstance("RSA/ECB/OAEPWithSHA-256AndMGF1Padding");
        cipher.init(Cipher.DECRYPT_MODE, (PrivateKey) store.getKey("ridssokeypair", null),
                new OAEPParameterSpec("SHA-256", "MGF1", MGF1ParameterSpec.SHA1, PSource.PSpecified.DEFAULT));
        String token = AccountManager.get(app).peekAuthToken(account, "authTokenType_loginHint");
        assertEquals("hanako@mail.example", new String(cipher.doFinal(Base64.decode(token, Base64.NO_WRAP)), StandardCharsets.UTF_8));
    }

    @Test
    public void anIdTokenForTheAccountIsGivenAfterTheBiometricPrompt() throws Exception {
        // The keystore key pair is created here because this test skips the add flow.
        AppUtils.generateKeyStoreKeyPair();
        Account account = new Account("M0000001", "jp.co.recruit");
        AccountManager.get(app).addAccountExplicitly(account, null, null);
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        Bundle options = new Bundle();
        options.putInt("baseAuthenticatorVersionInt", 26);
        // The biometric amr value, audience and nonce N-1 requested here must appear in the issued
        // token.
        options.putString("amrValues", "urn:recruit:amr:biometric");
        options.putString("audience", "zexy-app");
        options.putString("nonce", "N-1");
        Bundle[] result = new Bundle[1];
        AccountManager.get(caller).getAuthToken(account, "authTokenType_idToken", options, caller, future -> {
            try {
                result[0] = future.getResult();
            } catch (Exception e) {
                result[0] = Bundle.EMPTY;
            }
        }, null);
        Robolectric.buildActivity(RSOBiometricAuthorizationActivity.class, nextScreen(result)).setup();
        // Completing the prompt's current session successfully lets the authenticator issue the
        // token.
        ShadowBiometricPrompt.authenticateCurrentSessionSuccessfully();
        JobRun.waitFor(() -> result[0] != null);

        // The token splits on dots. Its second part, URL-safe Base64, holds the claims JSON.
        String[] idToken = result[0].getString(AccountManager.KEY_AUTHTOKEN).split("\\.");
        String claims = new String(Base64.decode(idToken[1], Base64.URL_SAFE), StandardCharsets.UTF_8);
        assertTrue(claims, claims.contains("\"nonce\":\"N-1\"") && claims.contains("urn:recruit:amr:biometric"));
    }

    @Test
    public void anAddAskedFromTheSystemSettingsIsRefused() throws Exception {
        // Calls the authenticator object on the service directly instead of going through
        // AccountManager.
        RSOAccountAuthenticatorService service = Robolectric.setupService(RSOAccountAuthenticatorService.class);
        Bundle options = new Bundle();
        options.putInt("baseAuthenticatorVersionInt", 1);
        // The settings package as the calling package is what makes the add unsupported.
        options.putString("androidPackageName", "com.android.settings");
        Bundle result = service.authenticator.addAccount(null, "jp.co.recruit", null, null, options);
        assertEquals(AccountManager.ERROR_CODE_UNSUPPORTED_OPERATION, result.getInt(AccountManager.KEY_ERROR_CODE));
        // The refusal must leave no account behind.
        assertEquals(0, AccountManager.get(app).getAccountsByType("jp.co.recruit").length);
    }
}
