package authenticator;

import android.content.Context;

import app.params.TrackSelectionPreset;
import app.util2.DeepLinkRule;

/**
 * Base of the authenticator's steps: a DeepLinkRule built on a context, holding that context and a
 * main-thread handler. The rule operations do not apply to a step.
 */
public abstract class AuthenticatorStep extends DeepLinkRule implements AuthStep {

    public AuthenticatorStep(Context context) {
        super(context);
    }

    @Override
    public void run() {
        throw new UnsupportedOperationException();
    }

    @Override
    public String resolve() {
        throw new UnsupportedOperationException();
    }

    @Override
    public void handle(TrackSelectionPreset preset) {
        throw new UnsupportedOperationException();
    }
}
