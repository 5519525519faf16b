package condition

import android.content.Context
import app.db2.ZexyDatabaseHelper
import net.Zenrorex.ds.provider.ZexyContentProvider
import net.Zenrorex.dto.clip.ClientClipperDto
import net.Zenrorex.dto.hall.AreaDto
import net.Zenrorex.dto.hall.HanDto
import net.Zenrorex.dto.hall.ResortSpotDto
import net.Zenrorex.dto.hall.SearchClientListDto

/**
 * Rows of the hall list's area and han dialogs, and the clip data of a list row.
 */
object AreaConditionHelper {

    /** Every han in display order, the resort han included. */
    @JvmStatic
    fun hanList(context: Context): ArrayList<HanDto> {
        val list = ArrayList<HanDto>()
        context.contentResolver.query(ZexyContentProvider.hanUri, ZexyDatabaseHelper.hanColumns, null, null, "disp_order ASC")?.use {
            while (it.moveToNext()) {
                list.add(ZexyDatabaseHelper.readHan(it))
            }
        }
        return list
    }

    /** The han's areas, checked when their code is among the selected ones. */
    @JvmStatic
    fun areaList(areas: List<*>, selected: ArrayList<*>?): ArrayList<AreaDto> {
        val codes = selected.orEmpty().map { (it as AreaDto).areaCd }
        return ArrayList(areas.map { area -> (area as AreaDto).also { it.checked = it.areaCd in codes } })
    }

    /** The resort spots as area rows (code and name), checked when selected. */
    @JvmStatic
    fun resortAreaList(context: Context, spots: List<*>, selected: ArrayList<*>?): ArrayList<AreaDto> {
        val codes = selected.orEmpty().map { (it as ResortSpotDto).resortSpotCd }
        return ArrayList(spots.map { spot ->
            spot as ResortSpotDto
            AreaDto().also {
                it.areaCd = spot.resortSpotCd
                it.areaNm = spot.resortSpotNm
                it.checked = spot.resortSpotCd in codes
            }
        })
    }

    /** The hall of a list row, as a clip (bookmark) takes it (client type "1", which the clip screen lists). */
    @JvmStatic
    fun toClipClient(item: SearchClientListDto): ClientClipperDto = ClientClipperDto().also {
        it.clientCd = item.clientCd
        it.gyoshuCd = item.gyoshuCd
        it.hanCd = item.hanCd
        it.todofukenCd = item.todofukenCd
        it.clientNm = item.name
        it.clientImageUrl = item.clipImageUri
        it.clientType = "1"
    }
}
