/*
 * Turns the server reply to a catalog clip add or delete into a local database change and a call
 * to a CatalogClipListener. The ClipController supplies the Context, the listener, a
 * CatalogClipperDto payload and a state value that is passed back unchanged. Mode 0 selects the
 * add path and any other mode selects the delete path, for both onSuccess and onError. Rows are
 * keyed by the pair client_cd and product_cd. A successful add writes or updates the row, a
 * successful delete removes it, and both call AppUtils.stampPrefE before notifying the listener.
 */
package app.clip;

import android.content.ContentResolver;
import android.content.Context;

import app.common.MiscUtils;
import app.db2.ZexyDatabaseHelper;
import app.display.ClipController;
import app.interceptor.RequestCallback;
import app.util2.AppUtils;

import java.sql.Timestamp;
import java.util.List;

import net.Zenrorex.ds.provider.ZexyContentProvider;
import net.Zenrorex.dto.clip.CatalogClipperDto;
import net.Zenrorex.dto.clip.ClipLoginCatalogDto;
import net.Zenrorex.dto.ws.MemberCatalogClipAddResults;
import net.Zenrorex.dto.ws.MemberCatalogClipDeleteResults;
import net.Zenrorex.dto.ws.member.catalogClip.add.CatalogClip;
import net.Zenrorex.dto.ws.member.catalogClip.add.CatalogClipList;

/**
 * カタログクリップ登録/削除 通信結果ハンドラー
 */
public final class CatalogClipResultHandler implements RequestCallback {

	/**
	 * 0 means add, and any other value means delete.
	 */
	public final int mode;
	/**
	 * Holds the context, callback, payload and state read by every path; the callback may be null
	 * and is checked before each notification.
	 */
	public final ClipController request;

	public CatalogClipResultHandler(ClipController request, int mode) {
		this.mode = mode;
		this.request = request;
	}

	private void onStartAdd() {

	}

	private void onStartDelete() {

	}

	@SuppressWarnings("WeakerAccess")
	@Override
	public final void onStart2() {
		int mode = this.mode;
	}

	@Override
	public final void onError(int errorCode) {
		switch (mode) {
			case 0:
				onErrorAdd(request, errorCode);
				break;
			default:
				onErrorDelete(request, errorCode);
				break;
		}
	}

	@Override
	public final void onSuccess(Object data) {
		// The result object must be a MemberCatalogClipAddResults for mode 0 and a
		// MemberCatalogClipDeleteResults otherwise, or this cast throws ClassCastException.
		switch (mode) {
			case 0:
				onSuccessAdd(request, (MemberCatalogClipAddResults) data);
				break;
			default:
				onSuccessDelete(request, (MemberCatalogClipDeleteResults) data);
				break;
		}
	}

	private static void onErrorAdd(ClipController request, int errorCode) {
		final ClipController cells = request;
		final CatalogClipListener listener = (CatalogClipListener) cells.callback;
		if (listener != null) {
			// The payload is read only when there is a listener to notify.
			final CatalogClipperDto payload = (CatalogClipperDto) cells.payload;
			// Request-level failures pass the caller's error code through unchanged; codes 101 to
			// 103 come only from the success paths.
			listener.onError(payload.clientCd, payload.productCd, errorCode, cells.state);
		}
	}

	private static void onErrorDelete(ClipController request, int errorCode) {
		final ClipController cells = request;
		final CatalogClipListener listener = (CatalogClipListener) cells.callback;
		if (listener != null) {
			// Same as onErrorAdd, because both modes carry a CatalogClipperDto payload.
			final CatalogClipperDto payload = (CatalogClipperDto) cells.payload;
			listener.onError(payload.clientCd, payload.productCd, errorCode, cells.state);
		}
	}

	private static void onSuccessAdd(ClipController request, MemberCatalogClipAddResults response) {
		final ClipController cells = request;
		final Context context = (Context) cells.context;
		final int state = cells.state;
		final CatalogClipListener listener = (CatalogClipListener) cells.callback;
		final CatalogClipperDto payload = (CatalogClipperDto) cells.payload;

		// The token is saved before the error checks, so a reply that reports an error still
		// updates the stored token.
		final MemberCatalogClipAddResults results = response;

		// トークン保存
		AppUtils.saveToken(context, results.token);
		// トークンエラー判定
		if (AppUtils.isTokenError(context, results.error)) {
			if (listener != null) {
				// A token error is reported as 101 and stops before any database write.
				listener.onError(payload.clientCd, payload.productCd, 101, state);
			}
			return;
		}
		// クリップ上限オーバーエラー判定
		if (AppUtils.isClipLimitOverError(context, results.error)) {
			if (listener != null) {
				// A clip limit error is reported as 102.
				listener.onError(payload.clientCd, payload.productCd, 102, state);
			}
			return;
		}
		// クリップID抽出
		CatalogClipList catalogClipList = results.catalogClipList;
		List<CatalogClip> catalogClip;
		String catalogClipId;
		// Only the first entry is read; a null list, a null or empty entry list, or a blank id all
		// leave catalogClipId null.
		if (catalogClipList != null && (catalogClip = catalogClipList.catalogClip) != null
				&& catalogClip.size() != 0
				&& !MiscUtils.isBlank(results.catalogClipList.catalogClip.get(0).catalogClipId)) {
			catalogClipId = results.catalogClipList.catalogClip.get(0).catalogClipId;
		}
		else {
			catalogClipId = null;
		}
		// A missing id is reported as 103, so no row is stored without a catalogClipId.
		if (MiscUtils.isBlank(catalogClipId)) {
			if (listener != null) {
				listener.onError(payload.clientCd, payload.productCd, 103, state);
			}
			return;
		}
		// DB保存
		ContentResolver provider = context.getContentResolver();
		{
			// Copies the client, industry, product and image fields from the request payload, adds
			// the server's clip id, and stamps updTm with the current local time.
			final ClipLoginCatalogDto value = new ClipLoginCatalogDto();
			value.catalogClipId = catalogClipId;
			value.clientCd = payload.clientCd;
			value.gyoshuCd = payload.gyoshuCd;
			value.productCd = payload.productCd;
			value.imgPath = payload.imgPath;
			value.updTm = new Timestamp(System.currentTimeMillis());
			final String clientCd = value.clientCd;
			final String productCd = value.productCd;
			if (!MiscUtils.isEmpty(clientCd)) {
				// The product code goes through productCdOrEmpty both here and in the delete path,
				// so add and delete build the same key for the same product code. When update
				// changes 0 rows the row is inserted. Example: the first clip of client C with
				// product P inserts, and a repeat clip of C and P updates that row.
				if (0 >= provider.update(ZexyContentProvider.CLIP_LOGIN_CATALOG_URI, ZexyDatabaseHelper.clipLoginCatalogValues(value), "client_cd=? AND product_cd=?", new String[]{clientCd, ZexyDatabaseHelper.productCdOrEmpty(productCd)})) {
					provider.insert(ZexyContentProvider.CLIP_LOGIN_CATALOG_URI, ZexyDatabaseHelper.clipLoginCatalogValues(value));
				}
			}
			else {
				// Without a client code there is no key to match on, so a new row is inserted
				// without looking for an existing one.
				provider.insert(ZexyContentProvider.CLIP_LOGIN_CATALOG_URI, ZexyDatabaseHelper.clipLoginCatalogValues(value));
			}
		}
		// 前回更新日時設定
		AppUtils.stampPrefE(context);
		// コールバック通知
		if (listener != null) {
			// Reached only after the row is written and the preference is stamped.
			listener.onSuccess(payload.clientCd, payload.productCd, state);
		}
	}

	/**
	 * Same order as onSuccessAdd: save the token, check for a token error, change the database,
	 * stamp, notify; there is no limit or id check for deletes.
	 */
	private static void onSuccessDelete(ClipController request, MemberCatalogClipDeleteResults response) {
		final ClipController cells = request;
		final Context context = (Context) cells.context;
		final int state = cells.state;
		final CatalogClipListener listener = (CatalogClipListener) cells.callback;
		final CatalogClipperDto payload = (CatalogClipperDto) cells.payload;

		final MemberCatalogClipDeleteResults results = response;

		// トークン保存
		AppUtils.saveToken(context, results.token);
		// トークンエラー判定
		if (AppUtils.isTokenError(context, results.error)) {
			if (listener != null) {
				// A token error is reported as 101 and nothing is deleted.
				listener.onError(payload.clientCd, payload.productCd, 101, state);
			}
			return;
		}
		// DB削除
		ContentResolver provider = context.getContentResolver();
		{
			final String clientCd = payload.clientCd;
			final String productCd = payload.productCd;
			// With an empty client code nothing is deleted, but the stamp and onSuccess below
			// still run.
			if (!MiscUtils.isEmpty(clientCd)) {
				provider.delete(ZexyContentProvider.CLIP_LOGIN_CATALOG_URI, "client_cd=? AND product_cd=?", new String[]{clientCd, ZexyDatabaseHelper.productCdOrEmpty(productCd)});
			}
		}
		// 前回更新日時設定
		AppUtils.stampPrefE(context);
		// コールバック通知
		if (listener != null) {
			// Both codes passed to the listener come from the request payload.
			listener.onSuccess(payload.clientCd, payload.productCd, state);
		}
	}
}
