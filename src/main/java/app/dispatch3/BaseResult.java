/*
 * Base for results built from an HttpBody or HttpResponse. Both constructors pass the response up
 * and run HttpAuthUtil.checkDateHeader on its headers, which does not alter construction.
 */
package app.dispatch3;

import http.HttpBody;
import http.HttpResponse;

public abstract class BaseResult extends AuthResult
{

    public BaseResult(HttpBody response)
    {
        super(response);
        HttpAuthUtil.checkDateHeader(response.headers);
    }

    public BaseResult(HttpResponse response)
    {
        super(response);
        HttpAuthUtil.checkDateHeader(response.headers);
    }

}
