/*
 * Abstract base for a viewing history row of clientCd, productCd and historyNo; the final
 * toContentValues fixes these three keys for every subclass.
 */
package app.entity;

import android.content.ContentValues;

import app.db.ValuesConvertible;
import net.Zenrorex.ds.entity.BaseEntity;

/**
 * 閲覧履歴Entity
 *
 */
public abstract class ProductHistoryEntity extends BaseEntity implements ValuesConvertible {

    /**
     * 会社コード
     */
    public String clientCd;

    /**
     * 商品コード
     */
    public String productCd;

    /**
     * 履歴No
     */
    public long historyNo;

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
        // historyNo is a long boxed to Long, so it is never null and is 0 when unset.
        values.put("history_no", historyNo);
        return values;
    }

}
