/*
 * Holds one product record for a client in six public fields and flattens all of them into
 * ContentValues keyed by snake_case names.
 */
package app.entity;

import android.content.ContentValues;

import java.sql.Timestamp;

import app.db.ValuesConvertible;
import net.Zenrorex.ds.entity.BaseEntity;

/**
 * 商品Entity
 *
 */
public class ProductEntity extends BaseEntity implements ValuesConvertible {
    /**
     * 会社コード
     */
    public String clientCd;

    /**
     * 日時
     */
    public Timestamp date;

    /**
     * 商品コード
     */
    public String productCd;

    /**
     * 商品タイプ
     */
    public String productType;

    /**
     * 商品名
     */
    public String productNm;

    /**
     * 商品画像URL
     */
    public String productImageUrl;


    /**
     * 値を変換します.
     *
     * @return 値を変換したContentValues
     */
    @Override
    public final ContentValues toContentValues() {
        // Each call returns a new map, so callers may add or remove keys without affecting the
        // entity.
        ContentValues values = new ContentValues();
        values.put("client_cd", clientCd);
        // The date Timestamp goes through BaseEntity.toMillis, because ContentValues can hold only
        // primitives, strings and byte arrays.
        values.put("date", BaseEntity.toMillis(date));
        values.put("product_cd", productCd);
        values.put("product_type", productType);
        values.put("product_nm", productNm);
        values.put("product_image_url", productImageUrl);
        return values;
    }

}
