/*
 * Completes a suspended call from request callbacks, and each method resumes the stored
 * continuation. onError resumes it with a failure built by DescriptorKind.createFailure around a
 * ZexyApiErrorException that carries the error code. onStart2 does the same with a
 * ZexyApiCancelledException. For these two methods every branch behaves alike. A Kotlin
 * continuation is meant to be resumed only once, so only one of the three methods should run per
 * instance.
 */
package app.callbacks3;

import kotlin.coroutines.Continuation;
import app.interceptor.RequestCallback;

import com.google.android.gms.internal.measurement.DescriptorKind;

import net.Zenrorex.dto.ws.MovieDalnoFenResults;
import net.Zenrorex.dto.ws.MovieManifestsResults;
import net.Zenrorex.exception.ZexyApiException;

/**
 * Bridges RequestCallback to a suspended Continuation. The branch only changes how onSuccess treats
 * the result: 0 passes it through as is, 1 expects MovieManifestsResults, and any other value
 * expects MovieDalnoFenResults. A result of the wrong type throws ClassCastException before the
 * continuation is resumed.
 */
public final class ApiCallback implements RequestCallback {
    /**
     * Selects the cast in onSuccess; it has no effect on onError or onStart2.
     */
    public final int branch;
    /**
     * Resumed by every callback method, either with the result or with a failure value.
     */
    public final Continuation continuation;

    public ApiCallback(Continuation continuation, int branch) {
        this.branch = branch;
        this.continuation = continuation;
    }

    @Override // app.interceptor.RequestCallback
    public final void onError(int errorCode) {
        switch (this.branch) {
            case 0: {
                int defaultCode = ZexyApiException.defaultCode;
                Continuation target = this.continuation;
                Object failure = DescriptorKind.createFailure(new ZexyApiException.ZexyApiErrorException(errorCode));
                target.resumeWith(failure);
                break;
            }
            case 1: {
                Continuation target = this.continuation;
                int defaultCode = ZexyApiException.defaultCode;
                Object failure = DescriptorKind.createFailure(new ZexyApiException.ZexyApiErrorException(errorCode));
                target.resumeWith(failure);
                break;
            }
            default: {
                Continuation target = this.continuation;
                int defaultCode = ZexyApiException.defaultCode;
                Object failure = DescriptorKind.createFailure(new ZexyApiException.ZexyApiErrorException(errorCode));
                target.resumeWith(failure);
                break;
            }
        }
    }

    @Override // app.interceptor.RequestCallback
    public final void onStart2() {
        switch (this.branch) {
            case 0: {
                Continuation target = this.continuation;
                int defaultCode = ZexyApiException.defaultCode;
                Object failure = DescriptorKind.createFailure(new ZexyApiException.ZexyApiCancelledException());
                target.resumeWith(failure);
                break;
            }
            case 1: {
                Continuation target = this.continuation;
                int defaultCode = ZexyApiException.defaultCode;
                Object failure = DescriptorKind.createFailure(new ZexyApiException.ZexyApiCancelledException());
                target.resumeWith(failure);
                break;
            }
            default: {
                Continuation target = this.continuation;
                int defaultCode = ZexyApiException.defaultCode;
                Object failure = DescriptorKind.createFailure(new ZexyApiException.ZexyApiCancelledException());
                target.resumeWith(failure);
                break;
            }
        }
    }

    @Override // app.interceptor.RequestCallback
    public final void onSuccess(Object obj) {
        int i = this.branch;
        Continuation target = this.continuation;
        switch (i) {
            case 0:
                target.resumeWith(obj);
                break;
            case 1:
                MovieManifestsResults movieManifestsResults = (MovieManifestsResults) obj;
                target.resumeWith(movieManifestsResults);
                break;
            default:
                MovieDalnoFenResults movieDalnoFenResults = (MovieDalnoFenResults) obj;
                target.resumeWith(movieDalnoFenResults);
                break;
        }
    }
}
