/*
 * Result wrapping an HttpResponse with no added fields; its headers are Date-checked.
 */
package app.dispatch3;

import http.HttpResponse;

public final class ConsentResult extends BaseResult
{

    public ConsentResult(HttpResponse response)
    {
        super(response);
    }

}
