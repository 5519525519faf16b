package transition

import android.app.Activity
import android.content.Intent
import gyoshu.GyoshuType
import net.Zenrorex.activity.catalog.CatalogListActivity

/**
 * The ring or dress catalog of one kind, with the chosen feature codes.
 */
class ProductSearchTransition(activity: Activity, val gyoshu: GyoshuType, val tkchCode: String) : ScreenTransition(activity) {
    var tkchCdList: ArrayList<String>? = null

    override fun createIntent(): Intent = Intent(activity, CatalogListActivity::class.java).apply {
        putExtra("gyoshuCd", gyoshu.code)
        putExtra("keyTkch", tkchCode)
        tkchCdList?.let { putStringArrayListExtra("keyTkchCdList", it) }
    }
}
