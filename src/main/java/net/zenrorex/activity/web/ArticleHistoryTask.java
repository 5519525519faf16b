/*
 * Records an article the user viewed in the article history content provider, then trims that
 * history. When run, it parses the JSON passed from the web page into an article DTO and attaches
 * the detail URL given to the constructor. It checks whether a row with the same article_cd
 * exists, and then either updates that row or inserts a new one. After a successful write, it
 * deletes every row past the 200 newest by date. Nothing happens if the activity's webView is null
 * or the JSON does not parse.
 */
package net.Zenrorex.activity.web;

import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;

import app.db2.ArticleHistoryDao;
import app.db2.BaseDao;
import app.text.AppCommonUtils;

import com.google.android.gms.internal.measurement.StaticHelpers;

import java.sql.Timestamp;
import java.util.ArrayList;

import net.Zenrorex.ds.provider.ZexyContentProvider;
import net.Zenrorex.dto.history.ArticleHistoryDto;
import net.Zenrorex.dto.web.ArticleJsDto;

public final class ArticleHistoryTask implements Runnable {

    /**
     * The interface's activity supplies both the webView check and the content resolver used for
     * every query, update and delete below.
     */
    public final WebviewActivity.ZexyJavascriptInterface jsInterface;
    public final String articleJson;
    public final String detailUrl;

    public ArticleHistoryTask(WebviewActivity.ZexyJavascriptInterface jsInterface, String articleJson, String detailUrl) {
        this.jsInterface = jsInterface;
        this.articleJson = articleJson;
        this.detailUrl = detailUrl;
    }

    @Override
    public final void run() {
        WebviewActivity.ZexyJavascriptInterface javascriptInterface = this.jsInterface;
        // A null webView ends the task before parsing, so no history row is written or trimmed.
        if (javascriptInterface.activity.webView != null) {

            ArticleJsDto articleJsDto = StaticHelpers.parseArticleJs(articleJson);
            if(articleJsDto != null) {
                // The URL from the constructor replaces whatever detailUrl the parsed JSON
                // produced.
                articleJsDto.detailUrl = this.detailUrl;

                ContentResolver contentResolver = javascriptInterface.activity.getContentResolver();

                ArticleHistoryDto articleHistoryDto = new ArticleHistoryDto();
                articleHistoryDto.articleCd = articleJsDto.articleId;
                // The date is set to now on both insert and update, so viewing an article again
                // moves it to the front of the "date DESC" order used when trimming.
                articleHistoryDto.date = new Timestamp(AppCommonUtils.currentTimeMillis());
                articleHistoryDto.topicCd = articleJsDto.topicCd;
                articleHistoryDto.articleTitle = articleJsDto.title;
                articleHistoryDto.thumbImageUrl = articleJsDto.imageUrl;
                articleHistoryDto.detailUrl = articleJsDto.detailUrl;

                Uri uriCountArticleHistory = ZexyContentProvider.articleHistoryUri;

                String bookmarkCd = String.valueOf(articleHistoryDto.articleCd);
                String[] whereArgs = new String[1];
                whereArgs[0] = bookmarkCd;

                boolean bool;
                // The count query's first column is read as an int, and any value above zero means
                // the article already has a history row.
                Cursor countCursor = contentResolver.query(uriCountArticleHistory, BaseDao.countColumns, "article_cd=?",  whereArgs, "");
                try {
                    countCursor.moveToFirst();
                    bool = (countCursor.getInt(0) > 0);
                } finally {
                    if(countCursor != null) {
                        countCursor.close();
                    }
                }

                if(bool) {
                    // After the update, bool holds whether at least one row was changed rather
                    // than whether the row existed.
                    bool = (contentResolver.update(uriCountArticleHistory,
                            ArticleHistoryDao.toContentValues(articleHistoryDto), "article_cd=?",
                            new String[]{articleHistoryDto.articleCd}) > 0);
                } else {
                    Uri t = contentResolver.insert(uriCountArticleHistory,
                            ArticleHistoryDao.toContentValues(articleHistoryDto));
                    // A null Uri from insert counts as a failed write, and trimming is skipped.
                    bool = (t != null);
                }

                if (bool) {
                    ContentResolver trimResolver = javascriptInterface.activity.getContentResolver();
                    Cursor cursor = null;
                    Uri uriDeleteArticleHistory = ZexyContentProvider.articleHistoryUri;
                    String[] colDeleteArticleHistory = new String[1];
                    colDeleteArticleHistory[0] = "article_cd";
                    try {
                        // Only article_cd is fetched, newest first, so every position from 200
                        // onward is an older entry to drop.
                        cursor = trimResolver.query(uriDeleteArticleHistory, colDeleteArticleHistory,null, null, "date DESC");
                        // Only the newest 200 articles are kept in the history.
                        if (cursor != null && cursor.getCount() > 200) {
                            cursor.getCount();
                            ArrayList<String> toRemoveIds = new ArrayList<>();
                            // For example, with 205 rows the cursor starts at position 200, and
                            // the loop gathers positions 200 to 204, giving 5 ids.
                            cursor.moveToPosition(200);
                            do {
                                toRemoveIds.add(cursor.getString(cursor.getColumnIndex("article_cd")));
                            } while (cursor.moveToNext());
                            // All ids are collected before any delete runs, and each delete
                            // removes every row carrying that article_cd.
                            for (String id : toRemoveIds) {
                                String[] deleteArgs = new String[1];
                                deleteArgs[0] = id;
                                trimResolver.delete(uriDeleteArticleHistory, "article_cd=?", deleteArgs);
                            }
                        }
                    } finally {
                        if(cursor != null) {
                            cursor.close();
                        }
                    }
                }
            }
        }
    }
}
