package state

import android.net.Uri
import app.area.AreaCodeLoader
import app.area.data.AreaRepository
import app.system.ContextHelper
import net.Zenrorex.dto.hall.AreaDto
import net.Zenrorex.dto.hall.HanDto

/**
 * What a hall-search link asks for, read from its query the way the app's deep links name it: the
 * han (`han_cd`), the wedding areas (`area_cd`, each kept only when it is a known wedding area) and
 * whether it comes from the prefecture step (`todofuken_cd`). A link without a han searches in the
 * han the user last chose.
 */
class ClientState2(uri: Uri, hanSource: ContextHelper, areaRepository: AreaRepository, areaCodes: AreaCodeLoader) {
    private val hanCd: String? = uri.getQueryParameter("han_cd")

    val useSavedHan: Boolean = hanCd.isNullOrBlank()

    val hanDto: HanDto? = if (useSavedHan) null else hanSource.findHanDto(hanCd!!)

    val isTodofukenFlow: Boolean = !uri.getQueryParameter("todofuken_cd").isNullOrBlank()

    val hanAreas: ArrayList<AreaDto> = run {
        val known = areaCodes.loadAreaCodes()
        uri.getQueryParameters("area_cd").filter { it in known }
            .mapNotNullTo(ArrayList()) { areaRepository.findArea(it) }
    }
}
