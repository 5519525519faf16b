/*
 * Holds one resort spot entry with its resortSpotHanCd, name and display order, copies all four
 * fields into ContentValues, and implements Serializable with a fixed serialVersionUID.
 */
package app.entity;

import android.content.ContentValues;

import java.io.Serializable;

import app.db.ValuesConvertible;
import net.Zenrorex.ds.entity.BaseEntity;

/**
 * リゾートスポットEntity
 *
 */
public class ResortSpotEntity extends BaseEntity implements ValuesConvertible,Serializable {

    /**
     * SerialVersionUID
     */
    private static final long serialVersionUID = 6141291529892795846L;

    /**
     * リゾートスポットコード
     */
    public String resortSpotCd;

    /**
     * リゾートスポット版コード
     */
    public String resortSpotHanCd;

    /**
     * リゾートスポット名
     */
    public String resortSpotNm;

    /**
     * リゾートスポット表示順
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
        values.put("resort_spot_cd", resortSpotCd);
        values.put("resort_spot_han_cd", resortSpotHanCd);
        values.put("resort_spot_nm", resortSpotNm);
        // dispOrder is an int, stored as a non-null Integer that is 0 unless assigned.
        values.put("disp_order", dispOrder);
        return values;
    }

}
