package app.launch2

import androidx.activity.ComponentActivity
import gyoshu.GyoshuType
import app.launch.ActivityLauncher

// 会場画面の起動条件の保持
/**
 * Opens the top screen of a client by its industry: a wedding hall's top, or the basic screen of
 * a resort hall. The callers set the client's name under clientName, comingFrom or clientNm, and
 * the inflow parameter under lock, leadValue or callFrom.
 */
class ScreenLauncher(
    private val srcActivity: ComponentActivity,
    private val kind: GyoshuType?,
    private val repo: String
) {
    @JvmField
    var clientName: String? = null

    @JvmField
    var comingFrom: String? = null

    @JvmField
    var clientNm: String? = null

    // 画面ログのprop17とprop31
    @JvmField
    var scProp17: String? = null

    @JvmField
    var scProp31: String? = null

    @JvmField
    var lock: String? = null

    @JvmField
    var leadValue: String? = null

    @JvmField
    var callFrom: String? = null

    // フェア一覧からの遷移フラグ
    @JvmField
    var closed = false

    // 履歴画面からの遷移フラグ
    @JvmField
    var checkThread = false

    @JvmName("putClientName")
    fun setClientName(clientName: String?) {
        this.clientName = clientName
    }

    fun createLaunch(): ActivityLauncher = launch()

    fun build(): ActivityLauncher = launch()

    fun launch(): ActivityLauncher{
        val clientCd = repo
        val activity = srcActivity
        val gyoshuType: GyoshuType = kind!!
        val gyoshuCd = gyoshuType.code
        val name = clientName ?: comingFrom ?: clientNm
        val inrlead = lock ?: leadValue ?: callFrom
        // 業種の並び順で起動先を切り替える
        return when (gyoshuType.ordinal) {
            0 -> ClientFairLauncher(activity, gyoshuCd, clientCd).apply {
                name?.let { fairProductCode = it }
                scProp17?.let { clientName = it}
                scProp31?.let { hanCd = it }
                inrlead?.let { this.inrlead = it }
                isCallFromRalnezoScreen = closed
                isCallFromHistoryScreen = checkThread
            }.launch()

            1 ->
                ClientBasicLauncher(activity, gyoshuCd, clientCd).apply {
                    name?.let {  clientName = it}
                    inrlead?.let { inrleadParam = it }
                    isCallFromRalnezoScreen = closed
                    isCallFromHistoryScreen = checkThread
                }.launch()

            else ->
                throw IllegalArgumentException("この業種CDは会場個社ではありません: $gyoshuCd")
        }
    }
}
