/*
 * Pairs a gyoshuCd with an areaCd as one row and copies both into ContentValues; the class is
 * final and cannot be extended.
 */
package app.entity;

import android.content.ContentValues;

import app.db.ValuesConvertible;
import net.Zenrorex.ds.entity.BaseEntity;

/**
 * 業種の所属エリアEntity
 *
 */
public final class GyoshuAreaEntity extends BaseEntity implements ValuesConvertible {
    /**
     * 業種コード
     */
    public String gyoshuCd;

    /**
     * エリアコード
     */
    public String areaCd;

    /**
     * 値を変換します.
     *
     * @return 値を変換したContentValues
     */
    @Override
    public final ContentValues toContentValues() {
        // A fresh map on each call keeps the result independent of later changes.
        ContentValues values = new ContentValues();
        values.put("gyoshu_cd", gyoshuCd);
        values.put("area_cd", areaCd);
        return values;
    }

}
