/*
 * Holds an external clip link for a client product as four strings and copies all of them into
 * ContentValues.
 */
package app.entity;

import android.content.ContentValues;

import app.db.ValuesConvertible;
import net.Zenrorex.ds.entity.BaseEntity;

/**
 * 会社商品外部クリップ情報Entity
 *
 */
public class ProductExtClipEntity extends BaseEntity implements ValuesConvertible {

    /**
     * クライアントコード
     */
    public String clientCd;

    /**
     * 商品コード
     */
    public String productCd;

    /**
     * 商品種別
     */
    public String productType;

    /**
     * 外部クリップID
     */
    public String extClipId;

    /**
     * 値を変換します.
     *
     * @return 値を変換したContentValues
     */
    @Override
    public final ContentValues toContentValues() {
        ContentValues values = new ContentValues();
        values.put("client_cd", clientCd);
        values.put("product_cd", productCd);
        values.put("ext_clip_id", extClipId);
        // productType is put last although it is declared third; ContentValues is keyed, so the
        // order has no effect on the result.
        values.put("product_type", productType);
        return values;
    }

}
