/*
 * Result AuthTask builds when the cert-keys call returns an HttpResponse.
 */
package app.dispatch3;

import http.HttpResponse;

public final class FailureResult extends BaseResult
{

    public FailureResult(HttpResponse response)
    {
        super(response);
    }

}
