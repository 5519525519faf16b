/*
 * Result accepting any AuthResponse; it skips BaseResult's Date header check.
 */
package app.dispatch3;

import http.AuthResponse;

public final class SuccessResult extends AuthResult
{

    public SuccessResult(AuthResponse response)
    {
        super(response);
    }

}
