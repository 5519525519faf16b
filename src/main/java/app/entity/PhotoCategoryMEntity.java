/*
 * Holds one middle photo category, tied to its large category through photoCategoryLCd, and copies
 * all five fields into ContentValues under snake_case keys.
 */
package app.entity;

import android.content.ContentValues;

import app.db.ValuesConvertible;
import net.Zenrorex.ds.entity.BaseEntity;

/**
 * 画像中分類Entity
 *
 */
public class PhotoCategoryMEntity extends BaseEntity implements ValuesConvertible {
    /**
     * 画像中分類コード
     */
    public String photoCategoryMCd;

    /**
     * 画像大分類コード
     */
    public String photoCategoryLCd;

    /**
     * 画像中分類名
     */
    public String photoCategoryMNm;

    /**
     * REF機能表示フラグ
     */
    public boolean refFunctionDispFlg;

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
        values.put("photo_category_m_cd", photoCategoryMCd);
        // photoCategoryLCd uses the same key as in PhotoCategoryLEntity, so maps from both can be
        // matched on "photo_category_l_cd".
        values.put("photo_category_l_cd", photoCategoryLCd);
        values.put("photo_category_m_nm", photoCategoryMNm);
        values.put("ref_function_disp_flg", refFunctionDispFlg);
        // Primitive fields such as dispOrder are never null and default to 0.
        values.put("disp_order", dispOrder);
        return values;
    }

}
