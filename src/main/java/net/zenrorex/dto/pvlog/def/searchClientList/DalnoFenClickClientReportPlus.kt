/*
 * Builds the click log parameter for a report-plus client. It passes 215, the client code and "01"
 * to DalnoFenParam. Init then sets FSCode.REPORT_PLUS_CLIENT_CLICK, the product code, the
 * transition screen and the cluster code. It is the only one of these click types that carries a
 * product code, and that code may be null. Equality, hashing and toString use the four constructor
 * arguments.
 */
package net.Zenrorex.dto.pvlog.def.searchClientList

import net.Zenrorex.dto.pvlog.DalnoFenParam
import net.Zenrorex.dto.pvlog.FSCode

class DalnoFenClickClientReportPlus(
    /** 業者CD */
    private val clientCDParam: String,

    /** プロダクトCD  */
    private val productCDParam: String?,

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
        // 業者種別（リポートプラス掲載）
        fsCD = FSCode.REPORT_PLUS_CLIENT_CLICK.value

        productCd = productCDParam
        screenTransitionID = screenTransitionIDParam
        /* クラスタ "17" は "10" として送る */
        productClusterCD = if ("17" == productClusterCDParam) {
            "10"
        } else {
            // Cluster "17" becomes "10", while any other code, such as "05", is kept as given.
            productClusterCDParam
        }
    }

    override fun toString(): String {
        return "DalnoFenClickClientReportPlus(clientCDParam=$clientCDParam, " +
                "productCDParam=$productCDParam, " +
                "screenTransitionIDParam=$screenTransitionIDParam, " +
                "productClusterCDParam=$productClusterCDParam)"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DalnoFenClickClientReportPlus) return false

        if (clientCDParam != other.clientCDParam) return false
        if (productCDParam != other.productCDParam) return false
        if (screenTransitionIDParam != other.screenTransitionIDParam) return false
        if (productClusterCDParam != other.productClusterCDParam) return false

        return true
    }

    override fun hashCode(): Int {
        var result = clientCDParam.hashCode()
        // A null product code contributes 0, so two instances with null product codes and equal
        // other fields hash the same.
        result = 31 * result + (productCDParam?.hashCode() ?: 0)
        result = 31 * result + screenTransitionIDParam.hashCode()
        result = 31 * result + productClusterCDParam.hashCode()
        return result
    }
}
