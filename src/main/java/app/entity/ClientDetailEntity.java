/*
 * Holds a detailed client record in public fields and copies into ContentValues the eight fields
 * it shares with ClientEntity, plus clientAccessStation, clientTkchNm and clientAreaNm.
 */
package app.entity;

import android.content.ContentValues;

import java.sql.Timestamp;

import app.db.ValuesConvertible;
import net.Zenrorex.ds.entity.BaseEntity;

/**
 * 会社詳細Entity
 *
 */
public class ClientDetailEntity extends BaseEntity implements ValuesConvertible {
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
     * アクセス駅
     */
    public String clientAccessStation;

    /**
     * 会社特徴名
     */
    public String clientTkchNm;

    /**
     * エリア名
     */
    public String clientAreaNm;

    /**
     * ウエディングスタイル
     */
    public String clientWeddingStyle;

    /**
     * 会社ONフラグ
     */
    public boolean clientOnFlag;

    /**
     * 料金例
     */
    public String chargeExample;

    /**
     * 収容人数
     */
    public String clientCapacityNinzu;

    /**
     * メインキャッチ
     */
    public String clientMainCatch;

    /**
     * 値を変換します.
     *
     * @return 値を変換したContentValues
     */
    @Override
    public final ContentValues toContentValues() {
        // A new ContentValues is created on each call, so the returned map is independent of later
        // field reassignments.
        ContentValues values = new ContentValues();
        values.put("client_cd", clientCd);
        // date goes through BaseEntity.toMillis because ContentValues has no Timestamp overload.
        values.put("date", BaseEntity.toMillis(date));
        values.put("client_gyoshu_cd", clientGyoshuCd);
        values.put("client_han_cd", clientHanCd);
        values.put("client_todofuken_cd", clientTodofukenCd);
        values.put("client_type", clientType);
        values.put("client_nm", clientNm);
        values.put("client_image_url", clientImageUrl);
        // Unlike most keys here, this one drops the client_ prefix of the field name, so the key
        // is "access_station", not "client_access_station".
        values.put("access_station", clientAccessStation);
        values.put("client_tkch_nm", clientTkchNm);
        // Likewise, the area name is stored under "area_nm" without the client_ prefix.
        values.put("area_nm", clientAreaNm);
        return values;
    }

}
