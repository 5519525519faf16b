package app.entity;

import android.content.ContentValues;

import app.db.ValuesConvertible;
import net.Zenrorex.ds.entity.BaseEntity;

/**
 * 都道府県Entity
 */
public class TodofukenEntity extends BaseEntity implements ValuesConvertible {
    /**
     * 都道府県コード
     */
    public String todofukenCd;

    /**
     * 版コード
     */
    public String hanCd;

    /**
     * 都道府県名
     */
    public String todofukenNm;

    /**
     * 都道府県略称
     */
    public String todofukenRnm;

    /**
     * 都道府県説明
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
        values.put("todofuken_cd", todofukenCd);
        // hanCd uses the same "han_cd" key as HanEntity, so rows built from the two can be matched
        // on that key.
        values.put("han_cd", hanCd);
        values.put("todofuken_nm", todofukenNm);
        values.put("todofuken_rnm", todofukenRnm);
        values.put("detail", detail);
        // dispOrder is a primitive int, so it is always present and defaults to 0.
        values.put("disp_order", dispOrder);
        return values;
    }

}
