/*
 * Builds the two hall landing-page URLs from the stored han code and the area list, returning an
 * OnlineFairLP for kind 0 and a WeddingPreparationGuideLP for kind 1. HallDataSources creates one
 * instance per call, passing the kind and itself as target, and invokeSuspend runs synchronously,
 * casting target back to HallDataSources. Any other kind throws IllegalArgumentException.
 */
package app.hall.fetch

import android.net.Uri
import app.home2.UserAgentConstants
import app.lp.OnlineFairLP
import app.lp.WeddingPreparationGuideLP
import app.util2.AppUtils
import app.util2.PrefectureNames
import net.Zenrorex.dto.hall.AreaDto

// Runs the body selected by caseId against the given target.
class HallUrlCoroutine(private val caseId: Int, private val target: Any?) {
    fun invokeSuspend(): Any? {
        return when (caseId) {
            0 -> {
                val dataSources = target as HallDataSources

                val regionCode = dataSources.cacheStore.getStoredValue()
                // The resort han gets no online fair page, so kind 0 returns null before any areas
                // are read.
                if (regionCode == "RESORT") {
                    null
                } else {
                    val areaData = dataSources.areaSource.findAllAreas() as List<AreaDto>

                    val baseUrl = Uri.Builder().scheme("https").authority("bridal-portal.example").path("s/contents/pr/ap_tklp_online/")
                    // Kind 0 sends the han as the slug from AppUtils.toRegionSlug, while kind 1
                    // sends the stored code unchanged.
                    baseUrl.appendQueryParameter("han", AppUtils.toRegionSlug(regionCode))
                    val distinctTodofuken = HashSet<String?>()
                    val filtered = ArrayList<AreaDto>()
                    for (item in areaData) {
                        if (distinctTodofuken.add(item.todofukenCd)) {
                            filtered.add(item)
                        }
                    }

                    if (filtered.size == 1) {
                        val tdfkCode = areaData[0].todofukenCd
                        val prefName = PrefectureNames.PREFECTURE_NAMES[tdfkCode] ?: ""
                        baseUrl.appendQueryParameter("ken", prefName)
                    }

                    val finalUrl = baseUrl.build().toString()
                    OnlineFairLP(finalUrl)
                }
            }

            1 -> {
                val dataSources = target as HallDataSources

                var regionCode = dataSources.cacheStore.getStoredValue()
                var areaList = emptyList<AreaDto>()

                // For the resort han the platform code replaces the han value and the area list
                // stays empty, so no area parameter is sent.
                if (regionCode == "RESORT") {
                    regionCode = UserAgentConstants.platformCode
                } else {
                    areaList = dataSources.areaSource.findAllAreas() as List<AreaDto>
                }

                val baseUrl = Uri.Builder().scheme("https").authority("bridal-portal.example").path("/s/contents/uxd/hglp/ap/")
                baseUrl.appendQueryParameter("han", regionCode)

                // Each area adds its own repeated area parameter in list order, and duplicate
                // codes are kept.
                for (area in areaList) {
                    baseUrl.appendQueryParameter("area", area.areaCd)
                }

                val finalUrl = baseUrl.build().toString()
                WeddingPreparationGuideLP(finalUrl)
            }

            // Kinds 2, 3 and the default ran library internals (a coroutine scope, a file queue)
            // that nothing here constructs; only the two landing-page kinds remain.
            else -> throw IllegalArgumentException("caseId $caseId")
        }
    }
}
