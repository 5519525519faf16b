/*
 * Sends one clip add or delete request for a ClipTarget to the member clip web API and mirrors the
 * result in the local client and product bookmark stores. The constructor fixes the mode: the
 * delete mode must be driven by deleteClip and the add mode by addClip, because each casts api to
 * its own type and onSuccess casts the response by mode. The caller sets target before starting a
 * request, since the result and error paths read it. Outcomes go to dispatcher as complete with
 * the target, or as fail with a ClipErrorException carrying a server code or one of the codes 101,
 * 102 or 103 chosen here.
 */
package clip;

import android.app.Application;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.res.Resources;
import android.net.Uri;
import android.text.TextUtils;

import app.util2.AppUtils;

import app.preference.PreferenceSaver;

import app.util3.StringChecks;

import app.api.ApiRequests;

import app.db2.BaseDao;
import app.db2.ZexyDatabaseHelper;

import app.interceptor.RequestCallback;

import request.RequestParams;

import app.delegate.ValueHolder;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;

import app.support.ClipDependency;

import net.Zenrorex.R;
import net.Zenrorex.ZexyApplication;
import net.Zenrorex.ds.provider.ZexyContentProvider;
import net.Zenrorex.dto.bookmark.MemberClientBookmarkDto;
import net.Zenrorex.dto.bookmark.MemberProductBookmarkDto;
import net.Zenrorex.dto.ws.MemberClipExtAddResults;
import net.Zenrorex.dto.ws.MemberClipExtDeleteResults;
import net.Zenrorex.dto.ws.member.Token;
import net.Zenrorex.dto.ws.member.clip.ext.add.ExtClip;
import net.Zenrorex.dto.ws.member.clip.ext.add.ExtClipList;
import net.Zenrorex.preference.ClipPreference;
import net.Zenrorex.preference.EncryptionHallPreference;

import holder.ContextHolder;

import o1.ParamUtils;

import app.task.TaskRunnable;

import qp.ExtClipApi;

import app.adapters.SessionHelper;

import app.account.ProductBookmarkStore;

import datastore.DataQueueManager;

import zexy.domain.clip.ClipErrorException;

public final class ClipRequestTask implements RequestCallback {
    /**
     * The clip being added or deleted, read when building success and error outcomes. An empty
     * productCd marks a client-level clip; a non-empty one marks a product clip of that client.
     */
    public ClipTarget target;

    /** 0: deleting a clip, 1: adding a clip */
    public final int requestType;

    /**
     * Receives each request's outcome: complete(target) on success, fail(ClipErrorException)
     * otherwise. Its listener and executor also drive onStart2.
     */
    public final SessionHelper dispatcher;

    /** {@link MemberClipApi} for deleting, {@link ExtClipApi} for adding */
    public final Object api;

    /**
     * Its value is cast to Application to open EncryptionHallPreference for the request token. It
     * also reports login state and holds the in-memory token.
     */
    public final ValueHolder session;

    /**
     * recordTimestamp is called on it after local bookmarks change. Its application backs the
     * ClipPreference instances that are written when the token is rejected.
     */
    public final PreferenceSaver notifier;

    /**
     * Its value is cast to Resources to fetch the known server error messages that onSuccess
     * compares responses against.
     */
    public final ValueHolder resourceHolder;

    public final ClipDependency dependency;

    public final DataQueueManager auxiliaryStore;

    /**
     * Its store is cast to ZexyDatabaseHelper for client bookmark inserts and the bulk clear.
     * deleteBookmark removes one client clip.
     */
    public final DataQueueManager clientBookmarks;

    /**
     * Its dao is cast to ZexyDatabaseHelper for product bookmark inserts and the bulk clear.
     * remove drops one product clip.
     */
    public final ProductBookmarkStore productBookmarks;

    /**
     * Builds a delete-mode task with requestType 0, and api holds the ContextHolder that
     * deleteClip casts back. Calling addClip on this task fails its cast to ExtClipApi.
     */
    public ClipRequestTask(
            Executor worker,
            ContextHolder memberClipApi,
            ValueHolder session,
            PreferenceSaver notifier,
            ValueHolder resourceHolder,
            ClipDependency dependency,
            DataQueueManager auxiliaryStore,
            DataQueueManager clientBookmarks,
            ProductBookmarkStore productBookmarks
    ) {
        requestType = 0;
        dispatcher = new SessionHelper(3, worker);
        api = memberClipApi;
        this.session = session;
        this.notifier = notifier;
        this.resourceHolder = resourceHolder;
        this.dependency = dependency;
        this.auxiliaryStore = auxiliaryStore;
        this.clientBookmarks = clientBookmarks;
        this.productBookmarks = productBookmarks;
    }

    /**
     * Builds an add-mode task with requestType 1, and api holds the ExtClipApi that addClip casts
     * back. Each task gets its own SessionHelper over the given worker.
     */
    public ClipRequestTask(
            Executor worker,
            ExtClipApi extClipApi,
            ValueHolder session,
            PreferenceSaver notifier,
            ValueHolder resourceHolder,
            ClipDependency dependency,
            DataQueueManager auxiliaryStore,
            DataQueueManager clientBookmarks,
            ProductBookmarkStore productBookmarks
    ) {
        requestType = 1;
        dispatcher = new SessionHelper(3, worker);
        api = extClipApi;
        this.session = session;
        this.notifier = notifier;
        this.resourceHolder = resourceHolder;
        this.dependency = dependency;
        this.auxiliaryStore = auxiliaryStore;
        this.clientBookmarks = clientBookmarks;
        this.productBookmarks = productBookmarks;
    }

    /**
     * With an empty id there is nothing to delete on the server, so the target completes at once
     * without a request. Otherwise the response comes back to this object's callbacks.
     */
    public void deleteClip(String extClipId) {
        if (!StringChecks.isEmpty(extClipId)) {
            ContextHolder memberClipApi = (ContextHolder) api;
            // The token is read from EncryptionHallPreference on each request, so a token blanked
            // by an earlier rejection is sent blank.
            ArrayList params = ParamUtils.build("token",
                    new EncryptionHallPreference((Application) session.value, 0).token,
                    "extClipId", extClipId).items;
            ApiRequests.deleteClipExt(memberClipApi.context, this, params);
        } else {
            dispatcher.complete(target);
        }
    }

    // -----------------------------------------------------------------------------------------
    // implementations
    // -----------------------------------------------------------------------------------------

    @Override
    public final void onStart2() {
        // Both modes do the same here: if a listener is attached, a TaskRunnable for the
        // dispatcher is posted to its executor. With no listener the start is ignored.
        switch (requestType) {
            case 0: {
                SessionHelper helper = dispatcher;
                if (helper.listener != null) {
                    ((Executor) helper.executor).execute(new TaskRunnable(10, helper));
                }
                return;
            }
            default: {
                SessionHelper helper = dispatcher;
                if (helper.listener != null) {
                    ((Executor) helper.executor).execute(new TaskRunnable(10, helper));
                }
                return;
            }
        }
    }

    /**
     * Notifies an error.
     *
     * @param errorCode response code.
     */
    public void fail(int errorCode) {
        // The exception carries the current target along with the code; onSuccess uses this path
        // for the codes 101, 102 and 103.
        ClipErrorException error = new ClipErrorException(errorCode, target);
        dispatcher.fail(error);
    }

    /**
     * The params hold the stored token, extClipMode 0 and the catalog entry built from the three
     * codes under the key extClip. onSuccess calls this again itself once a client clip has been
     * stored for a product target.
     */
    public void addClip(String clientCd, String clientGyoshuCd, String productCd) {
        ExtClipApi extClipApi = (ExtClipApi) api;
        RequestParams requestParams = ParamUtils.build("token",
                new EncryptionHallPreference((Application) session.value, 0).token,
                "extClipMode", "0");
        requestParams.add(AppUtils.buildCatalogParam(clientCd, clientGyoshuCd, productCd), "extClip");
        ArrayList params = requestParams.items;
        ApiRequests.addClipExt(extClipApi.service, this, params);
    }

    @Override
    public final void onError(int errorCode) {
        // The incoming error code is passed through unchanged and wrapped with the target, in both
        // modes.
        switch (requestType) {
            case 0: {
                ClipErrorException error = new ClipErrorException(errorCode, target);
                dispatcher.fail(error);
                return;
            }
            default: {
                ClipErrorException error = new ClipErrorException(errorCode, target);
                dispatcher.fail(error);
                return;
            }
        }
    }

    @Override
    public final void onSuccess(Object response) {
        // A response may carry a refreshed token. It replaces the session token only when it is
        // non-empty and the user is still logged in, and this happens before the error checks, so
        // it applies even to failed results.
        switch (requestType) {
            case 0: {
                MemberClipExtDeleteResults results = (MemberClipExtDeleteResults) response;
                SessionHelper helper = dispatcher;
                ProductBookmarkStore productStore = productBookmarks;
                DataQueueManager clientStore = clientBookmarks;
                PreferenceSaver updateNotifier = this.notifier;
                ZexyApplication application = updateNotifier.application;
                Token token = results.token;
                ValueHolder sessionHolder = this.session;
                if (token != null && !StringChecks.isEmpty(token.content) && sessionHolder.isLoggedIn()) {
                    sessionHolder.updateToken(token.content);
                }
                net.Zenrorex.dto.ws.Error error = results.error;
                // Only a message equal to the token-error resource counts as a rejection. It
                // blanks the stored and session tokens, stamps and saves the clip preferences,
                // records the notifier timestamp and clears member bookmarks from both stores. Any
                // other error falls through to the else branch, which still removes the local
                // bookmark and completes.
                if (error == null ? false
                        : StringChecks.isEqual(((Resources) resourceHolder.value)
                        .getString(R.string.dandori_api_error_message_token), error.message)) {
                    // the token is no longer valid: drop the session and the local clips
                    EncryptionHallPreference preference =
                            new EncryptionHallPreference((Application) sessionHolder.value, 0);
                    preference.token = "";
                    preference.save();
                    sessionHolder.updateToken("");
                    ClipPreference clipPreference = new ClipPreference(application);
                    clipPreference.hallAndItemStateUpdateTime = System.currentTimeMillis();
                    clipPreference.save();
                    ClipPreference productClipPreference = new ClipPreference(application);
                    productClipPreference.hallAndItemStateUpdateTime = System.currentTimeMillis();
                    productClipPreference.save();
                    updateNotifier.recordTimestamp();
                    ((ZexyDatabaseHelper) clientStore.store).clearMemberBookmarks();
                    ((ZexyDatabaseHelper) productStore.dao).clearMemberBookmarks();
                    // The failure is reported with 101 only after all local state has been reset.
                    helper.fail(new ClipErrorException(101, target));
                } else {
                    // An empty productCd deletes the client bookmark by clientCd alone. Otherwise
                    // the product bookmark is matched by both client and product codes.
                    if (StringChecks.isEmpty(target.productCd)) {
                        MemberClientBookmarkDto dto = new MemberClientBookmarkDto();
                        dto.clientCd = target.clientCd;
                        clientStore.deleteBookmark(dto);
                    } else {
                        MemberProductBookmarkDto dto = new MemberProductBookmarkDto();
                        ClipTarget clipTarget = target;
                        dto.clientCd = clipTarget.clientCd;
                        dto.productCd = clipTarget.productCd;
                        productStore.remove(dto);
                    }
                    // The timestamp is recorded before completing, whichever kind of bookmark was
                    // removed.
                    updateNotifier.recordTimestamp();
                    helper.complete(target);
                }
                return;
            }
            default: {
                MemberClipExtAddResults results = (MemberClipExtAddResults) response;
                Token token = results.token;
                ValueHolder sessionHolder = this.session;
                if (token != null && !StringChecks.isEmpty(token.content) && sessionHolder.isLoggedIn()) {
                    sessionHolder.updateToken(token.content);
                }
                net.Zenrorex.dto.ws.Error error = results.error;
                // This uses the same token-rejection handling as the delete branch and ends in
                // fail(101). A null error skips the comparison.
                if (error == null ? false
                        : TextUtils.equals(((Resources) resourceHolder.value)
                        .getString(R.string.dandori_api_error_message_token), error.message)) {
                    // the token is no longer valid: drop the session and the local clips
                    ValueHolder currentSession = this.session;
                    EncryptionHallPreference preference =
                            new EncryptionHallPreference((Application) currentSession.value, 0);
                    preference.token = "";
                    preference.save();
                    currentSession.updateToken("");
                    PreferenceSaver updateNotifier = this.notifier;
                    ClipPreference clipPreference = new ClipPreference(updateNotifier.application);
                    clipPreference.hallAndItemStateUpdateTime = System.currentTimeMillis();
                    clipPreference.save();
                    ClipPreference productClipPreference = new ClipPreference(updateNotifier.application);
                    productClipPreference.hallAndItemStateUpdateTime = System.currentTimeMillis();
                    productClipPreference.save();
                    updateNotifier.recordTimestamp();
                    ((ZexyDatabaseHelper) clientBookmarks.store).clearMemberBookmarks();
                    ((ZexyDatabaseHelper) productBookmarks.dao).clearMemberBookmarks();
                    fail(101);
                } else {
                    // The clip-limit message ends the request with 102, and nothing is stored
                    // locally.
                    net.Zenrorex.dto.ws.Error limitError = results.error;
                    if (limitError != null && TextUtils.equals(((Resources) resourceHolder.value)
                            .getString(R.string.clip_error_message_limit_over), limitError.message)) {
                        fail(102);
                    } else {
                        // The new clip id comes from the first returned clip only. A missing list,
                        // an empty list or an empty id all leave it null, which then fails with
                        // 103.
                        ExtClipList extClipList = results.extClipList;
                        MemberClientBookmarkDto clientDto = null;
                        MemberProductBookmarkDto productDto = null;
                        List<ExtClip> extClip;
                        String extClipId;
                        if (extClipList != null && (extClip = extClipList.extClip) != null && extClip.size() != 0
                                && !StringChecks.isEmpty(results.extClipList.extClip.get(0).extClipId)) {
                            extClipId = results.extClipList.extClip.get(0).extClipId;
                        } else {
                            extClipId = null;
                        }
                        if (StringChecks.isEmpty(extClipId)) {
                            fail(103);
                        } else {
                            // The timestamp is recorded as soon as a valid id exists, before the
                            // local insert. A chained client-then-product add records it twice.
                            this.notifier.recordTimestamp();
                            // The returned clip decides the kind, not the target: an empty
                            // productCd in the response means the server stored a client clip.
                            if (StringChecks.isEmpty(results.extClipList.extClip.get(0).productCd)) {
                                ExtClipList addedList = results.extClipList;
                                if (addedList != null) {
                                    List<ExtClip> addedClips = addedList.extClip;
                                    if (addedClips != null && addedClips.size() != 0) {
                                        clientDto = new MemberClientBookmarkDto();
                                        clientDto.clientCd = results.extClipList.extClip.get(0).clientCd;
                                        clientDto.clientGyoshuCd = results.extClipList.extClip.get(0).gyoshuCd;
                                        clientDto.extClipId = results.extClipList.extClip.get(0).extClipId;
                                    }
                                }
                                if (clientDto == null) {
                                    fail(103);
                                    return;
                                }
                                // The insert goes straight through the content resolver while the
                                // client bookmark lock is held, writing client_cd, client_gyosh_cd
                                // and ext_clip_id from the response.
                                BaseDao clientDao = (ZexyDatabaseHelper) clientBookmarks.store;
                                synchronized (ZexyDatabaseHelper.memberClientBookmarkLock) {
                                    ContentResolver resolver = clientDao.resolver;
                                    Uri uri = ZexyContentProvider.CLIENT_BOOKMARK_URI;
                                    ContentValues values = new ContentValues();
                                    values.put("client_cd", clientDto.clientCd);
                                    values.put("client_gyosh_cd", clientDto.clientGyoshuCd);
                                    values.put("ext_clip_id", clientDto.extClipId);
                                    resolver.insert(uri, values);
                                }
                                // a product clip also needs its client clip, which now exists
                                if (!StringChecks.isEmpty(target.productCd)) {
                                    // This second request reuses this task as its callback, so its
                                    // response re-enters onSuccess and takes the product path.
                                    // Returning here leaves completion to that response.
                                    addClip(results.extClipList.extClip.get(0).clientCd,
                                            results.extClipList.extClip.get(0).gyoshuCd, target.productCd);
                                    return;
                                }
                            } else {
                                ExtClipList addedList = results.extClipList;
                                if (addedList != null) {
                                    List<ExtClip> addedClips = addedList.extClip;
                                    if (addedClips != null && addedClips.size() != 0) {
                                        // Every product clip stored by this path gets productType
                                        // "1", and its codes and id come from the first returned
                                        // clip.
                                        productDto = new MemberProductBookmarkDto();
                                        productDto.clientCd = results.extClipList.extClip.get(0).clientCd;
                                        productDto.extClipId = results.extClipList.extClip.get(0).extClipId;
                                        productDto.productCd = results.extClipList.extClip.get(0).productCd;
                                        productDto.productType = "1";
                                    }
                                }
                                // Written through memberProductBookmarkValues while the product
                                // bookmark lock is held.
                                BaseDao productDao = (ZexyDatabaseHelper) productBookmarks.dao;
                                synchronized (ZexyDatabaseHelper.memberProductBookmarkLock) {
                                    productDao.resolver.insert(ZexyContentProvider.PRODUCT_BOOKMARK_URI,
                                            ZexyDatabaseHelper.memberProductBookmarkValues(productDto));
                                }
                            }
                            // Reached for a product clip, or for a client clip when the target has
                            // no product code.
                            dispatcher.complete(target);
                        }
                    }
                }
                return;
            }
        }
    }
}
