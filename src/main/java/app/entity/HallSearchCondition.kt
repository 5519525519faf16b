/*
 * Holds hall search parameters, accepts only gyoshuCd 01 or 02, and converts the fields to
 * ContentValues; a companion helper compares comma-separated code strings.
 */
package app.entity

import android.content.ContentValues
import app.imageconfig.nullIfEmpty
import java.sql.Timestamp
import net.Zenrorex.ds.entity.BaseEntity
import app.db.ValuesConvertible

/** 宴会場の検索パラメータを持つデータクラス */
data class HallSearchCondition(
    val id: Long,
    val areaCds: String?,
    val resortSpotCds: String?,
    val clientTkchCds: String?,
    val date: Timestamp,
    val gyoshuCd: String,
    val hanCd: String?
) : BaseEntity(), ValuesConvertible {

    init {
        // 01 and 02 copy id into the inherited _id; any other code aborts construction.
        when (gyoshuCd) {
            "01", "02" -> _id = id
            else -> throw IllegalArgumentException(
                "予期しない業種コード($gyoshuCd)が格納されています。国内式場(01)かリゾート業種(02)を渡してください"
            )
        }
    }

    companion object {
        // カンマ区切りの値を分割して比較する
        fun compareCsvLists(first: String?, second :String?): Boolean {
            // split neither trims nor sorts, so "a, b" gives the element " b".
            val firstList = first?.split(",")?.nullIfEmpty()
            val secondList = second?.split(",")?.nullIfEmpty()
            // Two null inputs compare equal.
            return firstList == secondList
        }
    }

    /**
     * id is not written; date goes through BaseEntity.toMillis.
     */
    override fun toContentValues(): ContentValues {
        return ContentValues().also {
            it.put("areaCds", areaCds)
            it.put("resortSpotCds", resortSpotCds)
            it.put("clientTkchCds", clientTkchCds)
            it.put("date", BaseEntity.toMillis(date))
            it.put("gyoshuCd", gyoshuCd)
            it.put("hanCd", hanCd)
        }
    }


}
