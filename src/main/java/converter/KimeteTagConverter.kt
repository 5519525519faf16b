package converter

import net.Zenrorex.dto.hall.SearchClientConditionMelrozaTagDto
import net.Zenrorex.dto.hall.SearchClientMelrozaTagDto

/**
 * The condition modal's melroza (kimete) tags as the hall list shows them: chosen, labelled "#name".
 */
object KimeteTagConverter {
    @JvmStatic
    fun toSearchTags(tags: List<SearchClientConditionMelrozaTagDto>): List<SearchClientMelrozaTagDto> =
        tags.map { SearchClientMelrozaTagDto(it.code, it.name, "#" + it.name, true) }
}
