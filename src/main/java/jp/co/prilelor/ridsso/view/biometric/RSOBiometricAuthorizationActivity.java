/*
 * Runs biometric sign-in behind a zero-size window using the system BiometricPrompt. onCreate
 * wires a BiometricFlow with a loader, a key holder, a CancellationSignal and this activity as
 * host, then lets the flow read the intent and saved state. The prompt starts only while that
 * signal exists and is not cancelled, and its results go to the flow through BiometricCallback.
 * Back press completes the flow with null, finish releases it, and onDestroy detaches this
 * activity from it.
 */
package jp.co.prilelor.ridsso.view.biometric;

import app.dispatch.MultiTypeHolder;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.hardware.biometrics.BiometricManager;
import android.hardware.biometrics.BiometricPrompt;
import android.os.Bundle;
import android.os.CancellationSignal;

import androidx.appcompat.app.AppCompatActivity;

import app.area.AreaCodeLoader;

import guide.DialogClickListener;

import authflow.BiometricCallback;
import authflow.BiometricFlow;

import info.AppInfo;

import net.Zenrorex.R;

/**
 * Activity to Biometric Authorization.
 */
@TargetApi(29)
public class RSOBiometricAuthorizationActivity extends AppCompatActivity {

    public static final int NO_RESULT = Activity.RESULT_CANCELED;

    public BiometricFlow controller;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Set transparent UI
        setContentView(R.layout.ridsso_activity_blank);
        // Shrinks the window to zero size so that only the system prompt is visible.
        getWindow().setLayout(0, 0);

        BiometricFlow flow = new BiometricFlow(this, 0);
        flow.loader = new AreaCodeLoader(getApplicationContext(), false);
        flow.keyHolder = new MultiTypeHolder(26);
        new AppInfo(13);
        flow.attachment = new CancellationSignal();
        flow.host = this;
        controller = flow;
        // The flow gets the saved bundle too, which on recreation carries the flag stored in
        // onSaveInstanceState.
        flow.handleIntent(getIntent(), savedInstanceState);

        BiometricFlow current = controller;
        CancellationSignal signal = (CancellationSignal) current.attachment;
        if (signal != null && !signal.isCanceled()) {
            Context applicationContext = ((RSOBiometricAuthorizationActivity) current.host).getApplicationContext();
            BiometricManager biometricManager = (BiometricManager) applicationContext.getSystemService("biometric");
            // Without a BiometricManager no prompt can be built, so the flow completes with null
            // and onCreate stops here.
            if (biometricManager == null) {
                current.complete(null);
                return;
            }
            // The no-argument canAuthenticate returns BIOMETRIC_SUCCESS only when usable hardware
            // and enrolled biometrics exist.
            boolean canAuthenticate = biometricManager.canAuthenticate() == BiometricManager.BIOMETRIC_SUCCESS;
            BiometricPrompt.Builder builder = new BiometricPrompt.Builder(((RSOBiometricAuthorizationActivity) current.host)
                    .getApplicationContext())
                    .setTitle(applicationContext.getString(R.string.ridsso_fingerprint_actionbar_title))
                    .setConfirmationRequired(false);
            // With usable biometrics a cancel button is shown, otherwise the device credential is offered
            if (canAuthenticate) {
                // BiometricPrompt.Builder.build throws when there is neither a negative button nor
                // device credential allowed, so this branch needs the cancel button.
                builder.setNegativeButton(applicationContext.getString(android.R.string.cancel),
                        applicationContext.getMainExecutor(), new DialogClickListener(1, current)).setDeviceCredentialAllowed(false);
            } else {
                builder.setDeviceCredentialAllowed(true);
            }
            // Passing the flow's own signal lets the flow cancel the prompt, and the main executor
            // runs the callbacks on the UI thread.
            builder.build().authenticate((CancellationSignal) current.attachment, applicationContext.getMainExecutor(), new BiometricCallback(current));
        }
    }

    @Override
    public final void onSaveInstanceState(Bundle savedInstanceState) {
        super.onSaveInstanceState(savedInstanceState);
        savedInstanceState.putBoolean("validateOneTimeToken", controller.validateOneTimeToken);
    }

    @Override
    public final void onBackPressed() {
        // The default back handling is not run; the flow's complete(null) takes over the cancel.
        controller.complete(null);
    }

    @Override
    public final void finish() {
        // Releasing before super.finish covers every path that ends this activity.
        controller.release();
        super.finish();
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Drops the flow's reference so it does not hold a destroyed activity.
        controller.host = null;
    }

}
