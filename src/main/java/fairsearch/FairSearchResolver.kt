package fairsearch

import app.area.AreaCodeLoader
import app.area.data.AreaRepository
import condition.SearchCondition
import net.Zenrorex.ds.entity.Area
import net.Zenrorex.dto.hall.HanDto
import repository.LocalDataSource

/**
 * Resolves the region and areas of a fair search link.
 */
object FairSearchResolver {

    /** The known areas among the link's area codes, in link order. */
    @JvmStatic
    fun findAreas(areaRepository: AreaRepository, areaCodeLoader: AreaCodeLoader, areaCds: List<String>?): List<Area> {
        val known = areaCodeLoader.loadAreaCodes()
        return areaCds.orEmpty().filter { known.contains(it) }.mapNotNull { areaRepository.findArea(it) }
    }

    /** The areas that lie in the given region. */
    @JvmStatic
    fun filterByHan(areas: List<Area>, han: HanDto): List<Area> = areas.filter { it.hanCd == han.hanCd }

    /**
     * A link with areas only: the region of the first known area, with those of its areas that lie
     * in it. Without a known area the default region is searched.
     */
    @JvmStatic
    fun resolveByAreas(hanRepository: LocalDataSource, areaRepository: AreaRepository, areaCodeLoader: AreaCodeLoader,
                       areaCds: List<String>?): SearchCondition {
        val areas = findAreas(areaRepository, areaCodeLoader, areaCds)
        val han = areas.firstOrNull()?.let { hanRepository.findHan(it.hanCd) }
        if (han == null) {
            val defaultHan = HanDto()
            defaultHan.hanCd = config.HanDefaults.DEFAULT_HAN_CD
            return SearchCondition(null, defaultHan, 4, false)
        }
        return SearchCondition(filterByHan(areas, han).ifEmpty { null }, han, 4, false)
    }

    @JvmStatic
    fun currentTimeMillis(): Long = System.currentTimeMillis()
}
