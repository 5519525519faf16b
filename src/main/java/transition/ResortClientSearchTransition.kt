/*
 * Opens SearchClientResortAreaActivity with a han built by HanDto.createResortArea from the
 * activity rather than one set by the caller, isFirstAreaCheck false, and the dynamic product link
 * when set. inrlead is not written.
 */
package transition

import android.app.Activity
import android.content.Intent
import net.Zenrorex.activity.hall.SearchClientResortAreaActivity
import net.Zenrorex.dto.hall.DynamicProductLinkDto
import net.Zenrorex.dto.hall.HanDto

/**
 * The resort area choice of the hall search.
 */
class ResortClientSearchTransition(activity: Activity, val kind: Int) : ScreenTransition(activity) {
    var dynamicProductLink: DynamicProductLinkDto? = null

    override fun createIntent(): Intent = Intent(activity, SearchClientResortAreaActivity::class.java).apply {
        putExtra("keyHanDto", HanDto.createResortArea(activity))
        putExtra("isFirstAreaCheck", false)
        dynamicProductLink?.let { putExtra("keyDynamicProductLinkDto", it) }
    }
}
