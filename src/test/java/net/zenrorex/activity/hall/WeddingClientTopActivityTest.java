package net.Zenrorex.activity.hall;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.activity.ComponentActivity;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import app.launch2.ScreenLauncher;
import gyoshu.GyoshuType;
import net.Zenrorex.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import standin.StartApp;

@RunWith(StartApp.DeviceRunner.class)
@Config(application = net.Zenrorex.ZexyApplication.class)
public class WeddingClientTopActivityTest {

    @Test
    public void opensHallTopFromLauncher() throws Exception {
        Runtime.getRuntime().addShutdownHook(new Thread(() -> { for (java.util.Map.Entry<Thread, StackTraceElement[]> e : Thread.getAllStackTraces().entrySet()) { String st = java.util.Arrays.toString(e.getValue()); if (st.contains("exit") || st.contains("halt")) System.out.println("EXIT " + e.getKey() + st); } }));
        ComponentActivity src = Robolectric.buildActivity(ComponentActivity.class).setup().get();
        ScreenLauncher launcher = new ScreenLauncher(src, GyoshuType.WEDDING, "7770000101");
        launcher.launch().launch();
        Intent intent = shadowOf(src).getNextStartedActivity();
        Thread.setDefaultUncaughtExceptionHandler((t, e) -> e.printStackTrace(System.out));
        WeddingClientTopActivity top = Robolectric.buildActivity(WeddingClientTopActivity.class, intent).setup().get();
        waitFor(() -> false, 4000);
        android.view.View root = top.getWindow().getDecorView();
        dump(root, 0);
    }

    static void dump(android.view.View v, int d) {
        if (v.getVisibility() != android.view.View.VISIBLE) return;
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) System.out.println("TV " + v.getResources().getResourceEntryName(v.getId() == -1 ? android.R.id.empty : v.getId()) + ": " + ((TextView) v).getText());
        if (v instanceof android.view.ViewGroup) for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) dump(((android.view.ViewGroup) v).getChildAt(i), d + 1);
    }

    static void waitFor(BooleanSupplier done, long ms) throws InterruptedException {
        long end = System.currentTimeMillis() + ms;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(50);
        }
    }
}
