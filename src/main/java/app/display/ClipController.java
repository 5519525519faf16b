/*
 * Plays one of three roles, chosen by the constructor. Kind 0 is a process-wide instance that
 * keeps a network state value and a list of observer records; it is fed through updateState and
 * read through getState. Kinds 1 and 2 are one-shot actions that add (state 1) or remove (state 2)
 * a clip for an article or a catalog entry when runClipAction is called. When the user was logged
 * in at construction, these actions call the server API; otherwise they edit a local
 * content-provider table capped at 500 rows. In every case the listener gets onLoad when a request
 * is sent, or onSuccess or onError when the work is finished locally.
 */
package app.display;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

import app.api.ApiClient;
import app.api.ApiRequests;
import app.clip.ArticleClipListener;
import app.clip.ArticleClipResultHandler;
import app.clip.CatalogClipListener;
import app.clip.CatalogClipResultHandler;
import app.common.MiscUtils;
import app.db2.BaseDao;
import app.db2.ZexyDatabaseHelper;
import app.home2.AllowedTopics;
import app.home2.HomeSectionCodes;
import request.RequestParams;
import app.task.TaskRunnable;
import app.text.AppCommonUtils;
import app.util2.AppUtils;
import net.Zenrorex.activity.hall.TaskDispatchRunnable;
import net.Zenrorex.ds.provider.ZexyContentProvider;
import net.Zenrorex.dto.clip.ArticleClipperDto;
import net.Zenrorex.dto.clip.CatalogClipperDto;
import net.Zenrorex.dto.clip.ClipLoginArticleDto;
import net.Zenrorex.dto.clip.ClipLoginCatalogDto;
import net.Zenrorex.dto.clip.ClipOtameshiArticleDto;
import net.Zenrorex.dto.clip.ClipOtameshiCatalogDto;
import net.Zenrorex.preference.EncryptionHallPreference;

public final class ClipController {
    /**
     * Shared kind-0 object, created lazily by getInstance.
     */
    public static ClipController instance;
    // 0: network state observer, 1: article clip action, 2: catalog clip action
    public final int kind;
    /**
     * Holds the Context for kinds 1 and 2, and the single-thread Executor for kind 0.
     */
    public final Object context;
    /**
     * Holds the article or catalog DTO for kinds 1 and 2, and the CopyOnWriteArrayList of
     * ObserverRecord for kind 0.
     */
    public final Object payload;
    /**
     * Holds the clip listener (which may be null) for kinds 1 and 2. For kind 0 it is a plain lock
     * object that guards state and enabled.
     */
    public final Object callback;
    /**
     * For kinds 1 and 2 this is the action code (1 add, 2 remove). For kind 0 it is the last value
     * passed to updateState.
     */
    public int state;
    /**
     * For kinds 1 and 2 this is the login status, captured once at construction. For kind 0 it
     * becomes true on the first updateState and marks that state holds a real value.
     */
    public boolean enabled;

    public ClipController(Context context, ArticleClipListener articleClipListener, ArticleClipperDto articleClipperDto, int n) {
        this.kind = 1;
        this.context = context;
        this.callback = articleClipListener;
        this.payload = articleClipperDto;
        this.state = n;
        // Login is sampled here and not in runClipAction, so a login or logout between the two
        // calls does not change which path the action takes.
        this.enabled = AppUtils.isLoggedIn(context);
    }

    public ClipController(Context context, CatalogClipListener catalogClipListener, CatalogClipperDto catalogClipperDto, int n) {
        this.kind = 2;
        this.context = context;
        this.callback = catalogClipListener;
        this.payload = catalogClipperDto;
        this.state = n;
        this.enabled = AppUtils.isLoggedIn(context);
    }

    /**
     * Builds the kind-0 instance with an empty observer list, state 0 and enabled false. It then
     * hands setup work with the given context to its own executor, so that work runs after the
     * constructor returns, on that executor's single thread.
     */
    public ClipController(Context paramContext) {
        this.kind = 0;
        this.context = Executors.newSingleThreadExecutor();
        this.payload = new CopyOnWriteArrayList();
        this.callback = new Object();
        this.state = 0;
        ((Executor) this.context).execute((Runnable) new TaskDispatchRunnable(14, this, paramContext));
    }

    /**
     * Synchronized, so concurrent first calls create only one instance. The context is used only
     * by the call that creates it; later callers get the same object whatever context they pass.
     */
    public static synchronized ClipController getInstance(Context context) {
        if (instance == null) {
            instance = new ClipController(context);
        }
        return instance;
    }

    /**
     * Case 1 handles article actions. Any other kind falls into the catalog branch. Within each
     * branch, a state other than 1 or 2 does nothing and calls no listener.
     */
    public void runClipAction() {
        switch (this.kind) {
            case 1: {
                int n = this.state;
                ArticleClipperDto articleClipperDto = (ArticleClipperDto) this.payload;
                Context context = (Context) this.context;
                ArticleClipListener articleClipListener = (ArticleClipListener) this.callback;
                boolean enabled = this.enabled;
                ClipLoginArticleDto clipLoginArticleDto = null;
                Cursor cursor = null;
                if (enabled) {
                    if (n == 1) {
                        String topicCd = articleClipperDto.topicCd;
                        // A topic code outside the allowed set is rejected with error code -1
                        // before any request is built.
                        if (!AllowedTopics.topicCds.contains(topicCd)) {
                            if (articleClipListener != null) {
                                articleClipListener.onError(articleClipperDto.articleCd, -1, n);
                            }
                        } else {
                            EncryptionHallPreference preference = new EncryptionHallPreference(context, 0);
                            RequestParams params = ApiClient.newParams();
                            params.add(preference.token, "token");
                            params.add(articleClipperDto.articleCd, "articleCd");
                            ArrayList list = params.items;
                            // The result handler tagged 0 receives the server's add response
                            // later. The onLoad that follows only reports that the request was
                            // sent.
                            ApiRequests.addArticleClip(context, new ArticleClipResultHandler(this, 0), list);
                            if (articleClipListener != null) {
                                articleClipListener.onLoad(articleClipperDto.articleCd, n);
                            }
                        }
                    } else if (n == 2) {
                        EncryptionHallPreference preference = new EncryptionHallPreference(context, 0);
                        ContentResolver contentResolver = context.getContentResolver();
                        String string = articleClipperDto.articleCd;
                        try {
                            String[] stringArray = new String[]{string};
                            // Looks up the server-side clip id in the local cache of logged-in
                            // article clips. Sorting by upd_tm DESC makes the first row the newest
                            // one when the article has several.
                            cursor = contentResolver.query(ZexyContentProvider.CLIP_LOGIN_ARTICLE_URI, ZexyDatabaseHelper.clipLoginArticleColumns, "article_cd=?", stringArray, "upd_tm DESC");
                            if (cursor.moveToFirst()) {
                                clipLoginArticleDto = ZexyDatabaseHelper.readClipLoginArticle(cursor);
                            }
                        }
                        catch (Throwable throwable) {
                            if (cursor != null) {
                                cursor.close();
                            }
                            throw throwable;
                        }
                        cursor.close();
                        // With no cached record there is no clip id to delete on the server, so
                        // removal is reported as an immediate success.
                        if (clipLoginArticleDto == null) {
                            if (articleClipListener != null) {
                                articleClipListener.onSuccess(articleClipperDto.articleCd, n);
                            }
                        } else {
                            RequestParams params = ApiClient.newParams();
                            params.add(preference.token, "token");
                            params.add(clipLoginArticleDto.articleClipId, "articleClipId");
                            ArrayList list = params.items;
                            // The result handler tagged 1 handles the delete response, which keeps
                            // it apart from the add handler tagged 0.
                            ApiRequests.deleteArticleClip(context, new ArticleClipResultHandler(this, 1), list);
                            if (articleClipListener != null) {
                                articleClipListener.onLoad(articleClipperDto.articleCd, n);
                            }
                        }
                    }
                } else if (n == 1) {
                    String topicCd = articleClipperDto.topicCd;
                    if (!AllowedTopics.topicCds.contains(topicCd)) {
                        if (articleClipListener != null) {
                            articleClipListener.onError(articleClipperDto.articleCd, -1, n);
                        }
                    } else {
                        boolean updated = true;
                        ContentResolver contentResolver = context.getContentResolver();
                        ClipOtameshiArticleDto otameshiDto = new ClipOtameshiArticleDto();
                        otameshiDto.articleCd = articleClipperDto.articleCd;
                        otameshiDto.pageTitle = articleClipperDto.pageTitle;
                        otameshiDto.topicCd = articleClipperDto.topicCd;
                        otameshiDto.imgPath = articleClipperDto.imgPath;
                        otameshiDto.linkUrl = articleClipperDto.linkUrl;
                        otameshiDto.updTm = new Timestamp(AppCommonUtils.currentTimeMillis());
                        // Tries to update an existing row first. An empty articleCd, or an update
                        // that touches 0 rows, clears updated so the code falls through to an
                        // insert.
                        if (!MiscUtils.isNullOrEmpty(otameshiDto.articleCd)) {
                            ContentValues contentValues = ZexyDatabaseHelper.clipOtameshiArticleValues(otameshiDto);
                            if (contentResolver.update(ZexyContentProvider.CLIP_OTAMESHI_ARTICLE_URI, contentValues, "article_cd=?", new String[]{otameshiDto.articleCd}) <= 0) {
                                updated = false;
                            }
                        } else {
                            updated = false;
                        }
                        if (!updated) {
                            Uri uri = ZexyContentProvider.CLIP_OTAMESHI_ARTICLE_URI;
                            int count;
                            try {
                                // Counts the rows already stored so the cap is checked before
                                // inserting a new row.
                                cursor = contentResolver.query(uri, BaseDao.countColumns, null, null, "");
                                cursor.moveToFirst();
                                count = cursor.getInt(0);
                            }
                            catch (Throwable throwable) {
                                if (cursor != null) {
                                    cursor.close();
                                }
                                throw throwable;
                            }
                            cursor.close();
                            // Locally stored clips are limited to 500 entries
                            if (500 <= count) {
                                if (articleClipListener != null) {
                                    articleClipListener.onError(articleClipperDto.articleCd, 102, n);
                                }
                                return;
                            }
                            contentResolver.insert(uri, ZexyDatabaseHelper.clipOtameshiArticleValues(otameshiDto));
                        }
                        // The preference stamp is written after every successful local add or
                        // update, and again after a local removal.
                        AppUtils.stampPrefD(context);
                        if (articleClipListener != null) {
                            articleClipListener.onSuccess(articleClipperDto.articleCd, n);
                        }
                    }
                } else if (n == 2) {
                    ContentResolver contentResolver = context.getContentResolver();
                    String articleCd = articleClipperDto.articleCd;
                    // An empty article code skips the delete, but the stamp and onSuccess still
                    // run, so the caller sees success.
                    if (!MiscUtils.isNullOrEmpty(articleCd)) {
                        contentResolver.delete(ZexyContentProvider.CLIP_OTAMESHI_ARTICLE_URI, "article_cd=?", new String[]{articleCd});
                    }
                    AppUtils.stampPrefD(context);
                    if (articleClipListener != null) {
                        articleClipListener.onSuccess(articleClipperDto.articleCd, n);
                    }
                }
                return;
            }
            default: {
                // Mirrors the article flow for catalog entries, keyed by client code and product
                // code instead of article code, and checked against section codes instead of topic
                // codes.
                int n = this.state;
                CatalogClipperDto catalogClipperDto = (CatalogClipperDto) this.payload;
                Context context = (Context) this.context;
                CatalogClipListener catalogClipListener = (CatalogClipListener) this.callback;
                boolean enabled = this.enabled;
                ClipLoginCatalogDto clipLoginCatalogDto = null;
                Cursor cursor = null;
                if (enabled) {
                    if (n == 1) {
                        String gyoshuCd = catalogClipperDto.gyoshuCd;
                        if (!HomeSectionCodes.sectionCodes.contains(gyoshuCd)) {
                            if (catalogClipListener != null) {
                                catalogClipListener.onError(catalogClipperDto.clientCd, catalogClipperDto.productCd, -1, n);
                            }
                        } else {
                            EncryptionHallPreference preference = new EncryptionHallPreference(context, 0);
                            RequestParams params = ApiClient.newParams();
                            params.add(preference.token, "token");
                            // All three codes are packed into the single catalog request
                            // parameter.
                            params.add(AppUtils.buildCatalogParam(catalogClipperDto.clientCd, catalogClipperDto.gyoshuCd, catalogClipperDto.productCd), "catalog");
                            ArrayList list = params.items;
                            ApiRequests.addCatalogClip(context, new CatalogClipResultHandler(this, 0), list);
                            if (catalogClipListener != null) {
                                catalogClipListener.onLoad(catalogClipperDto.clientCd, catalogClipperDto.productCd, n);
                            }
                        }
                    } else if (n == 2) {
                        EncryptionHallPreference preference = new EncryptionHallPreference(context, 0);
                        ContentResolver contentResolver = context.getContentResolver();
                        String clientCd = catalogClipperDto.clientCd;
                        String productCd = catalogClipperDto.productCd;
                        try {
                            // The product code is normalized before matching, so it has to be
                            // stored in the cache in that same normalized form.
                            cursor = contentResolver.query(ZexyContentProvider.CLIP_LOGIN_CATALOG_URI, ZexyDatabaseHelper.clipLoginCatalogColumns,
                                    "client_cd=? AND product_cd=?", new String[]{clientCd, ZexyDatabaseHelper.normalizeProductCd(productCd)},
                                    "upd_tm DESC");
                            if (cursor.moveToFirst()) {
                                clipLoginCatalogDto = ZexyDatabaseHelper.readClipLoginCatalog(cursor);
                            }
                        }
                        catch (Throwable throwable) {
                            if (cursor != null) {
                                cursor.close();
                            }
                            throw throwable;
                        }
                        cursor.close();
                        if (clipLoginCatalogDto == null) {
                            if (catalogClipListener != null) {
                                catalogClipListener.onSuccess(catalogClipperDto.clientCd, catalogClipperDto.productCd, n);
                            }
                        } else {
                            RequestParams params = ApiClient.newParams();
                            params.add(preference.token, "token");
                            params.add(clipLoginCatalogDto.catalogClipId, "catalogClipId");
                            ArrayList list = params.items;
                            ApiRequests.deleteCatalogClip(context, new CatalogClipResultHandler(this, 1), list);
                            if (catalogClipListener != null) {
                                catalogClipListener.onLoad(catalogClipperDto.clientCd, catalogClipperDto.productCd, n);
                            }
                        }
                    }
                } else if (n == 1) {
                    String gyoshuCd = catalogClipperDto.gyoshuCd;
                    if (!HomeSectionCodes.sectionCodes.contains(gyoshuCd)) {
                        if (catalogClipListener != null) {
                            catalogClipListener.onError(catalogClipperDto.clientCd, catalogClipperDto.productCd, -1, n);
                        }
                    } else {
                        ZexyDatabaseHelper databaseHelper = new ZexyDatabaseHelper(context, 8);
                        ClipOtameshiCatalogDto otameshiDto = new ClipOtameshiCatalogDto();
                        otameshiDto.clientCd = catalogClipperDto.clientCd;
                        otameshiDto.gyoshuCd = catalogClipperDto.gyoshuCd;
                        otameshiDto.productCd = catalogClipperDto.productCd;
                        otameshiDto.imgPath = catalogClipperDto.imgPath;
                        otameshiDto.updTm = new Timestamp(AppCommonUtils.currentTimeMillis());
                        // The helper's update returns false when no row was refreshed. Only then
                        // is the 500-row cap checked and a new row inserted.
                        if (!databaseHelper.updateClipOtameshiCatalog(otameshiDto)) {
                            Uri uri = ZexyContentProvider.CLIP_OTAMESHI_CATALOG_URI;
                            // Locally stored clips are limited to 500 entries
                            if (500 <= databaseHelper.queryCount(uri, null, null)) {
                                if (catalogClipListener != null) {
                                    catalogClipListener.onError(catalogClipperDto.clientCd, catalogClipperDto.productCd, 102, n);
                                }
                                return;
                            }
                            ContentValues contentValues = ZexyDatabaseHelper.clipOtameshiCatalogValues(otameshiDto);
                            databaseHelper.resolver.insert(uri, contentValues);
                        }
                        AppUtils.stampCatalogClipPref(context);
                        if (catalogClipListener != null) {
                            catalogClipListener.onSuccess(catalogClipperDto.clientCd, catalogClipperDto.productCd, n);
                        }
                    }
                } else if (n == 2) {
                    ContentResolver contentResolver = context.getContentResolver();
                    String clientCd = catalogClipperDto.clientCd;
                    String productCd = catalogClipperDto.productCd;
                    // The delete runs only when a client code is present. A blank product code is
                    // matched as "EMPTY", and success is reported either way.
                    if (!MiscUtils.isNullOrEmpty(clientCd)) {
                        contentResolver.delete(ZexyContentProvider.CLIP_OTAMESHI_CATALOG_URI, "client_cd=? AND product_cd=?",
                                new String[]{clientCd, MiscUtils.isBlank(productCd) ? "EMPTY" : productCd});
                    }
                    AppUtils.stampCatalogClipPref(context);
                    if (catalogClipListener != null) {
                        catalogClipListener.onSuccess(catalogClipperDto.clientCd, catalogClipperDto.productCd, n);
                    }
                }
                return;
            }
        }
    }

    /**
     * Reads under the same lock that updateState writes under, so a caller sees the value from the
     * latest finished update.
     */
    public int getState() {
        Object object = this.callback;
        synchronized (object) {
            return this.state;
        }
    }

    /**
     * The prune runs outside the lock. Iterating a CopyOnWriteArrayList walks a snapshot, so
     * removing entries inside the loop does not disturb it.
     */
    public void updateState(int n) {
        CopyOnWriteArrayList records = (CopyOnWriteArrayList) this.payload;
        // Drop observers whose listener has been garbage collected
        for (ObserverRecord record : (CopyOnWriteArrayList<ObserverRecord>) records) {
            if (record.listenerRef.get() == null) {
                records.remove(record);
            }
        }
        Iterator iterator;
        synchronized (this.callback) {
            // An unchanged value is ignored once a first value exists. Because enabled starts
            // false for kind 0, the first call always goes ahead, even with 0.
            if (this.enabled && this.state == n) {
                return;
            }
            this.enabled = true;
            this.state = n;
            // The iterator is taken inside the lock so it matches the state just written, and
            // observers are notified outside the lock so their work never holds it.
            iterator = ((CopyOnWriteArrayList) this.payload).iterator();
        }
        while (iterator.hasNext()) {
            ObserverRecord record = (ObserverRecord) iterator.next();
            // Each observer is notified on its own executor, so slow observers do not block this
            // caller or one another.
            record.executor.execute((Runnable) new TaskRunnable(7, record));
        }
    }
}
