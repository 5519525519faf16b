/*
 * Turns one input row into a filled entity for the table picked by type, returned as
 * ValuesConvertible. createFromString splits a quoted CSV line with AppUtils.parseQuotedCsv and
 * assigns the fields by position, while createFromCursor reads a cursor row by column index. The
 * instance keeps no state besides type, so its calls are independent of one another and of their
 * order.
 */
package app.core2

import android.database.Cursor
import app.db.CursorRowFactory
import app.db.StringRowFactory
import app.db.ValuesConvertible
import app.entity.CatalogClipEntity
import app.entity.ClientEntity
import app.entity.ClientProductImageEntity
import app.entity.ClientTkchEntity
import app.entity.GyoshuAreaEntity
import app.entity.HanEntity
import app.entity.PhotoCategoryLEntity
import app.entity.ProductEntity
import app.entity.ProductExtClipEntity
import app.entity.ResortSpotEntity
import app.entity.TaskEntity
import app.util2.AppUtils
import guide.entities.PhaseEntity
import guide.entities.TipsEntity
import net.Zenrorex.ds.entity.Area
import net.Zenrorex.ds.entity.BaseEntity

/**
 * The row a seed CSV line (createFromString) or a legacy table row (createFromCursor) becomes;
 * [type] names the table. A CSV line holds the table's columns in table order without _id. A cursor
 * holds the columns listed for the table in ZexyDatabaseHelper, _id first, read by index.
 */
class CsvSchemaSpec(val type: Int) : StringRowFactory, CursorRowFactory {

    /**
     * Each branch checks the exact field count first. A line with more or fewer fields yields the
     * entity with its defaults untouched: for example, a three-field line for type 9 gives an
     * empty HanEntity. The count check does not guard the numbers, so a non-numeric dispOrder
     * makes toInt throw NumberFormatException out of this method.
     */
    override fun createFromString(source: String): ValuesConvertible {
        val f = AppUtils.parseQuotedCsv(source)
        when (type) {
            // An area line needs five fields, with the fifth, index 4, parsed as the integer
            // dispOrder; the first four are stored as read.
            2 -> return Area().also {
                if (f.size == 5) {
                    it.areaCd = f[0]; it.todofukenCd = f[1]; it.areaNm = f[2]; it.areaDetail = f[3]
                    it.dispOrder = f[4].toInt()
                }
            }
            5 -> return ClientTkchEntity().also {
                if (f.size == 5) {
                    it.clientTkchCd = f[0]; it.clientTkchCtgrMCd = f[1]; it.clientTkchNm = f[2]
                    it.clientTkchOutline = f[3]; it.dispOrder = f[4].toInt()
                }
            }
            8 -> return GyoshuAreaEntity().also {
                if (f.size == 2) {
                    it.gyoshuCd = f[0]; it.areaCd = f[1]
                }
            }
            9 -> return HanEntity().also {
                if (f.size == 4) {
                    it.hanCd = f[0]; it.hanNm = f[1]; it.detail = f[2]; it.dispOrder = f[3].toInt()
                }
            }
            11 -> return PhotoCategoryLEntity().also {
                if (f.size == 4) {
                    it.photoCategoryLCd = f[0]; it.photoCategoryLNm = f[1]
                    // The flag is true only for the value 1: "1" gives true, "0" or "2" give
                    // false, and a non-number throws.
                    it.refFunctionDispFlg = f[2].toInt() == 1; it.dispOrder = f[3].toInt()
                }
            }
            14 -> return ResortSpotEntity().also {
                if (f.size == 4) {
                    it.resortSpotCd = f[0]; it.resortSpotHanCd = f[1]; it.resortSpotNm = f[2]
                    it.dispOrder = f[3].toInt()
                }
            }
            // Phase lines carry twelve fields, the last, index 11, being dispOrder; a line of
            // eleven fields leaves every property unset.
            18 -> return PhaseEntity().also {
                if (f.size == 12) {
                    it.phaseCd = f[0]; it.phaseNo = f[1]; it.phaseNm = f[2]; it.phaseImage = f[3]
                    it.phaseFinishImage = f[4]; it.phaseHeaderImage = f[5]; it.phaseSectionImage = f[6]
                    it.phaseIntroductionImage = f[7]; it.shortTerm = f[8]; it.mediumTerm = f[9]
                    it.longTerm = f[10]; it.dispOrder = f[11].toInt()
                }
            }
            else -> return TipsEntity().also {
                // Any type without a branch of its own, not just one value, falls here and is read
                // as a four-field tips row.
                if (f.size == 4) {
                    it.tipsCd = f[0]; it.categoryCd = f[1]; it.tipsNm = f[2]; it.dispOrder = f[3].toInt()
                }
            }
        }
    }

    /**
     * Columns are read by position only, so the query's column order must match these indexes. _id
     * is always index 0 and becomes the entity's _id, and any type not matched falls to
     * TaskEntity.
     */
    override fun createFromCursor(it: Cursor): ValuesConvertible {
        when (type) {
            // Timestamp columns, here index 2, go through BaseEntity.readTimestamp, and the other
            // columns through getString.
            3 -> return ClientEntity().also { e ->
                e._id = it.getLong(0); e.clientCd = it.getString(1); e.date = BaseEntity.readTimestamp(it, 2)
                e.clientGyoshuCd = it.getString(3); e.clientHanCd = it.getString(4)
                e.clientTodofukenCd = it.getString(5); e.clientType = it.getString(6)
                e.clientNm = it.getString(7); e.clientImageUrl = it.getString(8)
            }
            6 -> return CatalogClipEntity().also { e ->
                e._id = it.getLong(0); e.catalogClipId = it.getString(1); e.clientCd = it.getString(2)
                e.gyoshuCd = it.getString(3); e.productCd = it.getString(4); e.imgPath = it.getString(5)
                e.updTm = BaseEntity.readTimestamp(it, 6)
            }
            7 -> return ClientProductImageEntity().also { e ->
                e._id = it.getLong(0); e.clientCd = it.getString(1); e.gyoshuCd = it.getString(2)
                e.productCd = it.getString(3); e.imgPath = it.getString(4); e.updTm = BaseEntity.readTimestamp(it, 5)
            }
            // ProductExtClipEntity has no timestamp column, so indexes 1 to 4 are all read as
            // strings.
            10 -> return ProductExtClipEntity().also { e ->
                e._id = it.getLong(0); e.clientCd = it.getString(1); e.productCd = it.getString(2)
                e.extClipId = it.getString(3); e.productType = it.getString(4)
            }
            12 -> return ProductEntity().also { e ->
                e._id = it.getLong(0); e.clientCd = it.getString(1); e.date = BaseEntity.readTimestamp(it, 2)
                e.productCd = it.getString(3); e.productType = it.getString(4); e.productNm = it.getString(5)
                e.productImageUrl = it.getString(6)
            }
            else -> return TaskEntity().also { e ->
                e._id = it.getLong(0); e.taskId = it.getInt(1); e.taskNm = it.getString(2)
                e.taskTime = it.getString(3); e.taskMemo = it.getString(4); e.catId = it.getString(5)
            }
        }
    }
}
