/*
 * Mutable holder that AuthTask fills and the TokenResult and CodeResult constructors read.
 */
package app.dispatch3;

import http.HttpBody;

public final class TokenResultBuilder
{

    public HttpBody response;
    public String idToken; // or code

}
