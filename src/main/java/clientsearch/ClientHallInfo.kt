/*
 * Turns one search-result Client into display values. These are at most four melroza tag DTOs with
 * selection flags, the fair DTOs, a movie access key, an area name chosen by code, and a budget
 * summary string. Each member reads client on every call and nothing is cached, so the property
 * getters build a new list on each access.
 */
package clientsearch

import app.hall.ListOrderComparator

import app.util2.AppUtils

import java.util.Collections

import net.Zenrorex.dto.hall.SearchClientMelrozaTagDto
import net.Zenrorex.dto.hall.SearchClientListDto
import net.Zenrorex.dto.ws.search.client.BudgetGuide
import net.Zenrorex.dto.ws.search.client.Client
import net.Zenrorex.dto.ws.search.client.MelrozaTag
import net.Zenrorex.dto.ws.search.shimidashiFair.ShimidashiFair
import net.Zenrorex.dto.ws.search.shimidashiFair.ShimidashiRalneZo

class ClientHallInfo(private val client: Client) {

    fun getMelrozaTagDtos(selectedMelrozaTagMap: LinkedHashMap<String, *>): List<SearchClientMelrozaTagDto> {
        val melrozaTags: List<MelrozaTag>? = client.hallInfo?.melrozaTagList
        // A null or empty tag list gives an empty result before any sorting.
        if (melrozaTags.isNullOrEmpty()) {
            return emptyList<SearchClientMelrozaTagDto>()
        }

        val selectedMelrozaTagCdList = ArrayList<String>(selectedMelrozaTagMap.keys)
        var slicedMelrozaTagList: MutableList<MelrozaTag> = ArrayList<MelrozaTag>(melrozaTags)
        // Sorting with ListOrderComparator happens only when some codes are selected; otherwise
        // the server order is kept. The sorted copy is then cut to its first four entries, so six
        // tags give four.
        if (selectedMelrozaTagCdList.isNotEmpty()) {
            Collections.sort<MelrozaTag>(slicedMelrozaTagList,
                    ListOrderComparator(0, selectedMelrozaTagCdList))
        }
        if (slicedMelrozaTagList.size > 4) {
            slicedMelrozaTagList = slicedMelrozaTagList.subList(0, 4)
        }
        val selectedTagCdList = ArrayList<String>(selectedMelrozaTagMap.keys)
        val list = ArrayList<SearchClientMelrozaTagDto>()
        // For each tag it uses the code, the name, a "#"-prefixed name label (name "A" gives
        // "#A"), and whether the code is a key of the selected map.
        fun t(e: MelrozaTag) : SearchClientMelrozaTagDto {
            return SearchClientMelrozaTagDto(
                e.melrozaTagCd, e.melrozaTagNm, "#" + e.melrozaTagNm,
                selectedTagCdList.contains(e.melrozaTagCd))
        }
        slicedMelrozaTagList.mapTo(list) { t(it) }
        return list
    }

    val shimidashiFairDtos: List<SearchClientListDto.ShimidashiFairDto>
        get() {
            val shimidashiRalneZo: ShimidashiRalneZo? = client.shimidashiRalneZo
            val shimidashiFairs: List<ShimidashiFair>? = shimidashiRalneZo?.shimidashiFair
            // A null shimidashiRalneZo or a null fair list gives an empty list, and an empty fair
            // list gives an empty output list.
            if (shimidashiFairs == null) {
                return emptyList<SearchClientListDto.ShimidashiFairDto>()
            }

            val out = ArrayList<SearchClientListDto.ShimidashiFairDto>(shimidashiFairs.size)
            for (fair in shimidashiFairs) {
                val dto = SearchClientListDto.ShimidashiFairDto()
                dto.productCd = fair.productCd
                dto.fairNm = fair.fairNm
                dto.isOnlineCounselSupported = fair.onlineCounsel
                dto.holdDate = fair.holdDate
                dto.startTime = fair.startTime
                dto.endTime = fair.endTime
                // Only the image URL is transformed, through AppUtils.toLargeThumbnailUrl; every
                // other field is copied as it is.
                dto.fairImageUrl = AppUtils.toLargeThumbnailUrl(fair.fairImageUrl)
                dto.realTimeYoyakuFlg = fair.realTimeYoyakuFlg
                dto.remainderCd = fair.remainderCd
                dto.hallIchioshiFlg = fair.hallIchioshiFlg
                out.add(dto)
            }
            return out
        }

    fun getThumbnailAccessKey(): String? {
        val hallInfo = client.hallInfo
        // conceptMovie wins over movie. A movie's key is returned only when its thumbnailUrl is
        // non-empty, and null is returned when neither has one.
        return if (!hallInfo.conceptMovie?.thumbnailUrl.isNullOrEmpty()) {
            hallInfo.conceptMovie.accessKey
        } else if (!hallInfo.movie?.thumbnailUrl.isNullOrEmpty()) {
            hallInfo.movie.accessKey
        } else {
            return null
        }
    }

    fun getAreaName(gyoshuCD: String): String {
        // Only "01" and "02" are accepted; any other code throws IllegalArgumentException.
        when (gyoshuCD) {
            "01" -> return client.hallInfo.areaNm
            "02" -> return client.hallInfo.resortAreaNm
        }
        throw IllegalArgumentException("Invalid gyoshu code. Value must be the 01 or 02. gyoshuCD=" + gyoshuCD)
    }

    val budgetSummary: String?
        get() {
            val budgetGuides: List<BudgetGuide?>? = client.hallInfo?.budgetGuideList?.budgetGuide
            // Only the first budget guide is used. It returns null when that guide is missing or
            // when ninzu or budget is null or "-"; ninzu "2" with budget "300" gives "2 : 300".
            val b = budgetGuides?.firstOrNull() ?: return null
            if (b.ninzu == null || b.ninzu == "-") return null
            if (b.budget == null || b.budget == "-") return null
            return b.ninzu + " : " + b.budget
        }

}
