package http;

import android.content.Context;
import android.content.SharedPreferences;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Base of the app's SharedPreferences classes: a subclass names its file (getPreferenceName), reads
 * its fields from it (load) and writes them back (save(Editor)). reload() fills the fields from the
 * file; save(), persist(), commit() and flush() write them to it. Also the base of the sign-in
 * HTTP requests: their URL, params and headers.
 */
public class RequestBase {

    /** The context whose SharedPreferences file is read and written. */
    public Context context;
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

    /** Name of the SharedPreferences file. */
    public String getPreferenceName() {
        return null;
    }

    /** Reads the fields from the file. */
    public void load(SharedPreferences preferences) {
    }

    /** Puts the fields into the editor. */
    public void save(SharedPreferences.Editor editor) {
    }

    private SharedPreferences getPreferences() {
        return context.getSharedPreferences(getPreferenceName(), Context.MODE_PRIVATE);
    }

    public void reload() {
        load(getPreferences());
    }

    public void save() {
        SharedPreferences.Editor editor = getPreferences().edit();
        save(editor);
        editor.apply();
    }

    public void persist() {
        save();
    }

    public void commit() {
        save();
    }

    public void flush() {
        save();
    }

    /** The result of a request that ended in an exception before any reply: it reaches onRedirect. */
    public static app.dispatch3.AuthResult errorResult(Exception exception) {
        return new app.dispatch3.SuccessResult(new HttpError(exception));
    }

    /** Reads a reply's body as UTF-8 text. */
    protected static String readStream(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toString("UTF-8");
    }
}
