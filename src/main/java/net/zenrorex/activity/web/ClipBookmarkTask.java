/*
 * Handles a clip request sent from the web page. It parses the bookmark payload and, for client
 * types "2" and "3", checks that the current URL is the matching page type for the same client
 * code. When the check passes, it sends one tracking event chosen by URL pattern and plan code. It
 * then builds a clipper DTO and a ClipManager. Logged-in users clip through an API call whose
 * result goes to a ResultCallback. Otherwise the client and product bookmarks are stored locally
 * after count limits are checked, followed by a toast on success or onErrorClip(102) when a limit
 * blocks the save. The DAOs created lazily on the ClipManager are shared across the limit checks
 * and the writes.
 */
package net.Zenrorex.activity.web;

import android.content.ContentValues;
import android.content.Context;
import android.net.Uri;

import app.action.ResultCallback;
import app.api.ApiClient;
import app.api.ApiRequests;
import app.common.MiscUtils;
import app.db2.ZexyDatabaseHelper;
import app.search3.BookmarkJsDto;
import app.text.AppCommonUtils;
import app.util2.AppUtils;
import app.util2.DeepLinkRule;
import app.util2.SiteDeepLinkRule;

import com.google.android.gms.internal.measurement.DescriptorKind;
import com.google.android.gms.internal.measurement.StaticHelpers;

import java.sql.Timestamp;

import clip.ClipManager;

import net.Zenrorex.R;
import net.Zenrorex.ds.provider.ZexyContentProvider;
import net.Zenrorex.dto.bookmark.ClientBookmarkDto;
import net.Zenrorex.dto.bookmark.ProductBookmarkDto;
import net.Zenrorex.dto.clip.ClientClipperDto;
import net.Zenrorex.dto.clip.HallAndItemClipperDto;
import net.Zenrorex.dto.clip.ProductClipperDto;
import net.Zenrorex.preference.EncryptionHallPreference;
import net.Zenrorex.sc.TrackingHelper;

import analytics2.CostClipRegistrationPage;
import analytics2.ShopClipRegistrationPage;
import analytics2.ShopInfoPage2;

import app.tracking2.ClickRegistrationPage;
import app.tracking2.RingDetailClickRegisterPage;
import app.tracking2.ShopDetailRegisterEvent;

import request.RequestParams;

public final class ClipBookmarkTask implements Runnable {

    public final WebviewActivity.ZexyJavascriptInterface jsInterface;
    public final String payload;

    public ClipBookmarkTask(WebviewActivity.ZexyJavascriptInterface jsInterface, String payload) {
        this.jsInterface = jsInterface;
        this.payload = payload;
    }

    @Override
    public final void run() {
        WebviewActivity.ZexyJavascriptInterface javascriptInterface = this.jsInterface;
        // With a null webView the task ends silently, without a dialog.
        if(javascriptInterface.activity.webView != null) {
            BookmarkJsDto bookmarkJsDto = StaticHelpers.parseBookmarkJs(payload);
            // A payload that does not parse is reported with the bookmark-failure dialog, and
            // nothing is tracked or stored.
            if(bookmarkJsDto == null) {
                WebviewActivity activity = javascriptInterface.activity;
                activity.showAlertDialog(activity.getString(R.string.hall_client_bookmark_fail));
                return;
            }

            // res becomes true only at the end of a local save; the API path returns before it is
            // read.
            boolean res = false;
            String url = javascriptInterface.activity.webView.getUrl();

            // A null URL skips everything below, so the user sees neither a dialog nor a toast.
            if (url != null) {
                DeepLinkRule rule = new SiteDeepLinkRule(url, 2);

                // Each one-element array is an out-parameter filled by getRingOrEsthePageType; its
                // return value, num, is the page type compared with 1 and 2 below.
                String[] diviNumber = {null};
                String[] diviAdminCode = {null};
                String[] cds = {null};

                int num = DescriptorKind.getRingOrEsthePageType(javascriptInterface.activity.getApplicationContext(),
                        url, diviNumber, diviAdminCode, cds);

                // Type "2" requires page type 1 and a client code equal to the one taken from the
                // URL. Any other payload type skips these checks and the tracking and goes
                // straight to clipping.
                if (bookmarkJsDto.type.equals("2")) {
                    if (num != 1 || !bookmarkJsDto.clientCd.equals(cds[0])) {
                        WebviewActivity activity = javascriptInterface.activity;
                        activity.showAlertDialog(activity.getString(R.string.hall_client_bookmark_fail));
                        return;
                    }

                    String divisionAdminCode = diviAdminCode[0];
                    String number = diviNumber[0];
                    // The ring event is picked in order: ring shop page, then a client top path,
                    // then any other ring page. For example, "/s/ring/c_ab12/" matches the
                    // pattern, while "/s/ring/c_ab12/plan/" does not because of the trailing $.
                    if (WebviewActivity.isRingShopPage(javascriptInterface.activity, url)) {
                        TrackingHelper.track(javascriptInterface.activity.getApplication(),
                                new ShopDetailRegisterEvent(divisionAdminCode, number, bookmarkJsDto.clientCd, TrackingHelper.getParametersSemicolon(true, bookmarkJsDto.clientCd)));
                    } else {
                        if(rule.matchesAnyPath(MiscUtils.singletonList2("^/s/ring/c_[0-9A-Za-z_]+/$"))) {
                            TrackingHelper.track(javascriptInterface.activity.getApplication(),
                                    new ClickRegistrationPage(divisionAdminCode, number, bookmarkJsDto.clientCd, TrackingHelper.getParametersSemicolon(true,bookmarkJsDto.clientCd)));
                        } else {
                            TrackingHelper.track(javascriptInterface.activity.getApplication(),
                                    new RingDetailClickRegisterPage(divisionAdminCode, number, bookmarkJsDto.clientCd, TrackingHelper.getParametersSemicolon(true, bookmarkJsDto.clientCd)));
                        }
                    }
                } else if (bookmarkJsDto.type.equals("3")) {
                    // Type "3" requires page type 2 and the same client-code match, otherwise the
                    // failure dialog is shown.
                    if (num == 2 && bookmarkJsDto.clientCd.equals(cds[0])) {
                        String divisionAdminCode = diviAdminCode[0];
                        String number = diviNumber[0];

                        // An esthe client top path gets the shop clip event; on other esthe pages,
                        // a blank planCd selects ShopInfoPage2 and a non-blank one selects
                        // CostClipRegistrationPage.
                        if(rule.matchesAnyPath(MiscUtils.singletonList2("^/s/esthe/c_[0-9A-Za-z_]+/$"))) {
                            TrackingHelper.track(javascriptInterface.activity.getApplication(),
                                    new ShopClipRegistrationPage(divisionAdminCode, number, bookmarkJsDto.clientCd, TrackingHelper.getParametersSemicolon(true, bookmarkJsDto.clientCd)));
                        } else {
                            if (MiscUtils.isBlank(bookmarkJsDto.planCd)) {
                                TrackingHelper.track(javascriptInterface.activity.getApplication(),
                                        new ShopInfoPage2(divisionAdminCode, number, bookmarkJsDto.clientCd, TrackingHelper.getParametersSemicolon(true, bookmarkJsDto.clientCd)));

                            } else {
                                TrackingHelper.track(javascriptInterface.activity.getApplication(),
                                        new CostClipRegistrationPage(divisionAdminCode, number, bookmarkJsDto.clientCd, TrackingHelper.getParametersSemicolon(true, bookmarkJsDto.clientCd)));
                            }
                        }
                    } else {
                        WebviewActivity activity = javascriptInterface.activity;
                        activity.showAlertDialog(activity.getString(R.string.hall_client_bookmark_fail));
                        return;
                    }
                }

                // Tracking has already been sent at this point, so a later limit failure or API
                // error does not withdraw it.
                HallAndItemClipperDto dto = StaticHelpers.toHallAndItemClipper(bookmarkJsDto, WebviewActivity.isRingShopPage(javascriptInterface.activity, url));
                Context applicationContext = javascriptInterface.activity.getApplicationContext();
                // The ClipManager exposes loggedIn and holds the client and product DAOs, which
                // start null and are created on first use below.
                ClipManager clipManager = new ClipManager(applicationContext, javascriptInterface.activity, dto);

                // Logged-in users clip through the API; otherwise the clip is stored locally.
                if(clipManager.loggedIn) {
                    EncryptionHallPreference encryptionHallPreference = new EncryptionHallPreference(applicationContext, 0);
                    ClientClipperDto client = dto.client;
                    String c = client.clientCd;
                    String s = null;
                    // The middle key part depends on client type: "1" uses the client's gyoshuCd,
                    // "2" and "3" use fixed codes, and any other type leaves it null.
                    if ("1".equals(client.clientType)) {
                        s = dto.client.gyoshuCd;
                    } else {
                        if ("2".equals(dto.client.clientType)) {
                            s = "05";
                        } else {
                            if ("3".equals(dto.client.clientType)) {
                                s = "08";
                            }
                        }
                    }
                    ProductClipperDto product = dto.product;
                    String s1 = null;
                    if(product != null) {
                        s1 = product.productCd;
                        // The limit of -1 keeps trailing empty parts. For example, "sh_123:" gives
                        // "123", "sh_123:456" gives "456", "abc:def" gives "abc", and "abc" with
                        // no colon stays unchanged. replaceAll strips every "sh_" in the first
                        // part, not just the prefix.
                        String[] split = s1.split(":", -1);
                        if(split.length != 1) {
                            if(split[0].startsWith("sh_")) {
                                if(MiscUtils.isBlank(split[1])) {
                                    s1 = split[0].replaceAll("sh_", "");
                                } else {
                                    s1 = split[1];
                                }
                            } else {
                                s1 = split[0];
                            }
                        }
                    }
                    // The joined key combines client code, the type-based code and the trimmed
                    // product code, and the last two may be null.
                    String s2 = AppUtils.joinKey(c, s, s1);

                    // The request carries the stored token, an extClipMode of "0" and the joined
                    // key as extClip.
                    RequestParams params = ApiClient.newParams();
                    params.add(encryptionHallPreference.token, "token");
                    params.add("0", "extClipMode");
                    params.add(s2, "extClip");
                    // The callback, built with 29 and the ClipManager, handles the outcome, and
                    // the return keeps the local save and the toast or error below from running.
                    ApiRequests.addClipExt(applicationContext, new ResultCallback(29, clipManager), params.items);
                    return;
                }

                String clientCd = dto.client.clientCd;

                // A client that is not bookmarked yet needs room below the limit of 60 client bookmarks.
                boolean clientExists = false;
                if (MiscUtils.isNotBlank(clientCd)) {
                    // The client DAO is created once and kept on the ClipManager, so later checks
                    // and writes reuse the same helper.
                    if (clipManager.clientDao == null) {
                        clipManager.clientDao = new ZexyDatabaseHelper(applicationContext, 1);
                    }
                    clientExists = ((ZexyDatabaseHelper) clipManager.clientDao).findClientBookmark(clientCd) != null;
                }
                boolean clientFull = false;
                if (!clientExists) {
                    if (clipManager.clientDao == null) {
                        clipManager.clientDao = new ZexyDatabaseHelper(applicationContext, 1);
                    }
                    // The limit counts every client bookmark. For example, with 60 stored and a
                    // new client, clientFull is true, res stays false and onErrorClip(102) is
                    // called. A client that is already bookmarked skips the count, even at 60.
                    clientFull = ((ZexyDatabaseHelper) clipManager.clientDao).queryCount(ZexyContentProvider.clientBookmarkUri, null, null) >= 60;
                }

                if (!clientFull) {
                    ProductClipperDto product = dto.product;
                    // bool means the product limit was reached; it stays false when there is no
                    // product or when the product is already bookmarked.
                    boolean bool = false;
                    if(product != null) {
                        String c = product.clientCd;
                        String clientCd1 = product.productCd;
                        String productType = product.productType;
                        boolean productExists = false;
                        // If either code is blank, the lookup is skipped and the product is
                        // treated as new, so the limit check runs.
                        if(MiscUtils.isNotBlank(c) && MiscUtils.isNotBlank(clientCd1)) {
                            if (clipManager.productDao == null) {
                                clipManager.productDao = new ZexyDatabaseHelper(applicationContext, 17);
                            }
                            productExists = ((ZexyDatabaseHelper) clipManager.productDao).findProductBookmark(c, clientCd1) != null;
                        }
                        if (productExists) {
                            bool = false;
                        } else {
                            if (clipManager.productDao == null) {
                                clipManager.productDao = new ZexyDatabaseHelper(applicationContext, 17);
                            }
                            // The limit is checked for the product's client code and product type,
                            // not across all products.
                            bool = ((ZexyDatabaseHelper) clipManager.productDao).isProductBookmarkLimitReached(c, productType);
                        }
                    }

                    // Client and product rows are written only when neither limit blocked the
                    // save.
                    if (!bool) {
                        ClientClipperDto client = dto.client;
                        ClientBookmarkDto clientBookmarkDto = new ClientBookmarkDto();
                        if ("1".equals(client.clientType)) {
                            clientBookmarkDto.clientGyoshuCd = client.gyoshuCd;
                        }

                        if ("01".equals(client.gyoshuCd)) {
                            clientBookmarkDto.clientHanCd = client.hanCd;
                            clientBookmarkDto.clientTodofukenCd = client.todofukenCd;
                        }

                        clientBookmarkDto.clientCd = client.clientCd;
                        clientBookmarkDto.clientHanCd = client.hanCd;
                        clientBookmarkDto.clientTodofukenCd = client.todofukenCd;
                        clientBookmarkDto.clientNm = client.clientNm;
                        clientBookmarkDto.clientImageUrl = client.clientImageUrl;
                        clientBookmarkDto.clientType = client.clientType;

                        clientBookmarkDto.date = new Timestamp(AppCommonUtils.currentTimeMillis());

                        if (clipManager.clientDao == null) {
                            clipManager.clientDao = new ZexyDatabaseHelper(applicationContext, 1);
                        }
                        ZexyDatabaseHelper clientDao = (ZexyDatabaseHelper) clipManager.clientDao;
                        Uri clientUri = ZexyContentProvider.clientBookmarkUri;
                        // A row with the same client_cd is updated with the whole new DTO,
                        // including the new date; otherwise a row is inserted through the helper's
                        // resolver.
                        if (clientDao.queryCount(clientUri, "client_cd=?", new String[]{String.valueOf(clientBookmarkDto.clientCd)}) > 0) {
                            clientDao.updateClientBookmark(clientBookmarkDto);
                        } else {
                            ContentValues values = ZexyDatabaseHelper.clientToContentValues(clientBookmarkDto);
                            clientDao.resolver.insert(clientUri, values);
                        }

                        ProductClipperDto product1 = dto.product;
                        if (product1 != null) {
                            ProductBookmarkDto productBookmarkDto = new ProductBookmarkDto();
                            productBookmarkDto.clientCd = product1.clientCd;
                            productBookmarkDto.productCd = product1.productCd;
                            productBookmarkDto.productNm = product1.productNm;
                            productBookmarkDto.productImageUrl = product1.productImageUrl;
                            productBookmarkDto.productType = product1.productType;
                            productBookmarkDto.date = new Timestamp(AppCommonUtils.currentTimeMillis());
                            if (clipManager.productDao == null) {
                                clipManager.productDao = new ZexyDatabaseHelper(applicationContext, 17);
                            }
                            ZexyDatabaseHelper productDao = (ZexyDatabaseHelper) clipManager.productDao;
                            Uri productUri = ZexyContentProvider.productBookmarkUri;
                            // Products are upserted by the pair of client_cd and product_cd,
                            // matching the lookup used for the limit check.
                            if (productDao.queryCount(productUri, "client_cd=? AND product_cd=?",
                                    new String[]{productBookmarkDto.clientCd, productBookmarkDto.productCd}) > 0) {
                                productDao.updateProductBookmark(productBookmarkDto);
                            } else {
                                ContentValues values = ZexyDatabaseHelper.productToContentValues(productBookmarkDto);
                                productDao.resolver.insert(productUri, values);
                            }
                        }

                        // The preference stamp and res are set only after both writes have been
                        // issued.
                        AppUtils.stampPrefF(applicationContext);
                        res = true;
                    }
                }

                // res is false here only when a count limit blocked the save, and that case is
                // reported through onErrorClip(102).
                if (res) {
                    WebviewActivity activity = javascriptInterface.activity;
                    if (activity != null) {
                        activity.showClipToast();
                    }
                } else {
                    WebviewActivity activity = javascriptInterface.activity;
                    if (activity != null) {
                        activity.onErrorClip(102);
                    }
                }
            }
        }
    }
}
