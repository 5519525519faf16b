/*
 * Holds one site entry with its id, title, URL, level and three dates, and copies all seven fields
 * into ContentValues, turning each date into epoch milliseconds.
 */
package app.entity;

import android.content.ContentValues;

import java.util.Date;

import app.db.ValuesConvertible;
import net.Zenrorex.ds.entity.BaseEntity;

/**
 * site情報Entity
 *
 */
public class SiteEntity extends BaseEntity implements ValuesConvertible {
    /**
     * SITE ID
     */
    public int siteId;

    /**
     * SITE名
     */
    public String siteTitle;

    /**
     * URL
     */
    public String siteURL;

    /**
     * 開始日
     */
    public Date startDate;

    /**
     * 終了日
     */
    public Date endDate;

    /**
     * サイト日付
     */
    public Date siteDate;

    /**
     * レベル
     */
    public String siteLevel;

    /**
     * 値を変換します.
     *
     * @return 値を変換したContentValues
     */
    @Override
    public final ContentValues toContentValues() {
        ContentValues values = new ContentValues();
        values.put("site_id", siteId);
        values.put("site_title", siteTitle);
        values.put("site_url", siteURL);
        // Each date is null-checked: a null Date becomes a null Long entry under its key, and
        // otherwise getTime gives epoch milliseconds, so a Date one and a half seconds after the
        // epoch yields 1500.
        values.put("start_date", startDate == null ? null : startDate.getTime());
        values.put("end_date", endDate == null ? null : endDate.getTime());
        values.put("site_date", siteDate == null ? null : siteDate.getTime());
        values.put("site_level", siteLevel);
        return values;
    }

}
