/*
 * Holds one product image record for a client and flattens its five fields into ContentValues; it
 * has the same fields as CatalogClipEntity apart from the clip ID.
 */
package app.entity;

import android.content.ContentValues;

import java.sql.Timestamp;

import app.db.ValuesConvertible;
import net.Zenrorex.ds.entity.BaseEntity;

/**
 * 会社商品画像情報Entity
 *
 */
public class ClientProductImageEntity extends BaseEntity implements ValuesConvertible {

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
        values.put("client_cd", clientCd);
        values.put("gyoshu_cd", gyoshuCd);
        values.put("product_cd", productCd);
        values.put("img_path", imgPath);
        // updTm passes through BaseEntity.toMillis because ContentValues cannot store a Timestamp
        // directly.
        values.put("upd_tm", BaseEntity.toMillis(updTm));
        return values;
    }

}
