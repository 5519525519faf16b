package app.accountflow;

/**
 * A step of the authenticator's add-account flow, handed on with the availability check.
 */
public interface AuthFlowListener {
}
