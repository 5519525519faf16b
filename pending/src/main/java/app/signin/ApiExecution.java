/*
 * Adapts a CallBuilder into an ApiMethod: the features, flag and int go to the superclass, and
 * doExecute forwards the client and completion source to the builder's remoteCall.
 */
package app.signin;

import com.google.android.gms.common.Feature;
import com.google.android.gms.common.api.b_2;

import v9.CompletionSource;

public final class ApiExecution extends ApiMethod {
    public final CallBuilder delegate;

    public ApiExecution(CallBuilder builder, Feature[] featureArr, boolean z, int i) {
        super(featureArr, z, i);
        delegate = builder;
    }

    @Override
    public final void doExecute(b_2 googleApiClient, CompletionSource source) {
        delegate.remoteCall.accept(googleApiClient, source);
    }
}
