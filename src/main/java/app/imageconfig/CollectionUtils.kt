package app.imageconfig

import kotlin.contracts.ExperimentalContracts
import kotlin.contracts.contract

/**
 * Collection checks of the hall screens, and the halls with fairs read from a fair search
 * response.
 */
@OptIn(ExperimentalContracts::class)
object CollectionUtils {

    /** The size of [items] when known, else [default]: a capacity for a list built from it. */
    @JvmStatic
    fun collectionSizeOrDefault(items: Iterable<*>, default: Int): Int =
        if (items is Collection<*>) items.size else default

    @JvmStatic
    fun isEmpty(items: Collection<*>?): Boolean {
        contract { returns(false) implies (items != null) }
        return items.isNullOrEmpty()
    }

    @JvmStatic
    fun isNullOrEmpty(items: Collection<*>?): Boolean {
        contract { returns(false) implies (items != null) }
        return items.isNullOrEmpty()
    }

    /**
     * The ids ("gyoshuCd_clientCd") of the halls of the given gyoshu codes that the fair search
     * response lists.
     */
    @JvmStatic
    fun getFairBookmarkId(responseBody: String, vararg gyoshuCds: String): List<String> {
        val ids = ArrayList<String>()
        val client = Regex("<client_shimidashi_fair>(.*?)</client_shimidashi_fair>", RegexOption.DOT_MATCHES_ALL)
        for (match in client.findAll(responseBody)) {
            val block = match.groupValues[1]
            val clientCd = Regex("<client_cd>([^<]*)</client_cd>").find(block)?.groupValues?.get(1) ?: continue
            val gyoshuCd = Regex("<gyoshu_cd>([^<]*)</gyoshu_cd>").find(block)?.groupValues?.get(1) ?: continue
            val id = gyoshuCd + "_" + clientCd
            if (gyoshuCd in gyoshuCds && id !in ids) {
                ids.add(id)
            }
        }
        return ids
    }
}
