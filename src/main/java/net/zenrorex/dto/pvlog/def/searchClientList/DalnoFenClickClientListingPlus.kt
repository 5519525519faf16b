/*
 * Builds the click log parameter for a listing-plus client. The constructor hands 215, the client
 * code and "01" to DalnoFenParam. Init then sets FSCode.LISTING_PLUS_CLIENT_CLICK, the transition
 * screen and the cluster code on the inherited fields. Equality, hashing and toString use only the
 * three constructor arguments.
 */
package net.Zenrorex.dto.pvlog.def.searchClientList

import net.Zenrorex.dto.pvlog.DalnoFenParam
import net.Zenrorex.dto.pvlog.FSCode

class DalnoFenClickClientListingPlus(
    /** 業者CD */
    private val clientCDParam: String,

    /** 遷移元画面種別コード */
    private val screenTransitionIDParam: String,

    /** プロダクトクラスタCD  */
    private val productClusterCDParam: String,
) : DalnoFenParam(
    215,
    clientCDParam,
    "01"
) {

    init {
        // 業者種別（リスティングプラス）
        fsCD = FSCode.LISTING_PLUS_CLIENT_CLICK.value
        // Cluster "17" is rewritten to "10", and any other code passes through unchanged; for
        // example, "12" stays "12".
        screenTransitionID = screenTransitionIDParam
        /* クラスタ "17" は "10" として送る */
        productClusterCD = if ("17" == productClusterCDParam) {
            "10"
        } else {
            productClusterCDParam
        }
    }

    override fun toString(): String {
        return "DalnoFenClickClientListingPlus(clientCDParam=$clientCDParam, " +
                "screenTransitionIDParam=$screenTransitionIDParam, " +
                "productClusterCDParam=$productClusterCDParam)"
    }

    /**
     * This compares the raw arguments, so instances built with "17" and with "10" are unequal even
     * though both set cluster "10".
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DalnoFenClickClientListingPlus) return false

        if (clientCDParam != other.clientCDParam) return false
        if (screenTransitionIDParam != other.screenTransitionIDParam) return false
        if (productClusterCDParam != other.productClusterCDParam) return false

        return true
    }

    /**
     * This combines the same three fields that equals compares, so equal instances give equal
     * hashes.
     */
    override fun hashCode(): Int {
        var result = clientCDParam.hashCode()
        result = 31 * result + screenTransitionIDParam.hashCode()
        result = 31 * result + productClusterCDParam.hashCode()
        return result
    }
}
