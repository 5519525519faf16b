/*
 * Holds a client's code, top-info string and update time, and turns them into ContentValues for
 * storage.
 */
package app.entity

import android.content.ContentValues
import app.db.ValuesConvertible
import net.Zenrorex.ds.entity.BaseEntity

/**
 * 会社の状態を表すEntityクラス
 */
data class ClientStateEntity(val clientCd: String,
                             val clientTopInfo: String,
                             val updateAt: Long) : BaseEntity(), ValuesConvertible {
    override fun toContentValues(): ContentValues {
        return ContentValues().also {
            it.put("client_code", clientCd)
            it.put("client_top_info", clientTopInfo)
            // The property updateAt is written under the key updated_at.
            it.put("updated_at", updateAt)
        }
    }
}
