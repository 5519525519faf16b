package config;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.net.Uri;
import android.util.Base64;

import androidx.fragment.app.FragmentActivity;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import app.fragment.action.FragmentAction;

/**
 * The sign-on library's settings (its service URIs) and small helpers shared by the SDK code; also
 * the base of the actions that a settings route runs on an activity (perform calls launch).
 */
public class AppConfig implements FragmentAction {

    /** The SSO service: its web pages, APIs and OIDC endpoints share this host. */
    private static final Uri SSO_BASE_URI = Uri.parse("https://login.bridal.example");

    private static final AppConfig INSTANCE = new AppConfig();

    public static Object registrationPrefs;

    public Object state;
    public Uri baseUri = SSO_BASE_URI;
    public Uri webBaseUri = SSO_BASE_URI;
    public Uri apiBaseUri = SSO_BASE_URI;
    public Uri oidcBaseUri = SSO_BASE_URI;
    public Object pathSettings;

    public static AppConfig getInstance() {
        return INSTANCE;
    }

    public static AppConfig getConfig() {
        return INSTANCE;
    }

    @Override
    public void perform(FragmentActivity fragmentActivity) {
        launch(fragmentActivity);
    }

    public void launch(FragmentActivity activity) {
    }

    /**
     * The OIDC authorization endpoint of the configured service.
     */
    public static boolean isAuthorizeUri(Uri uri) {
        return uri != null && SSO_BASE_URI.getScheme().equals(uri.getScheme())
                && SSO_BASE_URI.getHost().equals(uri.getHost()) && "/oidc/authorize".equals(uri.getPath());
    }

    /**
     * SHA-256 of the package's first signing certificate, as colon-separated upper-case hex, or
     * null when the package or its signature cannot be read.
     */
    @SuppressWarnings("deprecation")
    public static String getCertificateFingerprint(Context context, String packageName) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(packageName, PackageManager.GET_SIGNATURES);
            Signature[] signatures = info.signatures;
            if (signatures == null || signatures.length == 0) {
                return null;
            }
            byte[] digest = MessageDigest.getInstance("SHA-256").digest(signatures[0].toByteArray());
            StringBuilder builder = new StringBuilder();
            for (byte b : digest) {
                if (builder.length() > 0) {
                    builder.append(':');
                }
                builder.append(String.format("%02X", b));
            }
            return builder.toString();
        } catch (PackageManager.NameNotFoundException | NoSuchAlgorithmException e) {
            return null;
        }
    }

    public static int round(double value) {
        return (int) Math.round(value);
    }

    public static int roundToInt(float value) {
        return Math.round(value);
    }

    /**
     * The key the SDK servers expect for an application id: its Base64 form.
     */
    public static String createAppKey(String appId) {
        return encodeKey(appId);
    }

    public static String encodeKey(String appId) {
        return Base64.encodeToString(appId.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
    }

    /**
     * Cuts the text to at most max characters.
     */
    public static String truncate(int max, String text) {
        return text.length() <= max ? text : text.substring(0, max);
    }

    /**
     * Values the push SDK reports about the app.
     */
    public static final class Settings {
        public static int appVersion;
    }
}
