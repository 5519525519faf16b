package standin;

import android.app.Activity;
import android.content.Context;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import org.robolectric.android.controller.ActivityController;

import net.Zenrorex.activity.web.MemberRegisterWebviewActivity;
import net.Zenrorex.preference.EncryptionHallPreference;

/** Test helper: signs a member of the stand-in server's data set in through the app's login screen, as the login page does. */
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

    /**
     * Signs the member in on the app's login screen: the login page hands back the member id and token, the app
     * stores them and fetches the member's segment and data, and the screen finishes. Returns the token the app holds.
     */
    public static String member(Context context, String memberId, String password) throws Exception {
        String member = post("/entry/apLogin/", "format=json&memberId=" + memberId + "&password=" + password);
        ActivityController<? extends Activity> controller = StartApp.start(MemberRegisterWebviewActivity.createIntent(context));
        MemberRegisterWebviewActivity login = (MemberRegisterWebviewActivity) controller.get();
        login.onReceiveValue(member);
        boolean finished = JobRun.waitFor(login::isFinishing);
        controller.pause().stop().destroy();
        // A test's first screen fetches the notices, which show over the next.
        JobRun.noticesKept();
        String token = new EncryptionHallPreference(context, 0).token;
        if (!finished || token == null) {
            throw new AssertionError("not signed in: " + member);
        }
        return token;
    }
}
