/*
 * Runs fingerprint authentication through FingerprintManager on a screen with a hint text and a
 * cancel button. onCreate builds a FingerprintSession with the manager, a key holder, a loader and
 * this activity, then lets it read the intent and saved state. Each onResume starts a fresh sensor
 * session unless the session has finished, and each onPause cancels it, so the sensor listens only
 * while the screen is in front. Sensor results go to the session through FingerprintAuthCallback,
 * and showError shows failures in the hint text. finish releases the session and onDestroy
 * detaches this activity.
 */
package jp.co.prilelor.ridsso.view.fingerprint;

import app.dispatch.MultiTypeHolder;

import app.clicks.ClickDispatcher;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Bundle;
import android.os.CancellationSignal;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import app.area.AreaCodeLoader;

import java.security.KeyStoreException;

import fingerprint.FingerprintFinishTask;
import fingerprint.FingerprintAuthCallback;
import fingerprint.FingerprintSession;

import compat.ColorResources;

import net.Zenrorex.R;

import info.AppInfo;

/**
 * Activity to Fingerprint Authentication.
 */
@SuppressLint("Registered")
@TargetApi(23)
public class RSOFingerprintActivity extends AppCompatActivity {

    public static final int NO_RESULT = Activity.RESULT_CANCELED;

    public FingerprintSession controller;

    // UI
    public TextView hintText;

    /**
     * Does nothing while the hint view is missing, and then the task is not scheduled either.
     */
    public final void showError(CharSequence error, FingerprintFinishTask task) {
        if (hintText == null) {
            return;
        }
        hintText.setText(error);
        hintText.setTextColor(getColor(R.color.ridsso_fingerprint_authenticate_error_text));
        if (task != null) {
            // The task runs on the UI thread 1500 ms after the error text is shown, so the message
            // stays readable first.
            hintText.postDelayed(task, 1500);
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.ridsso_activity_fingerprint);

        FingerprintSession session = new FingerprintSession(this);
        session.fingerprintManager = (FingerprintManager) getSystemService("fingerprint");
        session.keyHolder = new MultiTypeHolder(26);
        session.loader = new AreaCodeLoader(getApplicationContext(), false);
        new AppInfo(13);
        session.activity3 = this;
        controller = session;
        session.handleIntent(getIntent(), savedInstanceState);

        setTitle(R.string.ridsso_fingerprint_actionbar_title);
        hintText = (TextView) findViewById(R.id.ridsso_fingerprint_hint_text);

        final View cancel = (Button) findViewById(R.id.ridsso_fingerprint_cancel_button);
        if (cancel != null) {
            cancel.setOnClickListener(new ClickDispatcher(9, this));
        }
    }

    @Override
    public final void onSaveInstanceState(Bundle savedInstanceState) {
        super.onSaveInstanceState(savedInstanceState);
        savedInstanceState.putBoolean("validateOneTimeToken", controller.validateOneTimeToken);
    }

    @Override
    public final void onResume() {
        super.onResume();
        FingerprintSession session = this.controller;
        // A finished session does not restart the sensor when the screen comes back.
        if (session.isFinished()) {
            return;
        }
        // The key pair is checked only when an auth response exists; a missing key or a keystore
        // error both fail with code 6.
        if (session.authResponse != null) {
            try {
                if (!session.keyHolder.hasKeyPair()) {
                    session.fail(6, "Not available create IdToken. Cause, not exist key.");
                    return;
                }
            } catch (IllegalStateException | KeyStoreException e) {
                session.fail(6, e.getMessage());
                return;
            }
        }
        Context applicationContext = session.activity3.getApplicationContext();
        if (applicationContext != null
                && ColorResources.checkSelfPermission(applicationContext, "android.permission.USE_FINGERPRINT") == 0) {
            FingerprintManager fingerprintManager = (FingerprintManager) applicationContext.getSystemService("fingerprint");
            if (fingerprintManager != null && fingerprintManager.isHardwareDetected() && fingerprintManager.hasEnrolledFingerprints()) {
                // A cancelled signal cannot be reused, so each resume makes a new one and stores
                // it for onPause to cancel.
                CancellationSignal signal = session.cancellationSignal = new CancellationSignal();
                // No CryptoObject, flags 0 and a null handler, so callbacks arrive on the main
                // looper; it calls the manager stored in the session in onCreate.
                session.fingerprintManager.authenticate(null, signal, 0, new FingerprintAuthCallback(session), null);
                return;
            }
        }
        // Reached when the context is missing, permission is denied, or there is no hardware or
        // enrolled fingerprint.
        session.complete(null);
    }

    @Override
    public final void onPause() {
        super.onPause();
        FingerprintSession session = this.controller;
        CancellationSignal signal = session.cancellationSignal;
        if (signal == null) {
            return;
        }
        // Clearing the field after cancelling makes a second onPause return early.
        signal.cancel();
        session.cancellationSignal = null;
    }

    @Override
    public final void onBackPressed() {
        // The session completes with null before super.onBackPressed closes the activity.
        controller.complete(null);
        super.onBackPressed();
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
        controller.activity3 = null;
    }

}
