/*
 * Result copying autoLogin and newRegistFlag from a SessionResultBuilder, whose response goes to
 * the base class.
 */
package app.dispatch3;

public final class SessionResult extends BaseResult
{

    public final boolean autoLogin;
    public final boolean newRegistFlag;


    public SessionResult(SessionResultBuilder builder)
    {
        super(builder.response);
        this.autoLogin = builder.autoLogin;
        this.newRegistFlag = builder.newRegistFlag;
    }

}
