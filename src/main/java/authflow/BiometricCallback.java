package authflow;

import android.annotation.TargetApi;
import android.hardware.biometrics.BiometricPrompt;

/**
 * Ends a biometric flow: a recognized user completes it with the biometric AMR, a final error
 * completes it without one. A rejected attempt leaves the prompt open.
 */
@TargetApi(28)
public final class BiometricCallback extends BiometricPrompt.AuthenticationCallback {
    public final BiometricFlow flow;

    public BiometricCallback(BiometricFlow flow) {
        this.flow = flow;
    }

    @Override
    public void onAuthenticationSucceeded(BiometricPrompt.AuthenticationResult result) {
        if (!flow.isFinished()) {
            flow.complete("urn:recruit:amr:biometric");
        }
    }

    @Override
    public void onAuthenticationError(int errorCode, CharSequence errString) {
        if (!flow.isFinished()) {
            flow.complete(null);
        }
    }
}
