package http;

import android.content.Context;
import android.content.SharedPreferences;

import app.dispatch3.AuthResult;
import app.dispatch3.SuccessResult;

/**
 * Base of the app's settings (one SharedPreferences file per subclass, read into and written from
 * its fields) and of the sign-in HTTP requests (URL, params, headers).
 */
public abstract class RequestBase {
    /** The Context a setting reads its file through. */
    public Object context;
    public Object url;
    public Object params;
    public Object headers;
    public Object source;
    public Object keyClient;
    public Object client;

    public RequestBase() {
    }

    public RequestBase(String url) {
        this.url = url;
    }

    public String getPreferenceName() {
        return null;
    }

    public void load(SharedPreferences preferences) {
    }

    public void save(SharedPreferences.Editor editor) {
    }

    private SharedPreferences preferences() {
        return ((Context) context).getSharedPreferences(getPreferenceName(), Context.MODE_PRIVATE);
    }

    /** Reads the fields again from the stored file. */
    public final void reload() {
        load(preferences());
    }

    /** Writes the fields; the file is written in the background. */
    public final void save() {
        SharedPreferences.Editor editor = preferences().edit();
        save(editor);
        editor.apply();
    }

    /** Writes the fields and waits until the file is written. */
    public final boolean commit() {
        SharedPreferences.Editor editor = preferences().edit();
        save(editor);
        return editor.commit();
    }

    /** A request that ended without a reply: the exception goes to the callback's redirect branch. */
    public static AuthResult errorResult(Exception e) {
        return new SuccessResult(new HttpError(e));
    }
}
