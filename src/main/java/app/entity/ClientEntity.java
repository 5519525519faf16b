/*
 * Holds one client record in eight public fields and flattens all of them into ContentValues keyed
 * by snake_case names; ClientDetailEntity writes the same eight keys and adds more.
 */
package app.entity;

import android.content.ContentValues;

import java.sql.Timestamp;

import app.db.ValuesConvertible;
import net.Zenrorex.ds.entity.BaseEntity;

/**
 * 会社Entity
 *
 */
public class ClientEntity extends BaseEntity implements ValuesConvertible {
    /**
     * 会社コード
     */
    public String clientCd;

    /**
     * 日時
     */
    public Timestamp date;

    /**
     * 業種コード
     */
    public String clientGyoshuCd;

    /**
     * 版コード
     */
    public String clientHanCd;

    /**
     * 都道府県コード
     */
    public String clientTodofukenCd;

    /**
     * 会社タイプ
     */
    public String clientType;

    /**
     * 会社名
     */
    public String clientNm;

    /**
     * 会社画像URL
     */
    public String clientImageUrl;

    /**
     * 値を変換します.
     *
     * @return 値を変換したContentValues
     */
    @Override
    public final ContentValues toContentValues() {
        ContentValues values = new ContentValues();
        // Each key is the field name in snake_case with its prefix kept, so for example
        // clientTodofukenCd becomes "client_todofuken_cd".
        values.put("client_cd", clientCd);
        // date becomes a number through BaseEntity.toMillis, because ContentValues has no
        // Timestamp overload.
        values.put("date", BaseEntity.toMillis(date));
        values.put("client_gyoshu_cd", clientGyoshuCd);
        values.put("client_han_cd", clientHanCd);
        values.put("client_todofuken_cd", clientTodofukenCd);
        values.put("client_type", clientType);
        values.put("client_nm", clientNm);
        values.put("client_image_url", clientImageUrl);
        return values;
    }

}
