package net.Zenrorex.activity.guide;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import app.api.WeddingUtils;
import app.interceptor.RequestCallback;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import net.Zenrorex.dto.ws.MemberDandoriWizardResults;
import net.Zenrorex.preference.DandoriPreference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import standin.SignIn;
import standin.StartApp;

/** J11: the planning top shows the signed-in member's nickname and wedding day from the planning wizard. */
@RunWith(StartApp.DeviceRunner.class)
@Config(application = net.Zenrorex.ZexyApplication.class)
public class MyDandoriActivityTest {

    private static void await(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 5000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
        assertTrue(done.getAsBoolean());
    }

    @Test
    public void theMembersNicknameAndWeddingDayHeadThePlanning() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        SignIn.member(app, "M0000001", "hanako");
        // after the login page, the app keeps the member's planning wizard (MemberRegisterCallback)
        WeddingUtils.requestWithToken(app, new RequestCallback() {
            @Override
            public void onStart2() {
            }

            @Override
            public void onError(int code) {
            }

            @Override
            public void onSuccess(Object results) {
                WeddingUtils.saveWizardResults(app, (MemberDandoriWizardResults) results);
            }
        });
        await(() -> new DandoriPreference(app).myName != null);
        MyDandoriActivity activity = Robolectric.buildActivity(MyDandoriActivity.class, new Intent(app, MyDandoriActivity.class)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("2027.5.15", activity.weddingDayView.getText().toString());
        assertTrue(activity.nicknameView.getText().toString().startsWith("はなこ"));
    }
}
