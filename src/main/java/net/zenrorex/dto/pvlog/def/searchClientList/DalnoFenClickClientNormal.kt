/*
 * Builds the click log parameter for a normal client. The constructor hands 215, the client code
 * and "01" to DalnoFenParam. Init then sets FSCode.NORMAL_CLIENT_CLICK, the transition screen and
 * the cluster code. Equality, hashing and toString rely on the three constructor arguments only.
 */
package net.Zenrorex.dto.pvlog.def.searchClientList

import net.Zenrorex.dto.pvlog.DalnoFenParam
import net.Zenrorex.dto.pvlog.FSCode

class DalnoFenClickClientNormal(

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
        // 業者種別（通常）
        fsCD = FSCode.NORMAL_CLIENT_CLICK.value

        // Unlike the listing-plus and report-plus variants, this one copies the cluster code as
        // given, so "17" is not remapped to "10".
        screenTransitionID = screenTransitionIDParam
        productClusterCD = productClusterCDParam
    }

    override fun toString(): String {
        return "DalnoFenClickClientNormal(clientCDParam=$clientCDParam, " +
                "screenTransitionIDParam=$screenTransitionIDParam, " +
                "productClusterCDParam=$productClusterCDParam)"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DalnoFenClickClientNormal) return false

        if (clientCDParam != other.clientCDParam) return false
        if (screenTransitionIDParam != other.screenTransitionIDParam) return false
        if (productClusterCDParam != other.productClusterCDParam) return false

        return true
    }

    /**
     * This uses the same fields that equals compares, with 31 as the multiplier, so equal
     * instances hash alike.
     */
    override fun hashCode(): Int {
        var result = clientCDParam.hashCode()
        result = 31 * result + screenTransitionIDParam.hashCode()
        result = 31 * result + productClusterCDParam.hashCode()
        return result
    }
}
