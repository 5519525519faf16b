/*
 * Holds one hanCd entry with its name, description and display order, and copies all four fields
 * into ContentValues under snake_case keys.
 */
package app.entity;

import android.content.ContentValues;

import app.db.ValuesConvertible;
import net.Zenrorex.ds.entity.BaseEntity;

/**
 * 版Entity
 *
 */
public class HanEntity extends BaseEntity implements ValuesConvertible {
    /**
     * 版コード
     */
    public String hanCd;

    /**
     * 版名
     */
    public String hanNm;

    /**
     * 版説明
     */
    public String detail;

    /**
     * 表示順
     */
    public int dispOrder;

    /**
     * 値を変換します.
     *
     * @return 値を変換したContentValues
     */
    @Override
    public final ContentValues toContentValues() {
        ContentValues values = new ContentValues();
        values.put("han_cd", hanCd);
        values.put("han_nm", hanNm);
        values.put("detail", detail);
        // The int dispOrder can never be null and is 0 unless assigned.
        values.put("disp_order", dispOrder);
        return values;
    }

}
