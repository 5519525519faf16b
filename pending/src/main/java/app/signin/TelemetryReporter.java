/*
 * When a task completes, builds a MethodInvocation record and posts it to the ApiManager's handler
 * as message 18. It looks up the session for its key, needs the session's client to be a g_2,
 * combines the root configuration with the client's connection configuration, and maps the task
 * outcome to status and error codes. Timing is added only for a positive start timestamp and only
 * when the configurations allow it. findTelemetryConfig decides whether this client id may be
 * reported at all.
 */
package app.signin;

import android.os.Handler;
import android.os.SystemClock;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.internal.ConnectionTelemetryConfiguration;
import com.google.android.gms.common.internal.MethodInvocation;
import com.google.android.gms.common.internal.RootTelemetryConfiguration;
import com.google.android.gms.common.internal.g_2;
import com.google.android.gms.common.internal.n_2;
import com.google.android.gms.tasks.Task;

import v9.CompletionListener;
import v9.ServiceHelper;

// 回報方法呼叫的遙測資料
public final class TelemetryReporter implements CompletionListener {
    public final ApiManager client;
    public final int clientId;
    public final ClientApiKey apiKey;
    /**
     * A timestamp of zero or less turns timing off. elapsedBase is subtracted from
     * SystemClock.elapsedRealtime() to get the duration.
     */
    public final long timestamp;
    public final long elapsedBase;

    public TelemetryReporter(ApiManager client, int clientId, ClientApiKey apiKey, long timestamp, long elapsedBase) {
        this.client = client;
        this.clientId = clientId;
        this.apiKey = apiKey;
        this.timestamp = timestamp;
        this.elapsedBase = elapsedBase;
    }

    /**
     * Returns the client's connection configuration only when its b is true, the id passes the
     * lists, and the session's invocationCount is below x; otherwise it returns null. A non-null
     * allowed list must contain the id, for example allowed {3,7} with id 5 gives null. Without an
     * allowed list, the denied list excludes matching ids.
     */
    public static ConnectionTelemetryConfiguration findTelemetryConfig(ClientSession session, g_2 gmsClient, int i) {
        int[] denied;
        ConnectionTelemetryConfiguration telemetryConfiguration = gmsClient.getTelemetryConfiguration();
        if (telemetryConfiguration != null && telemetryConfiguration.b) {
            int[] allowed = telemetryConfiguration.d;
            int i2 = 0;
            if (allowed != null) {
                while (true) {
                    if (i2 >= allowed.length) {
                        return null;
                    }
                    if (allowed[i2] == i) {
                        break;
                    }
                    i2++;
                }
            } else if (!(telemetryConfiguration.y == null || (denied = telemetryConfiguration.y) == null)) {
                int i3 = 0;
                while (true) {
                    if (i3 >= denied.length) {
                        break;
                    } else if (denied[i3] == i) {
                        return null;
                    } else {
                        i3++;
                    }
                }
            }
            // Example: x = 2 with invocationCount 2 returns null.
            if (session.invocationCount < telemetryConfiguration.x) {
                return telemetryConfiguration;
            }
        }
        return null;
    }

    @Override
    public final void onComplete(Task task) {
        // Nothing is reported when telemetry is off, or when a root config exists with b false.
        if (client.isTelemetryEnabled()) {
            RootTelemetryConfiguration rootConfig = (RootTelemetryConfiguration) n_2.c().a;
            if (rootConfig == null || rootConfig.b) {
                ApiManager manager = client;
                ClientApiKey key = apiKey;
                // Stays 100 when the task was cancelled, together with error code -1.
                int statusCode = 100;
                int connectionErrorCode;
                int version;
                int batchPeriod;
                int maxRecordPerMethod;
                ClientSession session = (ClientSession) manager.sessions.get(key);
                if (session != null && (session.client instanceof g_2)) {
                    g_2 gmsClient = (g_2) session.client;
                    long j = this.timestamp;
                    boolean z;
                    // Timing starts out enabled only for a positive timestamp.
                    if (j > 0) {
                        z = true;
                    } else {
                        z = false;
                    }
                    int gCoreServiceId = gmsClient.getGCoreServiceId();
                    if (rootConfig != null) {
                        // The root config can only turn timing off. It also supplies the batch
                        // period, the record limit and the version.
                        z &= rootConfig.c;
                        batchPeriod = rootConfig.d;
                        maxRecordPerMethod = rootConfig.x;
                        version = rootConfig.a;
                        // For a client that has connection info and is not connecting, the
                        // connection config sets timing and the record limit. A null config drops
                        // the report entirely.
                        if (gmsClient.hasConnectionInfo() && !gmsClient.isConnecting()) {
                            ConnectionTelemetryConfiguration telemetryConfig = findTelemetryConfig(session, gmsClient, this.clientId);
                            if (telemetryConfig == null) {
                                return;
                            }
                            // This replaces the root's c result rather than combining with it.
                            z = telemetryConfig.c && this.timestamp > 0;
                            maxRecordPerMethod = telemetryConfig.x;
                        }
                    } else {
                        // Defaults when there is no root config: version 0, 100 records, period
                        // 5000.
                        version = 0;
                        maxRecordPerMethod = 100;
                        batchPeriod = 5000;
                    }
                    int elapsed = -1;
                    // Success gives 0 and 0. An ApiException gives its status code and its
                    // connection error code, or -1 if there is none. Any other exception gives 101
                    // and -1.
                    if (task.k()) {
                        statusCode = 0;
                        connectionErrorCode = 0;
                    } else if (!((ServiceHelper) task).canceled) {
                        Exception e = task.h();
                        if (e instanceof ApiException) {
                            Status status = ((ApiException) e).a;
                            statusCode = status.a;
                            ConnectionResult connectionResult = status.d;
                            if (connectionResult != null) {
                                connectionErrorCode = connectionResult.b;
                            } else {
                                connectionErrorCode = -1;
                            }
                        } else {
                            statusCode = 101;
                            connectionErrorCode = -1;
                        }
                    } else {
                        connectionErrorCode = -1;
                    }
                    long currentTimeMillis;
                    long startTime;
                    if (z) {
                        startTime = this.timestamp;
                        long base = this.elapsedBase;
                        currentTimeMillis = System.currentTimeMillis();
                        // Duration is elapsedRealtime minus elapsedBase, narrowed to int; for
                        // example, base 1000 and now 1250 give 250. Without timing, start and end
                        // are 0 and elapsed stays -1.
                        elapsed = (int) (SystemClock.elapsedRealtime() - base);
                    } else {
                        startTime = 0;
                        currentTimeMillis = 0;
                    }
                    MethodInvocation invocation = new MethodInvocation(this.clientId, statusCode, connectionErrorCode, startTime, currentTimeMillis, null, null, gCoreServiceId, elapsed);
                    TelemetryEvent event = new TelemetryEvent(invocation, version, batchPeriod, maxRecordPerMethod);
                    Handler handler = client.handler;
                    // The event is processed on the manager's handler thread, not here.
                    handler.sendMessage(handler.obtainMessage(18, event));
                }
            }
        }
    }
}
