package http;

import java.io.IOException;
import java.io.StringWriter;

import org.simpleframework.xml.core.Persister;

import app.interceptor.RequestCallback;

/**
 * A request callback that takes the response as XML text: the parsed result is written back to
 * XML, and an error code or a result that can't be written arrives as an IOException.
 */
public abstract class HttpCallback implements RequestCallback {
    public abstract void onSuccess(String responseBody);

    public abstract void onFailure(IOException e);

    @Override
    public void onError(int code) {
        onFailure(new IOException("request failed: " + code));
    }

    @Override
    public void onStart2() {
    }

    @Override
    public void onSuccess(Object result) {
        if (result == null) {
            onFailure(new IOException("no response"));
            return;
        }
        StringWriter body = new StringWriter();
        try {
            new Persister().write(result, body);
        } catch (Exception e) {
            onFailure(new IOException(e));
            return;
        }
        onSuccess(body.toString());
    }
}
