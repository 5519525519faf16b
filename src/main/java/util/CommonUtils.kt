package util

import android.content.Context
import android.content.Intent
import android.net.Uri
import app.util2.AppUtils
import net.Zenrorex.dto.hall.ClientTkchMCategory
import net.Zenrorex.dto.ws.search.client.Client

/**
 * Helpers of the hall list: the condition category codes of a gyoshu ("01" wedding hall, other
 * values resort), list copies and checks, and a few app-wide helpers under the names the list
 * uses.
 */
object CommonUtils {

    /** Guest-count categories of the hall list (small wedding first). */
    @JvmField
    val GUEST_CATEGORY_CDS = arrayOf("031", "002")

    /** Guest-count categories of han "08" (Kyushu), which has its own counts. */
    @JvmField
    val GUEST_CATEGORY_CDS_HAN_08 = arrayOf("031", "002", "022", "030")

    @JvmStatic
    fun weddingStyleCategoryCds(gyoshuCd: String?): String = ClientTkchMCategory.WEDDING_STYLE.getCodeFor(gyoshuCd ?: "01")

    @JvmStatic
    fun hallTypeCategoryCds(gyoshuCd: String?): String = ClientTkchMCategory.HALL_TYPE.getCodeFor(gyoshuCd ?: "01")

    @JvmStatic
    fun chargeCategoryCds(gyoshuCd: String?): String = ClientTkchMCategory.CHARGE.getCodeFor(gyoshuCd ?: "01")

    @JvmStatic
    fun kodawariCategoryCds(gyoshuCd: String?): String = ClientTkchMCategory.KODAWARI.getCodeFor(gyoshuCd ?: "01")

    /** Guest-count categories of a gyoshu and han; none for resorts. */
    @JvmStatic
    fun guestCategoryCds(gyoshuCd: String?, hanCd: String?): Array<String>? =
        if ("01" != gyoshuCd) null else ClientTkchMCategory.GUEST.buildSearchCodes(hanCd).toTypedArray()

    /** A copy of the list, each element copied by copier. */
    @JvmStatic
    fun deepCopy(list: List<*>, copier: (Any?) -> Any?): ArrayList<Any?> = ArrayList(list.map(copier))

    @JvmStatic
    fun isEmpty(list: Collection<*>?): Boolean = list == null || list.isEmpty()

    @JvmStatic
    fun hasFair(client: Client): Boolean = AppUtils.hasFair(client)

    /** The han's name as tracking reports it. */
    @JvmStatic
    fun hanName(hanCd: String?): String? = AppUtils.toRegionSlug(hanCd)

    @JvmStatic
    fun appendQuery(url: String, key: String, value: String?): Uri =
        Uri.parse(url).buildUpon().appendQueryParameter(key, value).build()

    @JvmStatic
    fun startActivitySafely(context: Context, intent: Intent) = AppUtils.startActivitySafely(context, intent)
}
