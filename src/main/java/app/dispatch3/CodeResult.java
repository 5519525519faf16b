/*
 * Result whose code is taken from the builder's idToken field.
 */
package app.dispatch3;

public final class CodeResult extends BaseResult
{

    public final String code;


    public CodeResult(TokenResultBuilder builder)
    {
        super(builder.response);
        this.code = builder.idToken;
    }

}
