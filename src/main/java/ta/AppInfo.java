package ta;

import app.interceptor.CancelCheck;

/**
 * The status check of a web API request: any answer below 500 goes on to the parser, which tells
 * an error element from a result.
 */
public final class AppInfo implements CancelCheck {
    public final int kind;

    public AppInfo(int kind) {
        this.kind = kind;
    }

    @Override
    public boolean isRetryable(int code) {
        return code >= 200 && code < 500;
    }
}
