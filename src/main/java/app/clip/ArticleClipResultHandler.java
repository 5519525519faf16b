/*
 * Turns the server reply to an article clip add or delete into a local database change and a call
 * to an ArticleClipListener. The ClipController passed in supplies the Context, the listener, an
 * ArticleClipperDto payload and a state value that is passed back to the listener unchanged.
 * onSuccess and onError take the add path when mode is 0 and the delete path for any other mode. A
 * successful add writes or updates a row keyed by article_cd, a successful delete removes it, and
 * both then call AppUtils.stampPrefD before notifying the listener.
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
import net.Zenrorex.dto.clip.ArticleClipperDto;
import net.Zenrorex.dto.clip.ClipLoginArticleDto;
import net.Zenrorex.dto.ws.MemberArticleClipAddResults;
import net.Zenrorex.dto.ws.MemberArticleClipDeleteResults;
import net.Zenrorex.dto.ws.member.articleClip.add.ArticleClip;
import net.Zenrorex.dto.ws.member.articleClip.add.ArticleClipList;

/**
 * 記事クリップ登録/削除 通信結果ハンドラー
 */
public final class ArticleClipResultHandler implements RequestCallback {

	/**
	 * Selects the handling: 0 means add, and any other value means delete.
	 */
	public final int mode;
	/**
	 * Source of context, callback, payload and state for every path; its callback may be null, and
	 * each path checks for that before notifying.
	 */
	public final ClipController request;

	public ArticleClipResultHandler(ClipController request, int mode) {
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
		// The cast follows mode, so the object passed in must be a MemberArticleClipAddResults for
		// mode 0 and a MemberArticleClipDeleteResults otherwise, or a ClassCastException is thrown
		// here.
		switch (mode) {
			case 0:
				onSuccessAdd(request, (MemberArticleClipAddResults) data);
				break;
			default:
				onSuccessDelete(request, (MemberArticleClipDeleteResults) data);
				break;
		}
	}

	private static void onErrorAdd(ClipController request, int errorCode) {
		final ClipController cells = request;
		final ArticleClipListener listener = (ArticleClipListener) cells.callback;
		if (listener != null) {
			// Request-level failures pass the caller's error code through unchanged, while the
			// success paths report their own codes 101 to 103.
			listener.onError(((ArticleClipperDto) cells.payload).articleCd, errorCode, cells.state);
		}
	}

	/**
	 * Identical to onErrorAdd, because both modes carry an ArticleClipperDto payload.
	 */
	private static void onErrorDelete(ClipController request, int errorCode) {
		final ClipController cells = request;
		final ArticleClipListener listener = (ArticleClipListener) cells.callback;
		if (listener != null) {
			listener.onError(((ArticleClipperDto) cells.payload).articleCd, errorCode, cells.state);
		}
	}

	private static void onSuccessAdd(ClipController request, MemberArticleClipAddResults response) {
		final ClipController cells = request;
		final Context context = (Context) cells.context;
		final int state = cells.state;
		final ArticleClipListener listener = (ArticleClipListener) cells.callback;
		final ArticleClipperDto payload = (ArticleClipperDto) cells.payload;

		// The returned token is saved before any error check, so it is stored even when the reply
		// then reports an error.
		final MemberArticleClipAddResults results = response;

		// トークン保存
		AppUtils.saveToken(context, results.token);
		// トークンエラー判定
		if (AppUtils.isTokenError(context, results.error)) {
			if (listener != null) {
				// A token error is reported as 101 and returns before the database is touched.
				listener.onError(payload.articleCd, 101, state);
			}
			return;
		}
		// クリップ上限オーバーエラー判定
		if (AppUtils.isClipLimitOverError(context, results.error)) {
			if (listener != null) {
				// A clip limit error is reported as 102, again without a database write.
				listener.onError(payload.articleCd, 102, state);
			}
			return;
		}
		// クリップID抽出
		ArticleClipList articleClipList = results.articleClipList;
		List<ArticleClip> articleClip;
		String articleClipId;
		// Only the first entry of the list is read; a null list, a null or empty entry list, or a
		// blank id all leave articleClipId null.
		if (articleClipList != null && (articleClip = articleClipList.articleClip) != null
				&& articleClip.size() != 0
				&& !MiscUtils.isBlank(results.articleClipList.articleClip.get(0).articleClipId)) {
			articleClipId = results.articleClipList.articleClip.get(0).articleClipId;
		}
		else {
			articleClipId = null;
		}
		// A missing id is reported as 103, so no row is stored without an articleClipId.
		if (MiscUtils.isBlank(articleClipId)) {
			if (listener != null) {
				listener.onError(payload.articleCd, 103, state);
			}
			return;
		}
		// DB保存
		ContentResolver provider = context.getContentResolver();
		{
			// The row copies the display fields from the request payload and takes its id from the
			// server reply.
			final ClipLoginArticleDto value = new ClipLoginArticleDto();
			value.articleClipId = articleClipId;
			value.articleCd = payload.articleCd;
			value.pageTitle = payload.pageTitle;
			value.topicCd = payload.topicCd;
			value.imgPath = payload.imgPath;
			value.linkUrl = payload.linkUrl;
			// updTm records the local time of this successful add.
			value.updTm = new Timestamp(System.currentTimeMillis());
			final String articleCd = value.articleCd;
			if (!MiscUtils.isEmpty(articleCd)) {
				// update returns the number of rows changed; when no row has this article_cd it
				// returns 0 and the row is inserted instead. Example: clipping article X the first
				// time updates 0 rows and inserts, and clipping X again updates the existing row.
				if (0 >= provider.update(ZexyContentProvider.CLIP_LOGIN_ARTICLE_URI, ZexyDatabaseHelper.clipLoginArticleValues(value), "article_cd=?", new String[]{articleCd})) {
					provider.insert(ZexyContentProvider.CLIP_LOGIN_ARTICLE_URI, ZexyDatabaseHelper.clipLoginArticleValues(value));
				}
			}
			else {
				// With an empty article code there is no key to match on, so this branch inserts a
				// new row without checking for an existing one.
				provider.insert(ZexyContentProvider.CLIP_LOGIN_ARTICLE_URI, ZexyDatabaseHelper.clipLoginArticleValues(value));
			}
		}
		// 前回更新日時設定
		AppUtils.stampPrefD(context);
		// コールバック通知
		if (listener != null) {
			// Reached only after the row is written and the preference is stamped.
			listener.onSuccess(payload.articleCd, state);
		}
	}

	/**
	 * Same order as onSuccessAdd: save the token, check for a token error, change the database,
	 * stamp, notify; there is no limit or id check when deleting.
	 */
	private static void onSuccessDelete(ClipController request, MemberArticleClipDeleteResults response) {
		final ClipController cells = request;
		final Context context = (Context) cells.context;
		final int state = cells.state;
		final ArticleClipListener listener = (ArticleClipListener) cells.callback;
		final ArticleClipperDto payload = (ArticleClipperDto) cells.payload;

		final MemberArticleClipDeleteResults results = response;

		// トークン保存
		AppUtils.saveToken(context, results.token);
		// トークンエラー判定
		if (AppUtils.isTokenError(context, results.error)) {
			if (listener != null) {
				// A token error is reported as 101 and no row is deleted.
				listener.onError(payload.articleCd, 101, state);
			}
			return;
		}
		// DB削除
		ContentResolver provider = context.getContentResolver();
		{
			final String articleCd = payload.articleCd;
			// Rows are matched by article_cd; with an empty code nothing is deleted, yet the stamp
			// and onSuccess below still run.
			if (!MiscUtils.isEmpty(articleCd)) {
				provider.delete(ZexyContentProvider.CLIP_LOGIN_ARTICLE_URI, "article_cd=?", new String[]{articleCd});
			}
		}
		// 前回更新日時設定
		AppUtils.stampPrefD(context);
		// コールバック通知
		if (listener != null) {
			// The listener receives the article code from the request payload, not from the server
			// reply.
			listener.onSuccess(payload.articleCd, state);
		}
	}
}
