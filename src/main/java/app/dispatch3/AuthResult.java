/*
 * Base of the task results; keeps the response it was built from in a final field.
 */
package app.dispatch3;

import http.AuthResponse;

/**
 * 認可リクエストのレスポンス
 * {@link http.AuthResponse}
 */
public abstract class AuthResult
{

    public final AuthResponse response;


    public AuthResult(AuthResponse response)
    {
        this.response = response;
    }

}
