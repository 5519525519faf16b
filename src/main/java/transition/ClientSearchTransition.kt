/*
 * Builds the intent for SearchClientTodofukenActivity from fields set beforehand. The han, lead,
 * condition list and product link each go in only when non-null. isFirstAreaCheck is always false,
 * and the resort flag is written on every build.
 */
package transition

import android.app.Activity
import android.content.Intent
import android.os.Parcelable
import net.Zenrorex.activity.hall.SearchClientTodofukenActivity
import net.Zenrorex.dto.hall.DynamicProductLinkDto
import net.Zenrorex.dto.hall.HanDto

/**
 * The area choice of the hall search in one region.
 */
class ClientSearchTransition(activity: Activity) : ScreenTransition(activity) {
    var hanDto: HanDto? = null
    /**
     * Defaults to true and is written under first_area_resort_check_flag whether or not a caller
     * changes it.
     */
    var showResort = true
    var tkchList: ArrayList<out Parcelable>? = null
    var dynamicProductLink: DynamicProductLinkDto? = null

    override fun createIntent(): Intent = Intent(activity, SearchClientTodofukenActivity::class.java).apply {
        hanDto?.let { putExtra("keyHanDto", it) }
        inrlead?.let { putExtra("inrleadParam", it) }
        tkchList?.let { putParcelableArrayListExtra("keyTkchDtoList", ArrayList(it)) }
        putExtra("isFirstAreaCheck", false)
        putExtra("first_area_resort_check_flag", showResort)
        dynamicProductLink?.let { putExtra("keyDynamicProductLinkDto", it) }
    }
}
