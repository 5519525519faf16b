package app.dispatch3;

/**
 * {@link AuthCallback#onError(AuthResult)} で使用
 * {@link #idToken} は id_token
 */
public final class TokenResult extends BaseResult
{

    /**
     * May be null when the token response had no id_token.
     */
    public final String idToken;


    public TokenResult(TokenResultBuilder builder)
    {
        super(builder.response);
        this.idToken = builder.idToken;
    }

}
