/*
 * Refreshes locally stored bookmarks with the current client and product data sent from the web
 * page. It parses the payload and requires both history calls on the JavaScript interface to
 * succeed. It then converts the payload to a clipper DTO, using whether the current URL is a ring
 * shop page. For a user who is not logged in, it copies the current client name and image, and the
 * product name and image, onto bookmarks that already exist in the local database. Bookmarks that
 * are absent are not created. Finally, it asks the interface to recheck client history, and
 * product history when the payload carries enough codes.
 */
package net.Zenrorex.activity.web;

import android.content.Context;

import app.common.MiscUtils;
import app.db2.ZexyDatabaseHelper;
import app.search3.BookmarkJsDto;
import app.text.AppCommonUtils;
import app.util2.AppUtils;

import com.google.android.gms.internal.measurement.StaticHelpers;

import java.sql.Timestamp;

import net.Zenrorex.dto.bookmark.ClientBookmarkDto;
import net.Zenrorex.dto.bookmark.ProductBookmarkDto;
import net.Zenrorex.dto.clip.ClientClipperDto;
import net.Zenrorex.dto.clip.HallAndItemClipperDto;
import net.Zenrorex.dto.clip.ProductClipperDto;

public final class BookmarkRefreshTask implements Runnable {
    public final WebviewActivity.ZexyJavascriptInterface jsInterface;
    public final String payload;

    public BookmarkRefreshTask(WebviewActivity.ZexyJavascriptInterface jsInterface, String payload) {
        this.jsInterface = jsInterface;
        this.payload = payload;
    }

    @Override
    public final void run() {
        WebviewActivity.ZexyJavascriptInterface javascriptInterface = this.jsInterface;
        // If the webView is null, the task does nothing: no parsing, history calls or bookmark
        // updates.
        if (javascriptInterface.activity.webView != null) {
            BookmarkJsDto bookmarkJsDto = StaticHelpers.parseBookmarkJs(payload);
            if (bookmarkJsDto != null) {
                // Because of &&, addProductHistory is not called when addClientHistory returns
                // false, and in that case nothing below runs, including the history rechecks.
                if (javascriptInterface.addClientHistory(bookmarkJsDto)
                        && javascriptInterface.addProductHistory(bookmarkJsDto)) {
                    String url = javascriptInterface.activity.webView.getUrl();
                    // The current webView URL decides the ring-shop flag passed into the
                    // conversion, so the same payload can map differently on different pages.
                    HallAndItemClipperDto dto = StaticHelpers.toHallAndItemClipper(bookmarkJsDto, WebviewActivity.isRingShopPage(javascriptInterface.activity, url));
                    Context appCtx = javascriptInterface.activity.getApplicationContext();
                    // Only locally stored bookmarks are refreshed with the current name and image.
                    if (!AppUtils.isLoggedIn(appCtx)) {
                        ClientClipperDto client = dto.client;
                        // Of this DTO, the lookup below uses only clientCd, and the stored row
                        // receives only clientNm and clientImageUrl.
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
                        // The helper is built with 1 here and with 17 for products below; the
                        // numbers are passed as they stand.
                        ZexyDatabaseHelper bookmarkDatabase = new ZexyDatabaseHelper(appCtx, 1);
                        // A null result means the client has no local bookmark, and nothing is
                        // inserted in its place.
                        ClientBookmarkDto clientBookmarkDto2 = bookmarkDatabase.findClientBookmark(clientBookmarkDto.clientCd);
                        if (clientBookmarkDto2 != null) {
                            // The stored row keeps all its other fields, including its original
                            // date, and only the name and image are overwritten.
                            clientBookmarkDto2.clientImageUrl = clientBookmarkDto.clientImageUrl;
                            clientBookmarkDto2.clientNm = clientBookmarkDto.clientNm;
                            bookmarkDatabase.updateClientBookmark(clientBookmarkDto2);
                        }

                        // The product refresh runs only when the clipper DTO carries a product.
                        if (dto.product != null) {
                            ProductClipperDto product = dto.product;
                            ProductBookmarkDto productBookmarkDto = new ProductBookmarkDto();
                            productBookmarkDto.clientCd = product.clientCd;
                            productBookmarkDto.productCd = product.productCd;
                            productBookmarkDto.productNm = product.productNm;
                            productBookmarkDto.productImageUrl = product.productImageUrl;
                            productBookmarkDto.productType = product.productType;
                            productBookmarkDto.date = new Timestamp(AppCommonUtils.currentTimeMillis());
                            ZexyDatabaseHelper productDatabase = new ZexyDatabaseHelper(appCtx, 17);
                            // Product bookmarks are found by the pair of client code and product
                            // code, not by product code alone.
                            ProductBookmarkDto productBookmarkDto2 = productDatabase.findProductBookmark(productBookmarkDto.clientCd, productBookmarkDto.productCd);
                            if (productBookmarkDto2 != null) {
                                productBookmarkDto2.productImageUrl = productBookmarkDto.productImageUrl;
                                productBookmarkDto2.productNm = productBookmarkDto.productNm;
                                productDatabase.updateProductBookmark(productBookmarkDto2);
                            }
                        }
                    }

                    // This recheck runs for logged-in and logged-out users alike, once both
                    // history calls have succeeded.
                    javascriptInterface.checkClientHistory(null);
                    // For example, a productCd with a blank planCd and a non-blank itemCd triggers
                    // the product recheck, while a blank productCd skips it whatever the other
                    // codes hold.
                    if (MiscUtils.isNotBlank(bookmarkJsDto.productCd)
                            && (MiscUtils.isNotBlank(bookmarkJsDto.planCd) || MiscUtils.isNotBlank(bookmarkJsDto.itemCd))) {
                        javascriptInterface.checkProductHistory(bookmarkJsDto.clientCd, bookmarkJsDto.productType);
                    }

                }
            }
        }
    }
}
