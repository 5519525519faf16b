package standin;

import android.content.Context;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.Zenrorex.preference.EncryptionHallPreference;

/** Test helper: signs a member of the stand-in server's data set in, as the login page does, and keeps the token as the app does. */
public final class SignIn {

    private SignIn() {
    }

    /** Answers the POST of the server's path (under zexy.api.server) as text. */
    public static String post(String path, String form) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(System.getProperty("zexy.api.server") + path).openConnection();
        connection.setRequestMethod("POST");
        connection.setDoOutput(true);
        try (OutputStream out = connection.getOutputStream()) {
            out.write(form.getBytes(StandardCharsets.UTF_8));
        }
        try (InputStream in = connection.getInputStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    /** Signs the member in and returns the token the app now holds. */
    public static String member(Context context, String memberId, String password) throws Exception {
        String json = post("/entry/apLogin/", "format=json&memberId=" + memberId + "&password=" + password);
        Matcher token = Pattern.compile("\"token\":\"([^\"]+)\"").matcher(json);
        if (!token.find()) {
            throw new AssertionError("not signed in: " + json);
        }
        EncryptionHallPreference preference = new EncryptionHallPreference(context, 0);
        preference.userOrHanCode = memberId;
        preference.token = token.group(1);
        preference.save();
        return preference.token;
    }
}
