/*
 * Holds one large photo category with its name, display flag and order, and copies all four fields
 * into ContentValues; PhotoCategoryMEntity carries the same photoCategoryLCd field.
 */
package app.entity;

import android.content.ContentValues;

import app.db.ValuesConvertible;
import net.Zenrorex.ds.entity.BaseEntity;

/**
 * 画像大分類Entity
 *
 */
public class PhotoCategoryLEntity extends BaseEntity implements ValuesConvertible {
    /**
     * 画像大分類コード
     */
    public String photoCategoryLCd;

    /**
     * 画像大分類名
     */
    public String photoCategoryLNm;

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
        values.put("photo_category_l_cd", photoCategoryLCd);
        values.put("photo_category_l_nm", photoCategoryLNm);
        // refFunctionDispFlg is a primitive boolean, so it is stored as a non-null Boolean and is
        // false when not assigned.
        values.put("ref_function_disp_flg", refFunctionDispFlg);
        values.put("disp_order", dispOrder);
        return values;
    }

}
