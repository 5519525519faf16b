/*
 * Mutable holder copied by SessionResult; unset fields stay null or false.
 */
package app.dispatch3;

import http.HttpBody;

public final class SessionResultBuilder
{

    public HttpBody response;
    public boolean autoLogin;
    public boolean newRegistFlag;

}
