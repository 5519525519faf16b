/*
 * Result that only wraps an HttpResponse, adding no fields of its own.
 */
package app.dispatch3;

import http.HttpResponse;

public final class RedirectResult extends BaseResult
{

    public RedirectResult(HttpResponse response)
    {
        super(response);
    }

}
