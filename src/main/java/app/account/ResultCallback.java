/*
 * One class whose role depends on kind and on what target holds: it answers an
 * AccountAuthenticatorResponse, reschedules a map view's centerRunnable for a MapViewTask, resumes
 * a coroutine continuation from a Google Play services Task, queries and deletes product bookmarks
 * through a ZexyDatabaseHelper, or reads and closes an HttpURLConnection. Each method casts target
 * to the type it needs, so calling a method on an instance built for another use fails with
 * ClassCastException. The application constructor sets kind 2 and a new database helper, which it
 * also stores in the inherited dao field; the no-argument constructor sets kind 4 and an empty
 * SparseArray.
 */
package app.account;

import android.accounts.AccountAuthenticatorResponse;
import android.database.Cursor;
import android.location.Location;
import android.os.Bundle;
import android.util.SparseArray;

import com.google.android.gms.internal.measurement.DescriptorKind;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.UnknownServiceException;

import net.Zenrorex.ZexyApplication;
import net.Zenrorex.ds.provider.ZexyContentProvider;
import net.Zenrorex.dto.bookmark.MemberProductBookmarkDto;
import net.Zenrorex.ui.ZexyMapView;

import app.db2.ZexyDatabaseHelper;
import logging.Logger2;
import app.ui2.MapViewTask;
import kotlinx.coroutines.CancellableContinuation;

/**
 * 操作種別に応じて処理結果を受け取るコールバックです。
 *
 * 対象オブジェクトとして、レスポンス、データベース、HTTP接続などを保持します。
 */
@SuppressWarnings({"rawtypes", "unchecked"})
public final class ResultCallback extends ProductBookmarkStore implements ResultListener, OnCompleteListener, OnSuccessListener {

    /**
     * 処理対象のオブジェクトです。
     */
    public final Object target;

    /**
     * コールバックの操作種別の番号。
     */
    public final int kind;

    /**
     * インスタンスを初期化します。
     *
     * @param kind 操作種別の番号。
     * @param target 処理対象のオブジェクト
     */
    public ResultCallback(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * データベースを対象としてインスタンスを初期化します。
     *
     * @param application アプリケーション
     */
    public ResultCallback(ZexyApplication application) {
        this.kind = 2;
        this.target = new ZexyDatabaseHelper(application, 15);
        this.dao = this.target;
    }

    /**
     * 空のSparseArrayを対象としてインスタンスを初期化します。
     */
    public ResultCallback() {
        this.kind = 4;
        this.target = new SparseArray<>();
    }

    @Override
    public void onSuccess(Object result) {
        // Kind 0 ignores the result and answers the response with an empty Bundle; every other
        // kind treats result as a Location and target as a MapViewTask.
        switch (kind) {
            case 0:
                Boolean isSuccess = (Boolean) result;
                AccountAuthenticatorResponse response = (AccountAuthenticatorResponse) target;
                response.onResult(new Bundle());
                break;
            default:
                // Each location is then stored as lastLocation, and centerRunnable is removed and
                // posted again 5000 ms later, so a run of updates keeps postponing it until 5
                // seconds after the last one.
                Location location = (Location) result;
                Location lastLocation = ((MapViewTask) target).mapView.lastLocation;
                if (lastLocation == null || !lastLocation.equals(location)) {
                    ZexyMapView mapView = ((MapViewTask) target).mapView;
                    Object lock = mapView.lock;
                    synchronized (lock) {
                        if (mapView.attached && mapView.map == null) {
                        }
                    }
                }
                ((MapViewTask) target).mapView.lastLocation = location;
                ((MapViewTask) target).mapView.handler.removeCallbacks(((MapViewTask) target).mapView.centerRunnable);
                ((MapViewTask) target).mapView.handler.postDelayed(((MapViewTask) target).mapView.centerRunnable, 5000L);
                break;
        }
    }

    // A failure is answered exactly like a kind 0 success, with an empty Bundle sent to the
    // response.
    @Override
    public void onFailure(Exception e) {
        ((AccountAuthenticatorResponse) target).onResult(new Bundle());
    }

    @Override
    public void onComplete(Task task) {
        // A task exception is checked before cancellation, so a failed task is never reported as
        // cancelled.
        Exception e = task.getException();
        if (e != null) {
            ((CancellableContinuation) this.target).resumeWith(DescriptorKind.createFailure(e));
        } else {
            // Reached only when the task has no exception: a cancelled task cancels the
            // continuation with no cause, and otherwise the continuation resumes with the task's
            // raw result.
            if (task.isCanceled()) {
                ((CancellableContinuation) this.target).cancel(null);
            } else {
                ((CancellableContinuation) this.target).resumeWith(task.getResult());
            }
        }
    }

    // Looks up one bookmark by client code and product code; the first matching row is converted
    // and returned, no match returns null, and the finally block closes the cursor on every path,
    // including exceptions.
    public MemberProductBookmarkDto findBookmark(String clientCd, String productCd) {
        ZexyDatabaseHelper helper = (ZexyDatabaseHelper) this.target;
        Cursor cursor = null;
        try {
            cursor = helper.resolver.query(
                    ZexyContentProvider.memberProductBookmarkUri,
                    ZexyDatabaseHelper.memberProductBookmarkColumns,
                    "client_cd=? AND product_cd=?",
                    new String[]{clientCd, productCd},
                    null
            );

            if (cursor.moveToFirst()) {
                return ZexyDatabaseHelper.readMemberProductBookmark(cursor);
            }

            return null;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    @Override
    public void remove(MemberProductBookmarkDto dto) {
        // Removal through the inherited store goes straight to deleteBookmark.
        deleteBookmark(dto);
    }

    public void deleteBookmark(MemberProductBookmarkDto dto) {
        ZexyDatabaseHelper helper = (ZexyDatabaseHelper) this.target;
        // The delete runs while holding the shared static bookmark lock, so it does not overlap
        // other code synchronized on the same lock.
        synchronized (ZexyDatabaseHelper.memberProductBookmarkLock) {
            helper.resolver.delete(
                    ZexyContentProvider.memberProductBookmarkUri,
                    "client_cd=? AND product_cd=?",
                    new String[]{dto.clientCd, dto.productCd}
            );
        }
    }

    // Both streams are fetched through the helpers below, which log problems and return null, so
    // the final disconnect call is still reached when a stream cannot be obtained or closed.
    public void disconnect() {
        InputStream is = openInputStream();
        InputStream es = openErrorStream();
        if (is != null) {
            try {
                is.close();
            } catch (Exception | Error e) {
                Logger2.d(String.format("Could not close the input stream. (%s)", e));
            }
        }
        if (es != null) {
            try {
                es.close();
            } catch (Exception | Error e) {
                Logger2.d(String.format("Could not close the error stream. (%s)", e));
            }
        }
        ((HttpURLConnection) this.target).disconnect();
    }

    public InputStream openErrorStream() {
        try {
            return ((HttpURLConnection) this.target).getErrorStream();
        } catch (Exception | Error e) {
            Logger2.d(String.format("Could not get the input stream. (%s)", e));
        }

        return null;
    }

    public InputStream openInputStream() {
        try {
            return ((HttpURLConnection) this.target).getInputStream();
        } catch (UnknownServiceException e) {
            Logger2.d(String.format("Could not get the input stream, protocol does not support input. (%s)", e));
        } catch (Exception | Error e) {
            Logger2.d(String.format("Could not get the input stream. (%s)", e));
        }

        return null;
    }

    public int responseCode(){
        try {
            return ((HttpURLConnection) this.target).getResponseCode();
        } catch (Exception | Error e) {
            Logger2.d(String.format("Could not get response code. (%s)", e));
        }

        // The value -1 is returned when reading the code throws, after the error is logged.
        return -1;
    }
}
