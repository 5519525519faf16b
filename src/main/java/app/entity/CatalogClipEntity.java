/*
 * Holds one catalog clip record, with gyoshuCd, clientCd and productCd alongside its clip ID,
 * image path and update time, and flattens all six fields into ContentValues with snake_case keys.
 */
package app.entity;

import android.content.ContentValues;

import java.sql.Timestamp;

import app.db.ValuesConvertible;
import net.Zenrorex.ds.entity.BaseEntity;

/**
 * カタログクリップ情報Entity
 *
 */
public class CatalogClipEntity extends BaseEntity implements ValuesConvertible {

    /**
     * 業種コード
     */
    public String gyoshuCd;

    /**
     * 会社コード
     */
    public String clientCd;

    /**
     * 商品コード
     */
    public String productCd;

    /**
     * クリップID
     */
    public String catalogClipId;

    /**
     * 画像パス
     */
    public String imgPath;

    /**
     * 更新日時
     */
    public Timestamp updTm;

    /**
     * 値を変換します.
     *
     * @return 値を変換したContentValues
     */
    @Override
    public final ContentValues toContentValues() {
        ContentValues values = new ContentValues();
        // The put order differs from the field order, which has no effect because ContentValues is
        // looked up by key.
        values.put("catalog_clip_id", catalogClipId);
        values.put("client_cd", clientCd);
        values.put("gyoshu_cd", gyoshuCd);
        values.put("product_cd", productCd);
        values.put("img_path", imgPath);
        // The update Timestamp is converted through BaseEntity.toMillis because ContentValues
        // stores only primitives, strings and byte arrays.
        values.put("upd_tm", BaseEntity.toMillis(updTm));
        return values;
    }

}
