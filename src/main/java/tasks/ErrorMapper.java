package tasks;

import android.accounts.AuthenticatorException;
import android.accounts.OperationCanceledException;

import java.io.IOException;

/**
 * Turns the error code of a sign-on flow into the exception an account-manager caller expects.
 */
public final class ErrorMapper {
    private ErrorMapper() {
    }

    public static Throwable toThrowable(int code) {
        switch (code) {
            case 3:
                return new IOException("network error");
            case 4:
                return new OperationCanceledException("canceled");
            case 7:
                return new IllegalArgumentException("bad arguments");
            default:
                return new AuthenticatorException("error code " + code);
        }
    }
}
