/*
 * Confirms the user's screen lock through the system credential screen and reports the outcome to
 * a BiometricFlow. With no secure keyguard it finishes at once and no flow is created. Otherwise
 * onCreate wires the flow with a ResponseHandler whose target is this activity, then uses the
 * "ridssopref" preferences flag key_screen_lock_launch so a second confirmation screen is not
 * opened while one is marked as launched. onActivityResult turns the result code into the flow's
 * completion value.
 */
package jp.co.prilelor.ridsso.view.screenlock;

import app.dispatch.MultiTypeHolder;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.KeyguardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import app.area.AreaCodeLoader;

import com.google.android.gms.internal.measurement.DescriptorKind;

import authflow.BiometricFlow;

import info.AppInfo;

import net.Zenrorex.R;

import app.dispatch4.ResponseHandler;

/**
 * Activity for screen lock.
 */
@TargetApi(21)
public class RSOScreenLockActivity extends AppCompatActivity {

    public static final int NO_RESULT = Activity.RESULT_CANCELED;

    public BiometricFlow controller;

    @Override
    public final void finish() {
        // The controller is still null when onCreate finished early for lack of a secure keyguard,
        // hence the check.
        super.finish();
        if (controller != null) {
            controller.release();
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Set transparent UI
        setContentView(R.layout.ridsso_activity_blank);
        getWindow().setLayout(0, 0);

        KeyguardManager keyguardManager = (KeyguardManager) this.getSystemService("keyguard");
        // A null manager or no secure lock ends the activity before any flow is built.
        if (keyguardManager == null || !keyguardManager.isKeyguardSecure()) {
            // キーガード(スクリーンロック)が設定されていない場合は処理を終える。
            finish();
            return;
        }

        BiometricFlow flow = new BiometricFlow(this, 1);
        ResponseHandler handler = new ResponseHandler();
        handler.target = this;
        flow.host = handler;
        flow.keyHolder = new MultiTypeHolder(26);
        flow.loader = new AreaCodeLoader(getApplicationContext(), false);
        new AppInfo(13);
        flow.attachment = this;
        controller = flow;
        flow.handleIntent(getIntent(), savedInstanceState);

        BiometricFlow current = controller;
        ResponseHandler responseHandler = (ResponseHandler) current.host;
        boolean launched = ((RSOScreenLockActivity) responseHandler.target).getSharedPreferences("ridssopref", Context.MODE_PRIVATE)
                .getBoolean("key_screen_lock_launch", false);
        Context context = (RSOScreenLockActivity) responseHandler.target;
        // When the flag is already true, the flow completes with null instead of opening another
        // confirmation screen.
        if (launched) {
            current.complete(null);
            return;
        }
        if (context.getSharedPreferences("ridssopref", Context.MODE_PRIVATE).getBoolean("key_screen_lock_authenticator_finish", false)) {
            context.getSharedPreferences("ridssopref", Context.MODE_PRIVATE).edit().remove("key_screen_lock_authenticator_finish")
                    .apply();
        }
        // The flag is written before starting the screen so that a later onCreate sees it.
        context.getSharedPreferences("ridssopref", Context.MODE_PRIVATE).edit().putBoolean("key_screen_lock_launch", true).apply();
        // Null title and description leave the system's default texts; a null intent means no
        // confirmation can be shown, so the activity finishes.
        Intent intent = keyguardManager.createConfirmDeviceCredentialIntent(null, null);
        if (intent != null) {
            startActivityForResult(intent, 1000);
            return;
        }
        finish();
    }

    @Override
    public final void onSaveInstanceState(Bundle savedInstanceState) {
        super.onSaveInstanceState(savedInstanceState);
        savedInstanceState.putBoolean("validateOneTimeToken", controller.validateOneTimeToken);
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Results for other request codes are ignored.
        if (1000 != requestCode) {
            return;
        }

        BiometricFlow current = controller;
        // Only RESULT_OK completes with the screen lock value; any other code, such as
        // RESULT_CANCELED, completes with null.
        if (Activity.RESULT_OK == resultCode) {
            // スクリーンロック認証成功。
            current.complete("urn:recruit:amr:screenlock");
        } else {
            // スクリーンロック認証失敗。
            current.complete(null);
        }

        // Runs after both outcomes and passes the launch flag's key to removeSignInValue.
        DescriptorKind.removeSignInValue((RSOScreenLockActivity) ((ResponseHandler) current.host).target, "key_screen_lock_launch");
    }

}
