/*
 * Holds one client feature entry, clientTkchCd with its category, name, outline and display order,
 * and copies all five fields into ContentValues.
 */
package app.entity;

import android.content.ContentValues;

import app.db.ValuesConvertible;
import net.Zenrorex.ds.entity.BaseEntity;

/**
 * 会社特徴Entity
 *
 */
public class ClientTkchEntity extends BaseEntity implements ValuesConvertible {
    /**
     * 会社特徴コード
     */
    public String clientTkchCd;

    /**
     * 会社特徴中分類コード
     */
    public String clientTkchCtgrMCd;

    /**
     * 会社特徴名
     */
    public String clientTkchNm;

    /**
     * 会社特徴概要
     */
    public String clientTkchOutline;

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
        values.put("client_tkch_cd", clientTkchCd);
        values.put("client_tkch_ctgr_m_cd", clientTkchCtgrMCd);
        values.put("client_tkch_nm", clientTkchNm);
        values.put("client_tkch_outline", clientTkchOutline);
        // dispOrder is an int boxed to Integer by put, so unlike the string fields it is never
        // stored as null, and an unset field yields 0.
        values.put("disp_order", dispOrder);
        return values;
    }

}
