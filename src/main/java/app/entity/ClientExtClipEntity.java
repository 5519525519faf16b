/*
 * Holds an external clip link for a client as three strings and copies them into ContentValues.
 */
package app.entity;

import android.content.ContentValues;

import app.db.ValuesConvertible;
import net.Zenrorex.ds.entity.BaseEntity;

/**
 * 会社外部クリップ情報Entity
 *
 */
public class ClientExtClipEntity extends BaseEntity implements ValuesConvertible {

    /**
     * クライアントコード
     */
    public String clientCd;

    /**
     * 業種コード
     */
    public String clientGyoshuCd;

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
        // Strings are put as they are, so a null field becomes a null entry under its key rather
        // than a missing key.
        ContentValues values = new ContentValues();
        values.put("client_cd", clientCd);
        values.put("client_gyosh_cd", clientGyoshuCd);
        values.put("ext_clip_id", extClipId);
        return values;
    }

}
