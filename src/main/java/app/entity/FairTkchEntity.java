/*
 * Holds one fair feature entry with its category, name, outline, two flags and display order, and
 * copies all seven fields into ContentValues.
 */
package app.entity;

import android.content.ContentValues;

import app.db.ValuesConvertible;
import net.Zenrorex.ds.entity.BaseEntity;

/**
 * フェア特徴Entity
 *
 */
public class FairTkchEntity extends BaseEntity implements ValuesConvertible {
    /**
     * フェア特徴コード
     */
    public String fairTkchCd;

    /**
     * フェア特徴中分類コード
     */
    public String fairTkchCtgrMCd;

    /**
     * フェア特徴名
     */
    public String fairTkchNm;

    /**
     * フェア特徴概要
     */
    public String fairTkchOutline;

    /**
     * REF機能表示フラグ
     */
    public boolean refFunctionDispFlg;

    /**
     * その他フラグ
     */
    public boolean etcFlg;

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
        values.put("fair_tkch_cd", fairTkchCd);
        values.put("fair_tkch_ctgr_m_cd", fairTkchCtgrMCd);
        values.put("fair_tkch_nm", fairTkchNm);
        values.put("fair_tkch_outline", fairTkchOutline);
        // Both flags are primitive booleans boxed to Boolean by put, so they are never null and
        // are false when not assigned.
        values.put("ref_function_disp_flg", refFunctionDispFlg);
        values.put("etc_flg", etcFlg);
        // dispOrder is an int field, so it is 0 if never set.
        values.put("disp_order", dispOrder);
        return values;
    }

}
