/*
 * Exposes the pvlog.db SQLite database through a content provider in which the first path segment
 * of a request URI names the table, but only when the URI matches the one registered path,
 * transmitted_data. onCreate builds that matcher and reuses or creates the helper kept in the
 * static TransmittedDataDbHelper.instance, under a lock on that class, so this provider and any
 * other user of that field share one helper. Insert, update and delete notify observers of the
 * request URI only when a row changed, and query registers its cursor on that URI so those notices
 * reach it.
 */
package net.Zenrorex.ds.provider;

import android.content.ContentProvider;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;

import app.lanbero.TransmittedDataDbHelper;

/**
 * SQLiteOpenHelperのストレージを提供するためのContentProviderクラス
 */
public class PvLogContentProvider extends ContentProvider {
	/**
	 * 送信履歴のURI
	 */
	public static final Uri CONTENT_URI = Uri.parse("content://net.Zenrorex.PvLogContentProvider/");

	//UriMatcher
	public UriMatcher uriMatcher;
	//DBヘルパークラス.
	public TransmittedDataDbHelper dbHelper;

	/**
	 * URIに対応したテーブル名を取得する
	 * @param uri コンテンツURI
	 * @return URIに対応したテーブル名
	 */
	public final String getTableName(Uri uri) {

		String tableName = null;
		if (uriMatcher.match(uri) != -1) {
			if (uri.getPathSegments().isEmpty()) return null;
			tableName = uri.getPathSegments().get(0);
		}
		return tableName;
	}

	@Override
	public final int delete(Uri uri, String selection, String[] selectionArgs) {
		SQLiteDatabase db = dbHelper.getWritableDatabase(); //書き込み

		//SQLiteDatabaseのdeleteメソッドの戻り値を返す
		int count = db.delete(getTableName(uri), selection, selectionArgs);
		if (count > 0) {
			//指定されたURIの変更を通知する
			getContext().getContentResolver().notifyChange(uri, null);
		}
		return count;
	}

	@Override
	public final String getType(Uri uri) {
		return null;
	}

	@Override
	public final Uri insert(Uri uri, ContentValues values) {
		// On success id is the new row id, so id 7 returns .../transmitted_data/7; when the insert
		// is rejected id is -1, no notification is sent, and the returned URI ends in /-1.
		SQLiteDatabase db = dbHelper.getWritableDatabase(); //書き込み

		//SQLiteDatabaseのinsertメソッドの戻り値を読み込む
		long id = db.insert(getTableName(uri), null, values);

		//insertしたデータがあったら
		if (id != -1) {

			//指定されたURIの変更を通知する
			getContext().getContentResolver().notifyChange(uri, null);
		}

		//URIを返す
		return Uri.parse(uri + "/" + id);
	}

	@Override
	public final boolean onCreate() {
		Context context = getContext();
		TransmittedDataDbHelper helper;
		//シングルトンインスタンスの取得.
		synchronized (TransmittedDataDbHelper.class) {
			if (TransmittedDataDbHelper.instance == null) {
				// The file name pvlog.db and version 2 take effect only when the shared field is
				// still empty; once it is set, later calls reuse that helper whatever context they
				// bring.
				TransmittedDataDbHelper.instance = new TransmittedDataDbHelper(context, "pvlog.db", null, 2);
			}
			helper = TransmittedDataDbHelper.instance;
		}
		dbHelper = helper;

		//保存先ルート
		final String authorities = "net.Zenrorex.PvLogContentProvider";

		//UriMatcherを作成
		uriMatcher = new UriMatcher(UriMatcher.NO_MATCH);

		//送信履歴用
		uriMatcher.addURI(authorities, "transmitted_data", 100);

		return true;
	}

	@Override
	public final Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
		SQLiteDatabase db = dbHelper.getReadableDatabase(); //読み込み

		//SQLiteDatabaseのqueryメソッドの戻り値をカーソルに読み込む
		Cursor c = db.query(false, getTableName(uri), projection, selection, selectionArgs, null, null, sortOrder, null);

		//通知
		ContentResolver cr = getContext().getContentResolver();
		// Ties the cursor to the request URI so the notifyChange calls in insert, update and
		// delete mark it changed for its observers.
		c.setNotificationUri(cr, uri);
		//カーソルを返す
		return c;
	}

	@Override
	public final int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
		SQLiteDatabase db = dbHelper.getWritableDatabase(); //書き込み

		//SQLiteDatabaseのupdateメソッドの戻り値を読み込む
		int count = db.update(getTableName(uri), values, selection, selectionArgs);
		if (count > 0) {
			//指定されたURIの変更を通知する
			getContext().getContentResolver().notifyChange(uri, null);
		}
		return count;
	}
}
