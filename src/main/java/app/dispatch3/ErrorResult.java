package app.dispatch3;

import http.HttpResponse;

/**
 * {@link AuthCallback#onCancel(AuthResult)} で使用
 * {@link #message} にはレスポンスの error の値が含まれる
 */
public final class ErrorResult extends BaseResult
{

    /**
     * Holds the body's "error" value, or "" when the body is not JSON or lacks that key.
     */
    public final String message;


    public ErrorResult(HttpResponse response, String message)
    {
        super(response);
        this.message = message;
    }

}
