package standin;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.Parcel;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.robolectric.RuntimeEnvironment;

import net.Zenrorex.preference.EncryptionHallPreference;

/** What the job tests do between the app's steps: wait for its background work, sign in, read the screen. */
public final class JobRun {
    private JobRun() {
    }

    /** Runs the main looper (and the app's request threads) until the condition holds, 6 s at most. */
    public static boolean waitFor(BooleanSupplier condition) throws InterruptedException {
        for (long end = System.currentTimeMillis() + 6000; System.currentTimeMillis() < end; Thread.sleep(50)) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            if (condition.getAsBoolean()) {
                return true;
            }
        }
        return false;
    }

    /** Signs in on the server's login page and keeps the member id and token as the app does after it. */
    public static void signIn(String memberId, String password) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(System.getProperty("zexy.api.server") + "/entry/apLogin/").openConnection();
        connection.setDoOutput(true);
        try (OutputStream out = connection.getOutputStream()) {
            out.write(("memberId=" + memberId + "&password=" + password + "&format=json").getBytes(StandardCharsets.UTF_8));
        }
        String body;
        try (InputStream in = connection.getInputStream()) {
            body = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
        Matcher token = Pattern.compile("\"token\":\"(\\w+)\"").matcher(body);
        if (!token.find()) {
            throw new IllegalStateException(body);
        }
        EncryptionHallPreference member = new EncryptionHallPreference(RuntimeEnvironment.getApplication(), 0);
        member.userOrHanCode = memberId;
        member.token = token.group(1);
        member.commit();
    }

    /** The intent as the started activity gets it from the system: its extras written to a parcel and read back. */
    public static Intent delivered(Intent intent) {
        Parcel parcel = Parcel.obtain();
        try {
            intent.writeToParcel(parcel, 0);
            parcel.setDataPosition(0);
            return Intent.CREATOR.createFromParcel(parcel);
        } finally {
            parcel.recycle();
        }
    }

    /** The texts the user sees under the view. */
    public static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        if (view.isShown() && view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return texts;
    }
}
