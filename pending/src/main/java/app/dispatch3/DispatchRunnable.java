package app.dispatch3;

import android.app.Service;
import android.app.job.JobParameters;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteException;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.RemoteException;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.lifecycle.m0_2;
import androidx.lifecycle.n0_2;

import com.google.android.gms.cloudmessaging.CloudMessage;
import com.google.android.gms.internal.measurement.b_2;
import com.google.android.gms.internal.measurement.e0_2;
import com.google.android.gms.internal.measurement.zzd;
import com.google.android.gms.measurement.internal.zzaf;
import com.google.android.gms.measurement.internal.zzah;
import com.google.android.gms.measurement.internal.zzbe;
import com.google.android.gms.measurement.internal.zzbg;
import com.google.android.gms.measurement.internal.zzpl;
import com.google.android.gms.measurement.internal.zzr;
import com.google.android.material.appbar.AppBarLayout;

import java.net.MalformedURLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Objects;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicReference;

import net.Zenrorex.activity.hall.ClientExperienceListActivity;

import org.json.JSONException;
import org.json.JSONObject;

import app.adapters.AppState;
import app.adapters.BackoffState;
import app.adapters.ConfigStore;
import app.adapters.ConsentType;
import app.adapters.EventConverter;
import app.adapters.EventNames;
import app.adapters.JobFinisher;
import app.adapters.MeasurementDatabase;
import app.adapters.MeasurementEngine;
import app.adapters.MeasurementLog;
import app.adapters.MeasurementPrefs;
import app.adapters.MeasurementRuntime;
import app.adapters.MeasurementServiceApi;
import app.adapters.MeasurementUtils;
import app.adapters.QueuedBatch;
import app.adapters.ServiceBinder;
import app.adapters.ServiceClient;
import app.async.PendingTask;
import app.asyncutil.TaskHelper;
import app.behavior.OffsetBehavior;
import app.callback.CallbackRunnable;
import app.context.DispatcherKey;
import app.context.TaskContext;
import app.core.AppController;
import app.coroutines.Launcher;
import app.coroutines.LaunchTask;
import app.analytics.ClientLoadCounter;
import app.clip.TaggedDelegate;
import app.ees.FeedBackIdToken;
import net.zenrorex.font.FontLoadTask;
import net.zenrorex.font.ResultDispatcher;
import app.headers.HeaderSource;
import app.http.ErrorResponse;
import app.http.FailureResponse;
import app.http.HttpCall;
import http.HttpResponse;
import http.RequestBase;
import app.http.SuccessResponse;
import app.listener.LifecycleListener;
import app.messaging.MessagingExecutors;
import app.messaging.MessengerClient;
import app.messaging.MessengerRequest;
import app.post.PostRunnable;
import app.source.SourceHandle;

/**
 * One Runnable whose work is chosen by kind. What target, extra and argument hold, and their
 * types, depends on that kind, and a mismatch fails with ClassCastException.
 */
public final class DispatchRunnable
        implements Runnable {
    // Selects which task run() performs.
    public final int kind;
    public Object target;
    public Object extra;
    public Object argument;

    @Override
    public final void run() {
        try {
            switch (kind) {
                case 0: {
                    RequestBase request = (DiscoveryRequest) ((AppController) argument).request;
                    String url = (String) request.url;
                    HttpCall call = new HttpCall(url, 0);
                    // The header map is created empty, and only when a header source is present.
                    if ((HeaderSource) request.headerSource != null) {
                        call.headers = new HashMap<>();
                    }
                    AuthResult result;
                    try {
                        HttpResponse response = call.execute();
                        if (response instanceof FailureResponse) {
                            result = new FailureResult((FailureResponse) response);
                        } else if (response instanceof ErrorResponse) {
                            result = new ErrorResult((ErrorResponse) response);
                        } else if (response instanceof SuccessResponse) {
                            SuccessResponse success = (SuccessResponse) response;
                            String body = success.body;
                            if (TextUtils.isEmpty(body)) {
                                result = RequestBase.failure(new IllegalStateException("Empty response body."));
                            } else {
                                JSONObject object = new JSONObject(body);
                                // Collect the required fields missing from the response
                                ArrayList<RequiredField> list = new ArrayList<>();
                                // Only the first entry of RequiredField.ALL is checked. Any listed
                                // missing field fails the whole result and is named in the
                                // message.
                                RequiredField field = RequiredField.ALL[0];
                                if (!object.has(field.name())) {
                                    list.add(field);
                                }
                                if (list.size() > 0) {
                                    result = RequestBase.failure(new IllegalStateException("Empty response require param. " + list));
                                } else {
                                    IssuerConfig config = new IssuerConfig();
                                    config.response = success;
                                    // A missing "issuer" throws JSONException, which becomes a
                                    // failure result below.
                                    config.issuer = object.getString("issuer");
                                    result = new SuccessResult(config);
                                }
                            }
                        } else {
                            result = RequestBase.failure(new IllegalStateException("unknown http response..."));
                        }
                    } catch (MalformedURLException | JSONException e) {
                        // Only these two exceptions become failure results. Anything else
                        // propagates out of run().
                        result = RequestBase.failure(e);
                    }
                    // The result is handed over through target. The posted runnable reads it on
                    // the handler's thread, which is the main looper when built from an
                    // AppController.
                    target = result;
                    ((Handler) extra).post(new PostRunnable(6, this));
                    break;
                }
                case 1: {
                    FontLoadTask fontLoadTask = (FontLoadTask) target;
                    Object obj = null;
                    try {
                        // Any failure is swallowed, so the dispatcher then receives null on the
                        // handler's thread.
                        obj = fontLoadTask.call();
                    } catch (Exception ignore) {
                    }
                    ResultDispatcher fontResultDispatcher = (ResultDispatcher) argument;
                    ((Handler) extra).post(new CallbackRunnable(6, fontResultDispatcher, obj));
                    break;
                }
                case 2: {
                    LaunchTask aCompletableFuture = (LaunchTask) target;
                    try {
                        TaskContext futureResult = aCompletableFuture.context.plus(DispatcherKey.DEFAULT);
                        SourceHandle lifecycleOwner = (SourceHandle) extra;
                        m0_2 futureForce = (m0_2) argument;
                        Launcher.launch(futureResult, new n0_2(lifecycleOwner,
                                aCompletableFuture, futureForce, null, 2));
                        // Returns once the launch is queued. Only a throw while building or
                        // launching marks the task failed.
                        return;
                    } catch (Throwable ex) {
                        aCompletableFuture.fail(ex);
                    }
                    break;
                }
                case 3: {
                    ClientExperienceListActivity proView = (ClientExperienceListActivity) argument;
                    int leftCord = ((View) target).getLeft();
                    int imageWidth = proView.screenWidth - ((ImageView) extra).getWidth();
                    // Division binds first, so this is left - (screenWidth - imageWidth) / 2,
                    // which centres the view. Example: left 500, screen 1080, image width 280
                    // gives 500 - 400 = 100. A view near the start gives a negative value.
                    int finalValue = leftCord - imageWidth / 2;
                    proView.scrollView.smoothScrollTo(finalValue, 0);
                    break;
                }
                case 4: {
                    zzr metadata = (zzr) extra;
                    MeasurementEngine engine = ((ServiceBinder) argument).engine;
                    engine.prepare();
                    // A null value means the conditional property is cleared instead of saved.
                    if (((zzah) target).c.y() == null) {
                        engine.clearConditionalProperty((zzah) target, metadata);
                    } else {
                        engine.saveConditionalProperty((zzah) target, metadata);
                    }
                    break;
                }
                case 5: {
                    zzbg mEv = (zzbg) target;
                    zzr metadata = (zzr) extra;
                    ServiceBinder binder = (ServiceBinder) argument;
                    MeasurementEngine engine = binder.engine;
                    // A _cmp event whose _cis is "referrer broadcast" or "referrer API" is renamed
                    // to _cmpx with the same params, c and d. The EES step below sees the renamed
                    // event.
                    if ("_cmp".equals(mEv.a)) {
                        zzbe params = mEv.b;
                        if (params != null && params.a.size() != 0) {
                            String string = params.a.getString("_cis");
                            if ("referrer broadcast".equals(string) || "referrer API".equals(string)) {
                                engine.log().info.messageWithValue(mEv.toString(), "Event has been filtered ");
                                mEv = new zzbg("_cmpx", params, mEv.c, mEv.d);
                            }
                        }
                    }
                    // Try to send the event to ees ( if available )
                    String eventName = mEv.a;
                    ConfigStore configStore = engine.configStore;
                    EventConverter converter = engine.converter;
                    MeasurementEngine.checkInitialized(configStore);
                    // An empty app id skips the lookup, so the event is processed unchanged.
                    e0_2 evaluator = (TextUtils.isEmpty(metadata.a) ? null : (e0_2) configStore.evaluators.get(metadata.a));
                    if (evaluator != null) {
                        FeedBackIdToken evalResult = null;
                        boolean applied = false;
                        try {
                            // evalResult is read before the evaluation call. If that call throws
                            // zzd, applied stays false and the unmodified event is processed.
                            evalResult = evaluator.c;
                            MeasurementEngine.checkInitialized(converter);
                            HashMap map = converter.bundleToMap(mEv.b.B(), true);
                            // A name with no mapping is passed on as it is.
                            String mapped = EventNames.mapName(eventName, EventNames.sourceNames, EventNames.targetNames);
                            applied = evaluator.a(new b_2(mapped == null ? eventName : mapped, mEv.d, map));
                        } catch (zzd unused) {
                            engine.log().error.messageWithValues(metadata.b, "EES error. appId, eventName", eventName);
                        }
                        if (applied) {
                            /* There is a config for the EES
                             * and the event has been applied
                             */
                            if (!((b_2) evalResult.edited).equals((b_2) evalResult.original)) {
                                engine.log().verbose.messageWithValue(eventName, "EES edited event");
                                MeasurementEngine.checkInitialized(converter);
                                zzbg edited = converter.toEvent((b_2) evalResult.edited);
                                engine.prepare();
                                engine.processEvent(edited, metadata);
                            } else {
                                engine.prepare();
                                engine.processEvent(mEv, metadata);
                            }
                            // Events the evaluator created are each processed after the main
                            // event, in list order, with the same metadata.
                            if (!((ArrayList) evalResult.created).isEmpty()) {
                                Iterator it = ((ArrayList) evalResult.created).iterator();
                                while (it.hasNext()) {
                                    b_2 created = (b_2) it.next();
                                    engine.log().verbose.messageWithValue(created.a, "EES logging created event");
                                    MeasurementEngine.checkInitialized(converter);
                                    zzbg createdEvent = converter.toEvent(created);
                                    engine.prepare();
                                    engine.processEvent(createdEvent, metadata);
                                }
                            }
                        } else {
                            engine.log().verbose.messageWithValue(eventName, "EES was not applied to event");
                            engine.prepare();
                            engine.processEvent(mEv, metadata);
                        }
                    } else {
                        /* No ees config or failed to load */
                        engine.log().verbose.messageWithValue(metadata.a, "EES not loaded for");
                        engine.prepare();
                        engine.processEvent(mEv, metadata);
                    }
                    break;
                }
                case 6: {
                    ServiceBinder binder = (ServiceBinder) argument;
                    binder.engine.prepare();
                    binder.engine.processEventForApp((zzbg) target, (String) extra);
                    break;
                }
                case 7: {
                    zzpl mPl = (zzpl) target;
                    zzr metadata = (zzr) extra;
                    MeasurementEngine engine = ((ServiceBinder) argument).engine;
                    engine.prepare();
                    // A null value deletes the user property by name instead of saving it.
                    if (mPl.y() == null) {
                        engine.deleteUserProperty(mPl.b, metadata);
                    } else {
                        engine.saveUserProperty(mPl, metadata);
                    }
                    break;
                }
                case 8: {
                    ServiceBinder binder = (ServiceBinder) target;
                    zzr metadata = (zzr) extra;
                    zzaf uploadStatus = (zzaf) argument;
                    MeasurementEngine engine = binder.engine;
                    engine.prepare();
                    String appId = metadata.a;
                    com.google.android.gms.common.internal.x_2.g(appId);
                    HashMap hashMap = engine.backoffStates;
                    engine.scheduler().checkOnThread();
                    engine.checkStarted();
                    MeasurementDatabase database = engine.database;
                    MeasurementEngine.checkInitialized(database);
                    long rowId = uploadStatus.a;
                    long signalRowId = uploadStatus.c;
                    database.checkWorkerThread();
                    database.checkSetUp();
                    QueuedBatch batch = null;
                    Cursor cursor = null;
                    try {
                        cursor = database.getDb().query("upload_queue", new String[]{"rowId", "app_id", "measurement_batch", "upload_uri", "upload_headers", "upload_type", "retry_count", "creation_timestamp", "associated_row_id", "last_upload_timestamp"}, "rowId=?", new String[]{String.valueOf(rowId)}, null, null, null, "1");
                        if (cursor.moveToFirst()) {
                            String batchAppId = cursor.getString(1);
                            com.google.android.gms.common.internal.x_2.g(batchAppId);
                            batch = database.createQueuedBatch(batchAppId, rowId, cursor.getBlob(2), cursor.getString(3), cursor.getString(4), cursor.getInt(5), cursor.getInt(6), cursor.getLong(7), cursor.getLong(8), cursor.getLong(9));
                        }
                    } catch (SQLiteException e) {
                        MeasurementLog log = ((MeasurementRuntime) database.runtime).log;
                        MeasurementRuntime.checkLog(log);
                        log.error.messageWithValues(rowId, "Error to querying MeasurementBatch from upload_queue. rowId", e);
                    } finally {
                        if (cursor != null) {
                            cursor.close();
                        }
                    }
                    // A query that threw SQLiteException also ends here, so neither the retry
                    // count nor the backoff changes for that row.
                    if (batch == null) {
                        engine.log().warning.messageWithValues(appId, "[sgtm] Queued batch doesn't exist. appId, rowId", rowId);
                        return;
                    }
                    String destination = batch.destination;
                    int status = uploadStatus.b;
                    // Every status other than 1 counts as a failed upload and raises the batch's
                    // retry count. Status 3 additionally puts the destination into backoff.
                    if (status != 1) {
                        if (status == 3) {
                            // Put the destination into backoff before the next retry
                            BackoffState backoffState = (BackoffState) hashMap.get(destination);
                            // The first failure for a destination stores a fresh BackoffState as
                            // it was built. Only later failures raise attempts and recompute the
                            // retry time.
                            if (backoffState == null) {
                                backoffState = new BackoffState(engine);
                                hashMap.put(destination, backoffState);
                            } else {
                                backoffState.attempts++;
                                backoffState.nextRetryMillis = backoffState.computeNextRetry();
                            }
                            long currentTimeMillis = System.currentTimeMillis();
                            // This can be negative when the stored retry time has already passed.
                            // Integer division then gives whole seconds, so 4500 ms logs as 4.
                            long delay = backoffState.nextRetryMillis - currentTimeMillis;
                            engine.log().verbose.messageWithThreeValues("[sgtm] Putting sGTM server in backoff mode. appId, destination, nextRetryInSeconds", appId, destination, (delay / 1000));
                        }
                        MeasurementDatabase retryDatabase = engine.database;
                        MeasurementEngine.checkInitialized(retryDatabase);
                        Long l = uploadStatus.a;
                        retryDatabase.incrementRetryCount(l);
                        engine.log().verbose.messageWithValues(appId, "[sgtm] increased batch retry count after failed client upload. appId, rowId", l);
                    } else {
                        if (hashMap.containsKey(destination)) {
                            hashMap.remove(destination);
                        }
                        MeasurementDatabase deleteDatabase = engine.database;
                        MeasurementEngine.checkInitialized(deleteDatabase);
                        Long l = rowId;
                        deleteDatabase.deleteQueuedBatch(l);
                        engine.log().verbose.messageWithValues(appId, "[sgtm] queued batch deleted after successful client upload. appId, rowId", l);
                        // A positive signalRowId means a linked batch waits with upload_type 4. A
                        // successful upload moves it to type 1 with a fresh creation time, then
                        // schedules an upload for the app.
                        if (signalRowId > 0) {
                            MeasurementDatabase signalDatabase = engine.database;
                            MeasurementEngine.checkInitialized(signalDatabase);
                            Long signalId = signalRowId;
                            MeasurementRuntime runtime = (MeasurementRuntime) signalDatabase.runtime;
                            signalDatabase.checkWorkerThread();
                            signalDatabase.checkSetUp();
                            ContentValues contentValues = new ContentValues();
                            contentValues.put("upload_type", 1);
                            MeasurementLog log = runtime.log;
                            contentValues.put("creation_timestamp", System.currentTimeMillis());
                            try {
                                // Exactly one row is expected to match. Zero rows only logs a
                                // warning, and the upload is still scheduled below.
                                if (signalDatabase.getDb().update("upload_queue", contentValues, "rowid=? AND app_id=? AND upload_type=?", new String[]{String.valueOf(signalRowId), appId, String.valueOf(4)}) != 1) {
                                    MeasurementRuntime.checkLog(log);
                                    log.warning.messageWithValues(appId, "Google Signal pending batch not updated. appId, rowId", signalId);
                                }
                            } catch (SQLiteException e) {
                                MeasurementRuntime.checkLog(log);
                                log.error.messageWithThreeValues("Failed to update google Signal pending batch. appid, rowId", appId, Long.valueOf(signalRowId), e);
                                // The update error is logged, then rethrown through run(), so the
                                // upload is not scheduled.
                                throw e;
                            }
                            engine.log().verbose.messageWithValues(appId, "[sgtm] queued Google Signal batch updated. appId, signalRowId", Long.valueOf(signalRowId));
                            engine.scheduleUpload(appId);
                        }
                    }
                    return;
                }
                case 9: {
                    AtomicReference atomicReference = (AtomicReference) target;
                    // The waiter on this reference must hold the same lock. notify() in the
                    // finally block wakes it on every path: consent denied, no service, or a
                    // RemoteException.
                    synchronized (atomicReference) {
                        try {
                            ServiceClient client = (ServiceClient) argument;
                            MeasurementRuntime runtime = (MeasurementRuntime) client.runtime;
                            MeasurementPrefs dataCollectionHelper = runtime.prefs;
                            MeasurementRuntime.checkReady(dataCollectionHelper);
                            // Without analytics storage consent, both the cached and the stored
                            // instance id are cleared and the caller receives null.
                            if (!dataCollectionHelper.getConsent().allows(ConsentType.ANALYTICS_STORAGE)) {
                                MeasurementLog log = runtime.log;
                                MeasurementRuntime.checkLog(log);
                                log.debug.message("Analytics storage consent denied; will not get app instance id");
                                AppState appState = ((MeasurementRuntime) client.runtime).appState;
                                MeasurementRuntime.checkActive(appState);
                                appState.appInstanceId.set(null);
                                MeasurementPrefs prefs = runtime.prefs;
                                MeasurementRuntime.checkReady(prefs);
                                prefs.storedInstanceId.update(null);
                                atomicReference.set(null);
                            } else {
                                MeasurementServiceApi service = client.service;
                                // With no service bound, the reference keeps whatever it already
                                // held, and the waiter is still notified.
                                if (service != null) {
                                    atomicReference.set(service.getAppInstanceId((zzr) extra));
                                    String appInstanceId = (String) atomicReference.get();
                                    if (appInstanceId != null) {
                                        AppState appState = ((MeasurementRuntime) client.runtime).appState;
                                        MeasurementRuntime.checkActive(appState);
                                        appState.appInstanceId.set(appInstanceId);
                                        MeasurementPrefs prefs = runtime.prefs;
                                        MeasurementRuntime.checkReady(prefs);
                                        prefs.storedInstanceId.update(appInstanceId);
                                    }
                                    client.afterServiceCall();
                                } else {
                                    MeasurementLog log = runtime.log;
                                    MeasurementRuntime.checkLog(log);
                                    log.error.message("Failed to get app instance id");
                                }
                            }
                        } catch (RemoteException e3) {
                            MeasurementLog log = ((MeasurementRuntime) ((ServiceClient) argument).runtime).log;
                            MeasurementRuntime.checkLog(log);
                            log.error.messageWithValue(e3, "Failed to get app instance id");
                        } finally {
                            atomicReference.notify();
                        }
                    }
                    break;
                }
                case 10: {
                    // In this kind, target holds the zzr and extra the receiver, the reverse of
                    // kind 9.
                    com.google.android.gms.internal.measurement.m0_2 mm0_2 = (com.google.android.gms.internal.measurement.m0_2) extra;
                    ServiceClient client = (ServiceClient) argument;
                    String appInstanceId = null;
                    try {
                        MeasurementRuntime runtime = (MeasurementRuntime) client.runtime;
                        MeasurementPrefs dataCollectionHelper = runtime.prefs;
                        MeasurementLog log = runtime.log;
                        MeasurementRuntime.checkReady(dataCollectionHelper);
                        if (!dataCollectionHelper.getConsent().allows(ConsentType.ANALYTICS_STORAGE)) {
                            MeasurementRuntime.checkLog(log);
                            log.debug.message("Analytics storage consent denied; will not get app instance id");
                            AppState appState = runtime.appState;
                            MeasurementRuntime.checkActive(appState);
                            appState.appInstanceId.set(null);
                            MeasurementRuntime.checkReady(dataCollectionHelper);
                            dataCollectionHelper.storedInstanceId.update(null);
                        } else {
                            MeasurementServiceApi service = client.service;
                            if (service != null) {
                                appInstanceId = service.getAppInstanceId((zzr) target);
                                if (appInstanceId != null) {
                                    AppState appState = runtime.appState;
                                    MeasurementRuntime.checkActive(appState);
                                    appState.appInstanceId.set(appInstanceId);
                                    MeasurementRuntime.checkReady(dataCollectionHelper);
                                    dataCollectionHelper.storedInstanceId.update(appInstanceId);
                                }
                                client.afterServiceCall();
                            } else {
                                MeasurementRuntime.checkLog(log);
                                log.error.message("Failed to get app instance id");
                            }
                        }
                    } catch (RemoteException e) {
                        MeasurementLog log = ((MeasurementRuntime) client.runtime).log;
                        MeasurementRuntime.checkLog(log);
                        log.error.messageWithValue(e, "Failed to get app instance id");
                    } finally {
                        // The result is always delivered, even when it is null
                        MeasurementUtils appContext = ((MeasurementRuntime) client.runtime).utils;
                        MeasurementRuntime.checkReady(appContext);
                        // appInstanceId is still null when consent is denied, no service is bound,
                        // or the remote call failed.
                        appContext.sendString(appInstanceId, mm0_2);
                    }
                    break;
                }
                case 11: {
                    ServiceClient client = (ServiceClient) target;
                    zzr metadata = (zzr) extra;
                    zzaf uploadStatus = (zzaf) argument;
                    MeasurementRuntime runtime = (MeasurementRuntime) client.runtime;
                    MeasurementServiceApi service = client.service;
                    // With no service bound, the status update is dropped and the batch row keeps
                    // its current state.
                    if (service == null) {
                        MeasurementLog log = runtime.log;
                        MeasurementRuntime.checkLog(log);
                        log.error.message("[sgtm] Discarding data. Failed to update batch upload status.");
                    } else {
                        try {
                            service.updateBatchStatus(metadata, uploadStatus);
                            // Runs only after the remote call succeeded.
                            client.afterServiceCall();
                        } catch (RemoteException e) {
                            MeasurementLog log = runtime.log;
                            MeasurementRuntime.checkLog(log);
                            log.error.messageWithValues(uploadStatus.a, "[sgtm] Failed to update batch upload status, rowId, exception", e);
                        }
                    }
                    break;
                }
                case 12: {
                    TaggedDelegate delegate = (TaggedDelegate) target;
                    MeasurementLog log = (MeasurementLog) extra;
                    JobParameters parameters = (JobParameters) argument;
                    log.verbose.message("AppMeasurementJobService processed last upload request.");
                    ((JobFinisher) (Service) delegate.target).finishJob(parameters);
                    break;
                }
                case 13: {
                    final Context context = (Context) target;
                    CloudMessage cloudMessage = (CloudMessage) extra;
                    CountDownLatch countDownLatch = (CountDownLatch) argument;
                    Intent messageIntent = cloudMessage.a;
                    String messageId = messageIntent.getStringExtra("google.message_id");
                    PendingTask task;
                    // The id is read from "google.message_id", falling back to "message_id". With
                    // neither, a task already completed with null stands in for the send, so the
                    // listener below still receives the latch.
                    if (TextUtils.isEmpty(messageId == null ? messageIntent.getStringExtra("message_id") : messageId)) {
                        task = TaskHelper.forValue(null);
                    } else {
                        Bundle bundle = new Bundle();
                        Intent idIntent = cloudMessage.a;
                        String googleMessageId = idIntent.getStringExtra("google.message_id");
                        bundle.putString("google.message_id",
                                googleMessageId == null ? idIntent.getStringExtra("message_id") : googleMessageId);
                        Intent intent = cloudMessage.a;
                        Integer num = null;
                        if (intent.hasExtra("google.product_id")) {
                            // The product id is copied only when the extra is present. The default
                            // 0 is never stored.
                            num = Integer.valueOf(intent.getIntExtra("google.product_id", 0));
                        }
                        if (num != null) {
                            bundle.putInt("google.product_id", num.intValue());
                        }
                        bundle.putBoolean("supports_message_handled", true);
                        MessengerClient instance = MessengerClient.getInstance(context);
                        int requestId;
                        // Taking and incrementing the counter under the client's lock gives each
                        // concurrent send a distinct request id.
                        synchronized (instance) {
                            requestId = instance.nextRequestId++;
                        }
                        task = instance.send(new MessengerRequest(requestId, 2, bundle, 0));
                    }
                    TaggedDelegate message = new TaggedDelegate(6, countDownLatch);
                    task.addOnCompleteListener(MessagingExecutors.DIRECT, message);
                    break;
                }

                case 14: {
                    dispatchCallbacks();
                    break;
                }

                default: {
                    CoordinatorLayout kneebahr = (CoordinatorLayout) target;
                    OffsetBehavior bwobao = (OffsetBehavior) argument;
                    View yeeeeees = (View) extra;
                    // A null view or scroller ends the animation without any further callbacks.
                    if (yeeeeees != null && bwobao.scroller != null) {
                        // While the scroller is still running, the offset is applied and this
                        // runnable reposts itself for the next animation frame. Once it stops, the
                        // finishing calls run once.
                        if (bwobao.scroller.computeScrollOffset()) {
                            bwobao.setOffset(kneebahr, yeeeeees, bwobao.scroller.getCurrY());
                            yeeeeees.postOnAnimation((this));
                        } else {
                            // extra must be an AppBarLayout and argument an
                            // AppBarLayout.BaseBehavior in this kind.
                            AppBarLayout woebao = (AppBarLayout) ((Object) yeeeeees);
                            ((AppBarLayout.BaseBehavior) bwobao)
                                    .I(kneebahr, woebao);
                            // The result of g is passed straight to f, and only when E is set.
                            if (woebao.E) {
                                if (!woebao.g(AppBarLayout.BaseBehavior.E(kneebahr))) {
                                    woebao.f(false);
                                } else {
                                    woebao.f(true);
                                }
                            }
                        }
                    }
                    break;
                }
            }
        } catch (Throwable ex) {
            // Any throwable, checked ones included, leaves run() as its original type rather than
            // wrapped, so callers catching a specific exception still see it.
            throw sneakyThrow(ex);
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased, so this throws the given throwable itself and never a
        // ClassCastException. The RuntimeException return type only lets a caller write "throw
        // sneakyThrow(ex)" so the compiler treats that branch as ending.
        throw (T) thrown;
    }

    /**
     * Replays lifecycle callbacks in order up to counter.state: above 0 onCreate, from 2 onStart,
     * from 3 onResume, from 4 onStop. State 0 calls nothing.
     */
    private void dispatchCallbacks() {
        LifecycleListener listener = (LifecycleListener) target;
        ClientLoadCounter counter = (ClientLoadCounter) argument;
        if (counter.state > 0) {
            // The saved bundle is looked up under the key held in extra. With no saved state,
            // onCreate receives null.
            listener.onCreate(counter.savedState != null ? ((Bundle) counter.savedState).getBundle((String) extra) : null);
        }
        if (counter.state >= 2) {
            listener.onStart();
        }
        if (counter.state >= 3) {
            listener.onResume();
        }
        if (counter.state >= 4) {
            listener.onStop();
        }
    }

    /**
     * Sets kind 1 with all three fields null. They must be assigned before run().
     */
    public DispatchRunnable() {
        this.kind = 1;
    }

    /**
     * Stores the objects in order as target, extra and argument, with kind given last.
     */
    public DispatchRunnable(Object obj, Object obj2, Object obj3, int kind) {
        this.kind = kind;
        this.target = obj;
        this.extra = obj2;
        this.argument = obj3;
    }

    /**
     * Argument order differs from the four-argument constructor: the first object becomes
     * argument, the second target and the third extra. The boolean is not read.
     */
    public DispatchRunnable(int kind, Object obj, Object obj2, Object obj3, boolean bool3) {
        this.kind = kind;
        this.argument = obj;
        this.target = obj2;
        this.extra = obj3;
    }

    /**
     * Builds kind 0, whose result is posted back to the main thread.
     */
    public DispatchRunnable(AppController controller) {
        this.kind = 0;
        this.argument = controller;
        this.extra = new Handler(Looper.getMainLooper());
    }

    public DispatchRunnable(ServiceClient client, AtomicReference atomicReference,
                            zzr metadata) {
        this.kind = 9;
        this.target = atomicReference;
        this.extra = metadata;
        // Rejects a null client at construction rather than when run() executes.
        Objects.requireNonNull(client);
        this.argument = client;
    }
}
