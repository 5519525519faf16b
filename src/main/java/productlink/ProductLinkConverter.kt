package productlink

import net.Zenrorex.dto.hall.ClientTkchDto

/**
 * Condition codes of a product link (a deep link to the hall list): kept only when the masters
 * hold them, mapped from wedding-hall codes to the resort ones, and turned into checked masters.
 */
object ProductLinkConverter {

    /** Wedding-hall condition codes and the resort code of the same condition. */
    @JvmField
    val RESORT_CODE_MAP: Map<String?, String> = mapOf(
        "301" to "311", "302" to "312",
        "101" to "111", "102" to "112",
        "501" to "511", "502" to "512",
        "401" to "411", "402" to "412"
    )

    /** The codes that one of the masters holds, in their order. */
    @JvmStatic
    fun filterCodes(codes: List<String>?, masters: List<ClientTkchDto>): ArrayList<String> =
        ArrayList(codes.orEmpty().filter { code -> masters.any { it.clientTkchCd == code } })

    /** The code when one of the masters holds it, else null. */
    @JvmStatic
    fun filterCode(masters: List<ClientTkchDto>, code: String?): String? =
        code?.takeIf { masters.any { it.clientTkchCd == code } }

    /** The resort codes of wedding-hall codes; codes with no resort counterpart are dropped. */
    @JvmStatic
    fun toResortCodes(codes: List<String>?): ArrayList<String> =
        ArrayList(codes.orEmpty().mapNotNull { RESORT_CODE_MAP[it] })

    /** Adds the masters whose code is among codes to results, marked checked. */
    @JvmStatic
    fun collectChecked(results: ArrayList<ClientTkchDto>, masters: List<ClientTkchDto>, codes: List<String?>?) {
        for (master in masters) {
            if (codes != null && master.clientTkchCd in codes) {
                master.checked = true
                results.add(master)
            }
        }
    }
}
