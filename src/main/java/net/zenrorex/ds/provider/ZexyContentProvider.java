/*
 * Serves the app's main SQLite database, taken from a LanbeRoHelper kept in a static field,
 * through content URIs whose first path segment is a table name. URIs not registered in the static
 * matcher get plain query, insert, update or delete on that table, while the registered *_LIST
 * paths run fixed joined SQL in query, and the transaction, commit and rollback paths turn insert
 * into transaction control. A batch therefore needs insert on transactionUri, then its writes,
 * then insert on commitUri or rollbackUri, all on the one shared database. Many public constants
 * are extra names for the same URIs.
 */
package net.Zenrorex.ds.provider;

import app.text.AppCommonUtils;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;

import app.common.MiscUtils;

import app.lanbero.LanbeRoHelper;

import java.util.List;

import util.ParamUtils;

/**
 * SQLiteOpenHelperのストレージを提供するためのContentProviderクラス
 */
public class ZexyContentProvider extends ContentProvider {

	/**
	 * 汎用カラムの共通部分のURI文字列
	 */
	public static final String CONTENT_URI_STRING = "content://net.Zenrorex.database/";

	/**
	 * 汎用カラムのHANマスタのURI
	 */
	public static final Uri hanUri = Uri.withAppendedPath(Uri.parse(CONTENT_URI_STRING), "han");

	/**
	 * 汎用カラムの都道府県マスタのURI
	 */
	public static final Uri todofukenUri = Uri.withAppendedPath(Uri.parse(CONTENT_URI_STRING), "todofuken");

	/**
	 * 汎用カラムのエリアマスタのURI
	 */
	public static final Uri areaUri = Uri.withAppendedPath(Uri.parse(CONTENT_URI_STRING), "area");

	/**
	 * 汎用カラムの会場種別マスタのURI
	 */
	public static final Uri clientTkchUri = Uri.withAppendedPath(Uri.parse(CONTENT_URI_STRING), "client_tkch");

	/**
	 * 汎用カラムのフェア種別マスタのURI
	 */
	public static final Uri fairTkchUri = Uri.withAppendedPath(Uri.parse(CONTENT_URI_STRING), "fair_tkch");

	/**
	 * 写真種別中カテゴリマスタのURI
	 */
	public static final Uri photoCategoryMUri = Uri.withAppendedPath(Uri.parse(CONTENT_URI_STRING), "photo_category_m");

	/**
	 * 写真種別大カテゴリマスタのURI
	 */
	public static final Uri photoCategoryLUri = Uri.withAppendedPath(Uri.parse(CONTENT_URI_STRING), "photo_category_l");

	/**
	 * リゾートスポットのURI
	 */
	public static final Uri resortSpotUri = Uri.withAppendedPath(Uri.parse(CONTENT_URI_STRING), "resort_spot");

	/**
	 * カレンダーのURI
	 */
	public static final Uri calendarUri = Uri.withAppendedPath(Uri.parse(CONTENT_URI_STRING), "calendar");

	/**
	 * プログラムタスクテンプレートのURI
	 */
	public static final Uri programTaskTemplateUri = Uri.withAppendedPath(Uri.parse(CONTENT_URI_STRING), "program_task_template");

	/**
	 * プログラムタスクのURI
	 */
	public static final Uri programTaskUri = Uri.withAppendedPath(Uri.parse(CONTENT_URI_STRING), "program_task");

	/**
	 * クライアントブックマークのURI
	 */
	public static final Uri clientBookmarkUri = Uri.withAppendedPath(Uri.parse(CONTENT_URI_STRING), "client_bookmark");

	/**
	 * 会員クライアントブックマークのURI
	 */
	public static final Uri memberClientBookmarkUri = Uri.withAppendedPath(Uri.parse(CONTENT_URI_STRING), "member_client_bookmark");

	/**
	 * プロダクトブックマークのURI
	 */
	public static final Uri productBookmarkUri = Uri.withAppendedPath(Uri.parse(CONTENT_URI_STRING), "product_bookmark");

	/**
	 * 会員プロダクトブックマークのURI
	 */
	public static final Uri memberProductBookmarkUri = Uri.withAppendedPath(Uri.parse(CONTENT_URI_STRING), "member_product_bookmark");

	/**
	 * クライアント履歴
	 */
	public static final Uri clientHistoryUri = Uri.withAppendedPath(Uri.parse(CONTENT_URI_STRING), "client_history");

	/**
	 * プロダクト履歴
	 */
	public static final Uri productHistoryUri = Uri.withAppendedPath(Uri.parse(CONTENT_URI_STRING), "product_history");

	/**
	 * ニュースのURI
	 */
	public static final Uri newsUri = Uri.withAppendedPath(Uri.parse(CONTENT_URI_STRING), "news");

	/**
	 * お試しコースクリップ記事
	 */
	public static final Uri clipOtameshiArticleUri = Uri.withAppendedPath(Uri.parse(CONTENT_URI_STRING), "clip_otameshi_article");

	/**
	 * お試しコースクリップカタログ
	 */
	public static final Uri clipOtameshiCatalogUri = Uri.withAppendedPath(Uri.parse(CONTENT_URI_STRING), "clip_otameshi_catalog");

	/**
	 * ログインクリップ記事
	 */
	public static final Uri clipLoginArticleUri = Uri.withAppendedPath(Uri.parse(CONTENT_URI_STRING), "clip_login_article");

	/**
	 * ログインクリップカタログ
	 */
	public static final Uri clipLoginCatalogUri = Uri.withAppendedPath(Uri.parse(CONTENT_URI_STRING), "clip_login_catalog");

	/**
	 * フェア閲覧履歴
	 */
	public static final Uri fairBrowsingHistoryUri = Uri.withAppendedPath(Uri.parse(CONTENT_URI_STRING), "fair_browsing_history");

	/**
	 * フリーワード検索履歴
	 */
	public static final Uri freewordSearchHistoryUri = Uri.withAppendedPath(Uri.parse(CONTENT_URI_STRING), "freeword_search_history");

	/**
	 * 記事閲覧履歴
	 */
	public static final Uri articleHistoryUri = Uri.withAppendedPath(Uri.parse(CONTENT_URI_STRING), "article_history");

	/**
	 * 業種エリア
	 */
	public static final Uri gyoshuAreaUri = Uri.withAppendedPath(Uri.parse(CONTENT_URI_STRING), "gyoshu_area");

	/**
	 * ホーム画面結婚式場用検索条件履歴
	 */
	public static final Uri hallSearchConditionHistoryUri = Uri.withAppendedPath(Uri.parse(CONTENT_URI_STRING), "hall_search_condition_history");

	/**
	 * トランザクションのURI
	 */
	public static final Uri transactionUri = Uri.withAppendedPath(Uri.parse(CONTENT_URI_STRING), "transaction");
	/**
	 * コミットのURI
	 */
	public static final Uri commitUri = Uri.withAppendedPath(Uri.parse(CONTENT_URI_STRING), "commit");
	/**
	 * ロールバックのURI
	 */
	public static final Uri rollbackUri = Uri.withAppendedPath(Uri.parse(CONTENT_URI_STRING), "rollback");

	/**
	 * 汎用カラムのエリアマスタのURI
	 */
	public static final Uri areaListUri = Uri.withAppendedPath(Uri.parse(CONTENT_URI_STRING), "area_LIST");

	/**
	 * フェア用エリアマスタのURI
	 */
	public static final Uri fairAreaListUri = Uri.withAppendedPath(Uri.parse(CONTENT_URI_STRING), "fair_area_LIST");

	/**
	 * 都道府県も付いてるフェア用エリアマスタのURI
	 */
	public static final Uri fairTodofukenAreaListUri = Uri.withAppendedPath(Uri.parse(CONTENT_URI_STRING), "fair_todofuken_area_LIST");

	/**
	 * 写真種別中カテゴリマスタのURI
	 */
	public static final Uri photoCategoryListUri = Uri.withAppendedPath(Uri.parse(CONTENT_URI_STRING), "photo_category_m_LIST");

	/**
	 * プロダクト閲覧履歴のURI
	 */
	public static final Uri histortPListUri = Uri.withAppendedPath(Uri.parse(CONTENT_URI_STRING), "histort_p_LIST");

	/**
	 * プロダクトブックマークのURI
	 */
	public static final Uri bookmarkPListUri = Uri.withAppendedPath(Uri.parse(CONTENT_URI_STRING), "bookmark_p_LIST");

	/**
	 * 記事閲覧履歴のURI
	 */
	public static final Uri articleListUri = Uri.withAppendedPath(Uri.parse(CONTENT_URI_STRING), "article_LIST");

	/**
	 * ガイドフェーズ
	 */
	public static final Uri guidePhaseUri = Uri.withAppendedPath(Uri.parse(CONTENT_URI_STRING), "guide_phase");

	/**
	 * ガイドカテゴリ
	 */
	public static final Uri guideCategoryUri = Uri.withAppendedPath(Uri.parse(CONTENT_URI_STRING), "guide_category");

	/**
	 * ガイドタスク
	 */
	public static final Uri guideTaskUri = Uri.withAppendedPath(Uri.parse(CONTENT_URI_STRING), "guide_task");

	/**
	 * ガイドTips
	 */
	public static final Uri guideTipsUri = Uri.withAppendedPath(Uri.parse(CONTENT_URI_STRING), "guide_tips");

	/**
	 * トップガイドの表示状態
	 */
	public static final Uri clientTopStateUri = Uri.withAppendedPath(Uri.parse(CONTENT_URI_STRING), "client_top_state");

	/**
	 * ダンドリ：カテゴリ（大グループ）、時期（大グループ）、小グループの記事
	 */
	public static final Uri dandoriCategoryUri = Uri.withAppendedPath(Uri.parse(CONTENT_URI_STRING), "dandori_category");
	/**
	 * Like dandoriCategoryUri, each of these reaches the table named by its last segment; none is
	 * registered in uriMatcher, so every request on them takes the default table path.
	 */
	public static final Uri dandoriPeriodUri = Uri.withAppendedPath(Uri.parse(CONTENT_URI_STRING), "dandori_period");
	public static final Uri dandoriSmallArticleUri = Uri.withAppendedPath(Uri.parse(CONTENT_URI_STRING), "dandori_small_article");

	/**
	 * ダンドリ：会員の実施状態（チェック・担当・日付・メモ）、リマインダー、写真、アドバイス
	 */
	public static final Uri dandoriPlanUri = Uri.withAppendedPath(Uri.parse(CONTENT_URI_STRING), "dandori_plan");
	public static final Uri dandoriReminderUri = Uri.withAppendedPath(Uri.parse(CONTENT_URI_STRING), "dandori_reminder");
	public static final Uri dandoriPhotoUri = Uri.withAppendedPath(Uri.parse(CONTENT_URI_STRING), "dandori_photo");
	public static final Uri dandoriPigeonNormalUri = Uri.withAppendedPath(Uri.parse(CONTENT_URI_STRING), "dandori_pigeon_normal");
	public static final Uri dandoriPigeonSpecialUri = Uri.withAppendedPath(Uri.parse(CONTENT_URI_STRING), "dandori_pigeon_special");

	/**
	 * ダンドリ：一覧・詳細のビューとリマインダーのビュー
	 */
	public static final Uri dandoriHearingViewUri = Uri.withAppendedPath(Uri.parse(CONTENT_URI_STRING), "dandori_hearing_VIEW");
	/**
	 * Neither VIEW path is registered, so a query on it reads whatever table or view the database
	 * has under the literal name dandori_hearing_VIEW or dandori_reminder_VIEW.
	 */
	public static final Uri dandoriReminderViewUri = Uri.withAppendedPath(Uri.parse(CONTENT_URI_STRING), "dandori_reminder_VIEW");

	// アプリのクラスが上のURIを読む別名
	public static final Uri HAN_URI = hanUri, HAN_CONTENT_URI = hanUri, CONTENT_URI = hanUri;
	/**
	 * Each alias holds the same Uri object as the field it names, so a request through it hits
	 * that field's table; AREA_URI, for example, reaches the gyoshu_area table.
	 */
	public static final Uri TODOFUKEN_URI = todofukenUri, AREA_URI = gyoshuAreaUri;
	/**
	 * Both aliases point at registered *_LIST paths, so query on them runs the fixed fair-area SQL
	 * rather than a plain table read, while insert, update or delete would address a table
	 * literally named fair_area_LIST or fair_todofuken_area_LIST.
	 */
	public static final Uri AREA_CONTENT_URI = fairAreaListUri, KYORI_TANI_URI = fairTodofukenAreaListUri;
	public static final Uri RESORT_SPOT_URI = resortSpotUri, NEWS_URI = newsUri, CALENDAR_URI = calendarUri;
	/**
	 * These resolve to the member_client_bookmark and member_product_bookmark tables, not to
	 * client_bookmark and product_bookmark, which the BOKMARK_P_LIST query joins.
	 */
	public static final Uri CLIENT_BOOKMARK_URI = memberClientBookmarkUri, PRODUCT_BOOKMARK_URI = memberProductBookmarkUri;
	public static final Uri BOOKMARK_URI = memberClientBookmarkUri, RELATED_CLIENT_URI = memberProductBookmarkUri;
	public static final Uri CLIP_LOGIN_ARTICLE_URI = clipLoginArticleUri;
	public static final Uri CLIP_LOGIN_CATALOG_URI = clipLoginCatalogUri, LOGIN_CATALOG_URI = clipLoginCatalogUri;
	public static final Uri CLIP_OTAMESHI_ARTICLE_URI = clipOtameshiArticleUri, CLIP_ARTICLE_URI = clipOtameshiArticleUri,
			clipArticleUri = clipOtameshiArticleUri;
	public static final Uri CLIP_OTAMESHI_CATALOG_URI = clipOtameshiCatalogUri, OTAMESHI_CATALOG_URI = clipOtameshiCatalogUri;
	public static final Uri FREEWORD_SEARCH_HISTORY_URI = freewordSearchHistoryUri;
	public static final Uri SEARCH_HISTORY_URI = hallSearchConditionHistoryUri, hallSearchConditionUri = hallSearchConditionHistoryUri;
	public static final Uri GUIDE_PHASE_URI = guidePhaseUri, PHASE_URI = guidePhaseUri;
	public static final Uri GUIDE_CATEGORY_URI = guideCategoryUri, CATEGORY_URI = guideCategoryUri;
	public static final Uri GUIDE_TASK_URI = guideTaskUri, TASK_URI = guideTaskUri, GUIDE_TIPS_URI = guideTipsUri;
	public static final Uri CLIENT_STATE_URI = clientTopStateUri, CLIENT_TOP_STATE_URI = clientTopStateUri;
	/**
	 * Only insert through these three runs the transaction logic; query, update or delete on them
	 * treats transaction, commit or rollback as a table name.
	 */
	public static final Uri TRANSACTION_BEGIN_URI = transactionUri, TRANSACTION_COMMIT_URI = commitUri,
			TRANSACTION_ROLLBACK_URI = rollbackUri;
	public static final Uri DANDORI_BY_CATEGORY_URI = dandoriCategoryUri, DANDORI_BY_PERIOD_URI = dandoriPeriodUri;
	public static final Uri U = dandoriSmallArticleUri, V = dandoriSmallArticleUri;
	public static final Uri l = dandoriPlanUri, DANDORI_MEMO_URI = dandoriPlanUri, m = dandoriReminderUri;
	public static final Uri DANDORI_PHOTO_URI = dandoriPhotoUri, DANDORI_HEARING_URI = dandoriHearingViewUri;

	//DBヘルパークラス
	public static LanbeRoHelper dbHelper;

	/**
	 * Match codes for the joined lists; together with the transaction codes they need only differ
	 * from one another and from UriMatcher.NO_MATCH (-1), which sends a URI to the default table
	 * path.
	 */
	private static final int AREA_LIST = 10;
	private static final int FAIR_AREA_LIST = 11;
	private static final int PHOTO_CATEGORY_M_LIST = 12;
	private static final int FAIR_TODOFUKEN_AREA_LIST = 13;
	private static final int HISTORY_P_LIST = 22;
	private static final int BOKMARK_P_LIST = 23;
	private static final int ARTICLE_LIST = 54;

	//トランザクション
	private static final int TRANSACTION = 1;
	private static final int COMMIT = 2;
	private static final int ROLLBACK = 3;

	/**
	 * Built once in the static block and shared by every instance; only the paths added there get
	 * a code, and all other URIs, hanUri and the other table URIs included, match NO_MATCH.
	 */
	public static final UriMatcher uriMatcher;

	static {
		// Paths match segment by segment and exactly, so a URI with an extra segment such as
		// .../area_LIST/5 gets no code and falls to the default case.
		uriMatcher = new UriMatcher(UriMatcher.NO_MATCH);
		//保存先ルートエリアマスタ
		uriMatcher.addURI("net.Zenrorex.database", "area_LIST", AREA_LIST);
		//フェア用保存先ルートエリアマスタ
		uriMatcher.addURI("net.Zenrorex.database", "fair_area_LIST", FAIR_AREA_LIST);
		// The authority here must stay equal to the one in CONTENT_URI_STRING, or the constants
		// built from it stop matching these codes.
		uriMatcher.addURI("net.Zenrorex.database", "fair_todofuken_area_LIST", FAIR_TODOFUKEN_AREA_LIST);
		uriMatcher.addURI("net.Zenrorex.database", "photo_category_m_LIST", PHOTO_CATEGORY_M_LIST);

		//プロダクト閲覧履歴用ルート
		uriMatcher.addURI("net.Zenrorex.database", "histort_p_LIST", HISTORY_P_LIST);
		//プロダクトブックマーク用ルート
		uriMatcher.addURI("net.Zenrorex.database", "bookmark_p_LIST", BOKMARK_P_LIST);
		//記事閲覧履歴用ルート
		uriMatcher.addURI("net.Zenrorex.database", "article_LIST", ARTICLE_LIST);

		// insert is the only method that checks these three codes; query, update and delete treat
		// them as ordinary table names.
		uriMatcher.addURI("net.Zenrorex.database", "transaction", TRANSACTION);
		uriMatcher.addURI("net.Zenrorex.database", "commit", COMMIT);
		uriMatcher.addURI("net.Zenrorex.database", "rollback", ROLLBACK);
	}

	// (non-Javadoc)
	// @see android.content.ContentProvider#delete(android.net.Uri,
	//java.lang.String, java.lang.String[])
	@Override
	public final int delete(Uri uri, String selection, String[] selectionArgs) {
		//書き込み
		SQLiteDatabase db = dbHelper.getWritableDatabase();

		//SQLiteDatabaseのdeleteメソッドの戻り値を返す
		return db.delete(this.getType(uri), selection, selectionArgs);
	}

	/*
	 *  (非 Javadoc)
	 * @see android.content.ContentProvider#getType(android.net.Uri)
	 */
	@Override
	public final String getType(Uri uri) {
		List<String> segments = uri.getPathSegments();
		return segments.get(0);
	}

	// (non-Javadoc)
	// @see android.content.ContentProvider#insert(android.net.Uri,
	//android.content.ContentValues)
	@Override
	public final Uri insert(Uri uri, ContentValues values) {
		//書き込み
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		// Stays null for the three transaction paths, so those inserts hand back no row URI.
		Uri returnUri = null;

		switch (uriMatcher.match(uri)) {
		case TRANSACTION:
			// Later writes on the shared database join this transaction until a commit or rollback
			// insert; SQLiteDatabase ties a transaction to the thread that began it, so begin,
			// writes and end must all run on that thread.
			db.beginTransaction();
			break;
		case COMMIT:
			// Marking success before ending makes endTransaction commit; without the mark the same
			// call rolls back.
			db.setTransactionSuccessful();
			db.endTransaction();
			break;
		case ROLLBACK:
			// Ending without setTransactionSuccessful discards every write made since the matching
			// transaction insert.
			db.endTransaction();
			break;
		default:
			long id = -1;
			// Left false when the caller sends no flag, which selects a plain insert.
			boolean mergeFlag = false;
			// 置き換えフラグは保存対象の値から取り除く
			if (values.containsKey("_replace_record_")) {
				// getAsBoolean converts the stored value, so a Boolean true or a value
				// ContentValues reads as true selects replace.
				mergeFlag = values.getAsBoolean("_replace_record_");
				values.remove("_replace_record_");
			}

			if (mergeFlag) {
				// replace is INSERT OR REPLACE: a row that conflicts on a primary or unique key is
				// deleted and the new row inserted, so saving a row whose key already exists
				// overwrites it instead of failing.
				id = db.replace(this.getType(uri), null, values);
			}
			else {
				// insert returns -1 when SQLite rejects the row, for example on a constraint
				// conflict, and that -1 still ends the returned URI.
				id = db.insert(this.getType(uri), null, values);
			}

			//URIを返す
			returnUri = Uri.parse(uri + "/" + id);
			break;
		}
		return returnUri;
	}

	// (non-Javadoc)
	// @see android.content.ContentProvider#onCreate()
	@Override
	public final boolean onCreate() {
		synchronized (this) {
			if (dbHelper == null) {
				// Only the first call that finds the static field empty obtains the helper, using
				// that provider's context; every later instance, and any code reading
				// ZexyContentProvider.dbHelper, then shares the same database.
				dbHelper = LanbeRoHelper.getInstance(getContext());
			}
		}
		return true;
	}

	// (non-Javadoc)
	// @see android.content.ContentProvider#query(android.net.Uri,
	// java.lang.String[], java.lang.String, java.lang.String[],
	// java.lang.String)
	@Override
	public final Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
		// 読み込み
		SQLiteDatabase db = dbHelper.getReadableDatabase();
		// Every list case ignores projection and most ignore selection or sortOrder because their
		// SQL is fixed, while selectionArgs reach the statement in every case.
		Cursor cursor = null;
		switch (uriMatcher.match(uri)) {
		case AREA_LIST:
			// エリアのメインかつ業種エリアで絞り込み
			// 並び順はdisp_orderで固定
			cursor = db.rawQuery(
					" SELECT * FROM area AS a" +
							" LEFT JOIN gyoshu_area AS ga ON a.area_cd = ga.area_cd" +
							" WHERE a.todofuken_cd = ? AND ga.gyoshu_cd = \"01\"" +
							" ORDER BY a.disp_order ASC", selectionArgs);
			break;
		// One han_cd binds the single ? marker; rows come ordered by prefecture display order,
		// then by area display order within each prefecture.
		case FAIR_AREA_LIST:
			// エリアのメインで絞り込み
			cursor = db.rawQuery("SELECT * FROM area AS a" +
					" LEFT JOIN todofuken AS t ON a.todofuken_cd = t.todofuken_cd" +
					" LEFT JOIN han AS h ON h.han_cd = t.han_cd" +
					" LEFT JOIN gyoshu_area AS ga ON a.area_cd = ga.area_cd" +
					" WHERE h.han_cd = ?  AND ga.gyoshu_cd = \"01\"" +
					" ORDER BY t.disp_order ASC," +
					" a.disp_order ASC", selectionArgs);
			break;
		case FAIR_TODOFUKEN_AREA_LIST:
			// エリアのメインで絞り込み
			cursor = db.rawQuery("SELECT * FROM area AS a" +
					" LEFT JOIN todofuken AS t ON a.todofuken_cd = t.todofuken_cd" +
					" LEFT JOIN han AS h ON h.han_cd = t.han_cd" +
					" LEFT JOIN gyoshu_area AS ga ON a.area_cd = ga.area_cd" +
					" WHERE h.han_cd = ?  AND t.todofuken_cd = ? " +
					" AND ga.gyoshu_cd = \"01\"" +
					" ORDER BY t.disp_order ASC," +
					" a.disp_order ASC", selectionArgs);
			break;
		case PHOTO_CATEGORY_M_LIST:
			// A non-null selection replaces the display-flag filter entirely, so a caller that
			// wants only displayable categories must include the ref_function_disp_flg tests
			// itself.
			if (selection != null) {
				// selection and sortOrder go into building the SQL text itself; only selectionArgs
				// are bound to ? markers.
				cursor = db.rawQuery(AppCommonUtils.concatThree("SELECT * FROM photo_category_m AS m" +
						" LEFT JOIN photo_category_l AS l ON m.photo_category_l_cd = l.photo_category_l_cd" +
						" WHERE ", selection, sortOrder), selectionArgs);
			}
			else {
				// Without a selection, a row appears only when both the middle and the large
				// category have ref_function_disp_flg "1".
				cursor = db.rawQuery(ParamUtils.concat("SELECT * FROM photo_category_m AS m" +
						" LEFT JOIN photo_category_l AS l ON m.photo_category_l_cd = l.photo_category_l_cd" +
						" WHERE l.ref_function_disp_flg = \"1\" AND m.ref_function_disp_flg = \"1\"",
						sortOrder), selectionArgs);
			}
			break;
		case HISTORY_P_LIST:
			// 検索条件なしで引数があれば件数制限付きで取得
			if (MiscUtils.isNullOrEmpty(selection)) {
				// With arguments the statement holds LIMIT ? OFFSET ?, so selectionArgs must be
				// {limit, offset} in that order.
				if (selectionArgs != null && selectionArgs.length != 0) {
					// Paging applies to client_history before the join: {"20","40"} takes the 41st
					// to 60th clients by newest date, and a client with three product_history rows
					// yields three rows, so the cursor can hold more than 20 rows.
					cursor = db.rawQuery(ParamUtils.concat("SELECT c.client_cd, c.date, c.client_gyoshu_cd, c.client_han_cd, c.client_todofuken_cd, " +
							"c.client_type, c.client_nm, c.client_image_url, " +
							"c.access_station, c.client_tkch_nm, c.area_nm, p.product_cd, p.product_nm, p.product_type, " +
							"p.product_image_url FROM (SELECT client_cd, date, client_gyoshu_cd, client_han_cd, client_todofuken_cd, " +
							"client_type, client_nm, client_image_url, access_station, client_tkch_nm, area_nm FROM client_history " +
							"ORDER BY date DESC LIMIT ? OFFSET ?)  AS c LEFT JOIN product_history AS p ON c.client_cd = p.client_cd ",
							sortOrder), selectionArgs);
				}
				else {
					// No paging here: every client_history row is joined with its product_history
					// rows, and sortOrder is the only caller text added to the statement.
					cursor = db.rawQuery(ParamUtils.concat("SELECT c.client_cd, c.date, c.client_gyoshu_cd, c.client_han_cd, c.client_todofuken_cd, " +
							"c.client_type, c.client_nm, c.client_image_url, " +
							"c.access_station, c.client_tkch_nm, c.area_nm, p.product_cd, p.product_nm, p.product_type, " +
							"p.product_image_url FROM client_history AS c LEFT JOIN product_history AS p ON c.client_cd = p.client_cd",
							sortOrder), selectionArgs);
				}
			}
			else {
				// With a selection the paging subquery is not used, so the condition runs over the
				// whole join and may use the c. and p. aliases.
				cursor = db.rawQuery(AppCommonUtils.concatThree("SELECT c.client_cd, c.date, c.client_gyoshu_cd, c.client_han_cd, c.client_todofuken_cd, " +
						"c.client_type, c.client_nm, c.client_image_url, " +
						"c.access_station, c.client_tkch_nm, c.area_nm, p.product_cd, p.product_nm, p.product_type, " +
						"p.product_image_url FROM client_history AS c LEFT JOIN product_history AS p ON c.client_cd = p.client_cd WHERE ",
						selection, sortOrder), selectionArgs);
			}
			break;

		case BOKMARK_P_LIST:

			// This statement has no ? marker, so selectionArgs must be null or empty for SQLite to
			// accept the bind.
			if (MiscUtils.isNullOrEmpty(selection)) {
				// The inner ORDER BY puts the newest client bookmarks first and, within each
				// client, the newest product bookmarks; sortOrder is not used in either branch.
				cursor = db.rawQuery("SELECT * FROM " +
						"(SELECT c.client_cd, c.client_gyoshu_cd" +
						", c.client_han_cd, c.client_todofuken_cd" +
						", c.client_type, c.client_nm" +
						", c.client_image_url" +
						", p.product_cd, p.product_nm" +
						", p.product_type" +
						", p.product_image_url" +
						" FROM client_bookmark AS c " +
						"LEFT JOIN product_bookmark AS p ON c.client_cd = p.client_cd " +
						" ORDER BY c.date DESC, p.date DESC ) AS bookmark_list", selectionArgs);
			}
			else {
				// The selection is applied to the outer bookmark_list, so it must name the inner
				// result columns without the c. or p. prefixes, for example client_type = ?.
				cursor = db.rawQuery(ParamUtils.concat("SELECT * FROM " +
						"(SELECT c.client_cd, c.client_gyoshu_cd" +
						", c.client_han_cd, c.client_todofuken_cd" +
						", c.client_type, c.client_nm" +
						", c.client_image_url" +
						", p.product_cd, p.product_nm" +
						", p.product_type" +
						", p.product_image_url" +
						" FROM client_bookmark AS c " +
						"LEFT JOIN product_bookmark AS p ON c.client_cd = p.client_cd " +
						" ORDER BY c.date DESC, p.date DESC ) AS bookmark_list WHERE ", selection), selectionArgs);
			}
			break;
		case ARTICLE_LIST:
			// selectionArgs must be {limit, offset}: {"10","0"} gives the ten newest
			// article_history rows, and projection, selection and sortOrder are not used.
			cursor = db.rawQuery("SELECT article_cd, topic_cd, article_title, date, thumb_image_url, detail_url FROM article_history ORDER BY date DESC LIMIT ? OFFSET ?", selectionArgs);
			break;
		default:
			// Unregistered URIs read the table named by their first segment with the caller's
			// projection, selection and sortOrder.
			cursor = db.query(this.getType(uri), projection, selection, selectionArgs, null, null, sortOrder);
			break;
		}

		return cursor;
	}

	// (non-Javadoc)
	// @see android.content.ContentProvider#update(android.net.Uri,
	//android.content.ContentValues, java.lang.String, java.lang.String[])
	@Override
	public final int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
		// 書き込み
		SQLiteDatabase db = dbHelper.getWritableDatabase();

		// SQLiteDatabaseのupdateメソッドの戻り値を読み込む
		return (int) db.update(this.getType(uri), values, selection, selectionArgs);
	}
}
