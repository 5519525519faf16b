package app.analytics

/**
 * 行（position, item）と通知先 listener を持つ。種別 kind で役割が決まる。
 * state と savedState はライフサイクルの到達段階（0〜4）と保存された状態。
 */
class ClientLoadCounter(
    @JvmField val listener: Any?,
    @JvmField val position: Int,
    @JvmField val item: Any?,
    @JvmField val kind: Int,
) {
    @JvmField
    var state: Int = 0

    @JvmField
    var savedState: Any? = null
}
