/*
 * Starts paged loads of the external clip list and regroups clip rows for display. Each load
 * method sends a request for 30 items with a start position, a gyoshuCd filter and the stored
 * token. A result handler is built with this loader, so its callbacks can reach the listener slots
 * and clear loadTask or deleteTask. Only one load runs at a time, because a load call returns at
 * once while loadTask is still set. toHistoryList is static and does not depend on any loader
 * state.
 */
package app.clip;

import android.content.Context;

import app.adapters.MultiListenerAdapter;
import app.api.ApiClient;
import app.api.ApiRequests;
import app.common.MiscUtils;
import app.db2.ZexyDatabaseHelper;
import app.delete.ClipDeleteListener;
import app.interceptor.HttpRequest;
import o1.ParamUtils;
import request.RequestParams;

import java.util.ArrayList;

import net.Zenrorex.dto.bookmark.BookmarkDto;
import net.Zenrorex.dto.history.HistoryListDto;
import net.Zenrorex.dto.history.ProductHistoryDto;
import net.Zenrorex.preference.EncryptionHallPreference;

/**
 * クリップリストローダー
 */
public final class ClipListLoader {

	/**
	 * Set when a request starts and cleared by the result handler when it ends; while it is
	 * non-null, new page loads are skipped.
	 */
	public HttpRequest loadTask;
	public HttpRequest deleteTask;
	public final Context context;
	public final ZexyDatabaseHelper listHelper;
	public final ZexyDatabaseHelper historyHelper;

	/**
	 * The slots are typed Object, and each handler casts them to the type it expects.
	 * ClipExtResultHandler reads them in the order the first constructor takes them:
	 * ClipDeleteListener, TaggedDelegate, MultiListenerAdapter.
	 */
	public final Object primaryListener;
	public final Object secondaryListener;
	public final Object tertiaryListener;

	public ClipListLoader(Context context, ClipDeleteListener primaryListener, TaggedDelegate secondaryListener, MultiListenerAdapter tertiaryListener) {
		this.context = context;
		listHelper = new ZexyDatabaseHelper(context, 1);
		historyHelper = new ZexyDatabaseHelper(context, 17);
		this.primaryListener = primaryListener;
		this.secondaryListener = secondaryListener;
		this.tertiaryListener = tertiaryListener;
	}

	/**
	 * Accepts the same listener types in a different order and stores them in the slots in the
	 * order given.
	 */
	public ClipListLoader(Context context, TaggedDelegate primaryListener, MultiListenerAdapter secondaryListener, ClipDeleteListener tertiaryListener) {
		this.context = context;
		listHelper = new ZexyDatabaseHelper(context, 1);
		historyHelper = new ZexyDatabaseHelper(context, 17);
		this.primaryListener = primaryListener;
		this.secondaryListener = secondaryListener;
		this.tertiaryListener = tertiaryListener;
	}

	/**
	 * Merges runs of rows that share a clientCd into one HistoryListDto each. Only adjacent rows
	 * are merged, so clients A, A, B, A give three entries. An empty input gives an empty list.
	 */
	public static ArrayList<HistoryListDto> toHistoryList(ArrayList<BookmarkDto> clipList) {
		ArrayList<HistoryListDto> returnList = new ArrayList<>();
		if (clipList.size() == 0) {
			return returnList;
		}
		HistoryListDto item = null;
		String beforeClientCd = null;
		boolean isClientImageUrl = true;
		boolean isProductionImageUrl = true;
		for (BookmarkDto clipItem : clipList) {
			// A change of clientCd closes the current group and resets both image flags for the
			// next one.
			if (beforeClientCd != null && !clipItem.clientCd.equals(beforeClientCd)) {
				returnList.add(item);
				item = null;
				isClientImageUrl = true;
				isProductionImageUrl = true;
			}
			beforeClientCd = clipItem.clientCd;
			//プロダクト追加
			if (MiscUtils.isNotBlank(clipItem.productCd) || MiscUtils.isNotBlank(clipItem.salonCd)) {
				ProductHistoryDto product = new ProductHistoryDto();
				product.clientGyoshuCd = clipItem.clientGyoshuCd;
				product.clientHanCd = clipItem.clientHanCd;
				product.clientTodofukenCd = clipItem.clientTodofukenCd;
				product.productCd = clipItem.productCd;
				product.productNm = clipItem.productNm;
				product.productType = clipItem.productType;
				product.productImageUrl = clipItem.productImageUrl;
				product.clientCd = clipItem.clientCd;
				product.salonCd = clipItem.salonCd;
				product.newApi = clipItem.newApi;
				product.subId = clipItem.subId;
				product.clientNm = clipItem.clientNm;
				if (item == null) {
					item = new HistoryListDto();
				}
				if (item.productHistoryDto == null) {
					item.productHistoryDto = new ArrayList<ProductHistoryDto>();
				}
				// Within a group, the first product image of a product whose type is not "1" fills
				// clientImageUrl, and only while no client image has been set yet.
				if (isClientImageUrl && isProductionImageUrl && !clipItem.productType.equals("1") && MiscUtils.isNotBlank(clipItem.productImageUrl)) {
					item.clientImageUrl = clipItem.productImageUrl;
					isProductionImageUrl = false;
				}
				item.productHistoryDto.add(product);
			}
			//クライアント追加
			if (item == null) {
				item = new HistoryListDto();
			}
			item.clientCd = clipItem.clientCd;
			item.clientGyoshuCd = clipItem.clientGyoshuCd;
			item.clientHanCd = clipItem.clientHanCd;
			item.clientTodofukenCd = clipItem.clientTodofukenCd;
			item.clientNm = clipItem.clientNm;
			item.clientType = clipItem.clientType;
			// The first non-blank client image in the group overrides any product image set before
			// it, and it is never replaced afterwards.
			if (isClientImageUrl && MiscUtils.isNotBlank(clipItem.clientImageUrl)) {
				item.clientImageUrl = clipItem.clientImageUrl;
				isClientImageUrl = false;
			}
		}
		// The last group has no following row to close it, so it is added here.
		returnList.add(item);

		return returnList;
	}

	@SuppressWarnings("WeakerAccess")
	public void loadCatalogPage(int count) {
		// Skipped while an earlier load is still running.
		if (loadTask != null) {
			return;
		}
		EncryptionHallPreference preference = new EncryptionHallPreference(context, 0);
		RequestParams requestParams = ApiClient.newParams();
		requestParams.add(preference.token, "token");
		requestParams.add("0", "extClipMode");
		// Asks for 30 items; the count argument is sent as the start position.
		requestParams.add(String.valueOf(30), "count");
		requestParams.add(String.valueOf(count), "start");
		ArrayList params = requestParams.items;
		// The catalog list is filtered with gyoshuCd "08" and the article list with "05".
		ParamUtils.addParam("gyoshuCd", "08", params);
		((MultiListenerAdapter) tertiaryListener).getClass();
		// The first page and the following pages are handled separately
		if (count == 1) {
			// A start of 1 selects handler mode 2 for the first page; any other start uses mode 1,
			// which appends to the list already loaded.
			loadTask = ApiRequests.listClientClip(context, new ClipExtResultHandler(this, context, 2), params);
			return;
		}
		loadTask = ApiRequests.listClientClip(context, new ClipExtResultHandler(this, context, 1), params);
	}

	@SuppressWarnings("WeakerAccess")
	public void loadArticlePage(int count) {
		// Same guard as loadCatalogPage, since both use the one loadTask.
		if (loadTask != null) {
			return;
		}
		EncryptionHallPreference preference = new EncryptionHallPreference(context, 0);
		RequestParams requestParams = ApiClient.newParams();
		requestParams.add(preference.token, "token");
		requestParams.add("0", "extClipMode");
		requestParams.add(String.valueOf(30), "count");
		requestParams.add(String.valueOf(count), "start");
		ArrayList params = requestParams.items;
		ParamUtils.addParam("gyoshuCd", "05", params);
		((ClipDeleteListener) tertiaryListener).getClass();
		// The first page and the following pages are handled separately
		if (count == 1) {
			// A start of 1 builds the callback with 2 and any other start builds it with 1, the
			// same split as in loadCatalogPage.
			loadTask = ApiRequests.listClientClip(context, new ClipRingCallback(this, context, 2), params);
			return;
		}
		loadTask = ApiRequests.listClientClip(context, new ClipRingCallback(this, context, 1), params);
	}
}
