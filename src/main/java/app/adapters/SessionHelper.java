package app.adapters;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executor;

import app.callback3.ResultCallback;
import net.Zenrorex.activity.hall.TaskDispatchRunnable;

/**
 * Carries one request's result to its listener, by kind. Kind 3 posts the result or the failure
 * to the listener on the given executor; kind 28 holds the sign-in service's optional parameters;
 * kind 29 holds one queued background work item.
 */
public class SessionHelper {
    public final int kind;
    public Object owner;
    public Object executor;
    public Object callback;
    public Object listener;
    public Object resultCallback;
    public Object queue;
    public Object item;
    public boolean flag;
    /** The result callback a view model hooks on and off (kind 3). */
    public Object delegate;
    /** The running cluster sync (kind 11). */
    public kotlinx.coroutines.Job job;

    // sign-in options (kind 28)
    public String redirectUri;
    public ArrayList<String> externalBrowserTargets;
    public Object clientId;
    public Object scopes;

    /** Where the hall top's state is saved from (the view model's repository role). */
    public final kotlinx.coroutines.CoroutineDispatcher dispatcher = kotlinx.coroutines.Dispatchers.getIO();

    /**
     * Saves a hall top's state (cluster, report format, flags) for its client in client_top_state,
     * replacing the client's earlier row; at 100 rows the oldest is dropped first.
     */
    public void saveClientTopInfo(net.Zenrorex.dto.hall.ClientTopInfo info) {
        android.content.ContentResolver resolver = net.Zenrorex.ZexyApplication.getInstance().getContentResolver();
        android.net.Uri uri = net.Zenrorex.ds.provider.ZexyContentProvider.CLIENT_TOP_STATE_URI;
        resolver.delete(uri, "client_code=?", new String[]{info.getClientCd()});
        try (android.database.Cursor cursor = resolver.query(uri, new String[]{"client_code"}, null, null, "updated_at ASC")) {
            if (cursor != null && cursor.getCount() >= 100 && cursor.moveToFirst()) {
                resolver.delete(uri, "client_code=?", new String[]{cursor.getString(0)});
            }
        }
        android.content.ContentValues values = new android.content.ContentValues();
        values.put("client_code", info.getClientCd());
        values.put("client_top_info", new com.google.gson.Gson().toJson(info));
        values.put("updated_at", info.getUpdateAt());
        resolver.insert(uri, values);
    }

    public SessionHelper(int kind) {
        this.kind = kind;
    }

    public SessionHelper(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
        this.executor = owner;
    }

    public SessionHelper(int kind, boolean flag) {
        this.kind = kind;
        this.flag = flag;
    }

    public SessionHelper(int kind, Object queue, Object item) {
        this.kind = kind;
        this.queue = queue;
        this.item = item;
    }

    public SessionHelper(Object owner, Object listener, int kind, boolean flag) {
        this.kind = kind;
        this.owner = owner;
        this.listener = listener;
        this.flag = flag;
    }

    public SessionHelper(Object callback) {
        this(0);
        this.callback = callback;
        this.resultCallback = callback;
    }

    private void post(int task, Object argument) {
        if (kind == 3) {
            // A cleared view model unhooks its delegate, and later results are dropped.
            resultCallback = delegate;
        } else if (resultCallback == null) {
            resultCallback = callback != null ? callback : listener;
        }
        Runnable runnable = new TaskDispatchRunnable(task, this, argument);
        if (executor instanceof Executor) {
            ((Executor) executor).execute(runnable);
        } else {
            runnable.run();
        }
    }

    /** Hands a successful result to the listener. */
    public void complete(Object result) {
        post(17, result);
    }

    public void postResult(Object result) {
        post(17, result);
    }

    /** Hands a failure to the listener. */
    public void fail(Exception error) {
        post(18, error);
    }

    public void postError(Exception error) {
        post(18, error);
    }

    /** A failed HTTP response reaches the listener as a failure. */
    public void onResponse(String url, int code, Throwable error, byte[] body, Map<String, List<String>> headers) {
        fail(error instanceof Exception ? (Exception) error : new Exception("HTTP " + code + " " + url, error));
    }

    /** Hands a result to every callback of the set. */
    public static void deliver(Collection<?> callbacks, Object result) {
        for (Object callback : new ArrayList<>(callbacks)) {
            ((ResultCallback) callback).onSuccess(result);
        }
    }
}
