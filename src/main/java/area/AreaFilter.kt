package area

import android.content.Context
import app.util2.AppUtils
import java.util.ArrayList
import net.Zenrorex.R
import net.Zenrorex.ds.entity.Area
import net.Zenrorex.dto.clip.ClientClipperDto
import net.Zenrorex.dto.clip.ProductClipperDto
import net.Zenrorex.dto.hall.AreaDto
import net.Zenrorex.dto.hall.ClientFairDetailDto
import net.Zenrorex.dto.hall.ResortSpotDto
import net.Zenrorex.dto.ws.client.Client

/**
 * The areas and resort spots a fair search works on, and the clip data of a hall and its fairs.
 */
object AreaFilter {

    /** The hall as the client of a clip: codes, name and main image (region codes for halls, "01"). */
    @JvmStatic
    fun forClient(client: Client): ClientClipperDto = ClientClipperDto().also {
        it.clientCd = client.clientHeader.clientCd
        it.gyoshuCd = AppUtils.getClientGyoshuCd(client)
        if (it.gyoshuCd == "01") {
            it.hanCd = client.hallHeader.hanCd
            it.todofukenCd = client.hallHeader.todofukenCd
        }
        it.clientNm = client.clientHeader.clientNm
        it.clientImageUrl = AppUtils.getMainImageUrl(it.gyoshuCd, client)
        it.clientType = "1"
    }

    /** A fair of the hall as the product of a clip (product type "1"). */
    @JvmStatic
    fun createClipper(clientCd: String?, fair: ClientFairDetailDto): ProductClipperDto = ProductClipperDto().also {
        it.clientCd = clientCd
        it.productCd = fair.productCd
        it.productNm = fair.fairNm
        it.productImageUrl = fair.fairImageUrl
        it.productType = "1"
    }

    /** A pixel size given for an image must be positive. */
    @JvmStatic
    fun validate(size: Int) {
        require(size > 0) { "size must be positive: $size" }
    }

    @JvmStatic
    fun prepare(value: Any?) {
        checkNotNull(value)
    }

    /** The spots whose codes are selected, in the spots' order. */
    @JvmStatic
    fun filterResortSpots(codes: List<String>, spots: List<ResortSpotDto>): ArrayList<ResortSpotDto> =
        spots.filterTo(ArrayList()) { it.resortSpotCd in codes }

    /** The areas whose codes are selected, in the areas' order. */
    @JvmStatic
    fun filterAreas(codes: List<String>, areas: List<Area>): ArrayList<AreaDto> =
        areas.filter { it.areaCd in codes }.mapTo(ArrayList()) { it as AreaDto }

    /**
     * The area list shown on the fair search: one heading per prefecture (todofukenNm only) with its
     * areas after it; only the selected areas when some are selected.
     */
    @JvmStatic
    fun buildAreaList(areas: List<Area>, selected: List<*>?): ArrayList<AreaDto> {
        val codes = selected.orEmpty().map { (it as Area).areaCd }
        val list = ArrayList<AreaDto>()
        var todofukenCd: String? = null
        for (area in areas) {
            if (codes.isNotEmpty() && area.areaCd !in codes) {
                continue
            }
            val dto = area as AreaDto
            if (dto.todofukenCd != todofukenCd) {
                todofukenCd = dto.todofukenCd
                list.add(AreaDto().also { it.todofukenCd = dto.todofukenCd; it.todofukenNm = dto.todofukenNm })
            }
            list.add(dto)
        }
        return list
    }

    /** The resort spots as one heading of resort areas with the spots after it (only the selected ones when some are). */
    @JvmStatic
    fun buildResortAreaList(context: Context, spots: List<ResortSpotDto>, selected: List<*>?): ArrayList<AreaDto> {
        val codes = selected.orEmpty().map { (it as ResortSpotDto).resortSpotCd }
        val list = ArrayList<AreaDto>()
        list.add(AreaDto().also { it.todofukenNm = context.getString(R.string.hall_resort_area) })
        for (spot in spots) {
            if (codes.isEmpty() || spot.resortSpotCd in codes) {
                list.add(AreaDto().also { it.areaCd = spot.resortSpotCd; it.areaNm = spot.resortSpotNm; it.hanCd = "RESORT" })
            }
        }
        return list
    }
}
