package app.ui2

/**
 * One hall card of a client slider (history, clips, recommendations).
 */
data class ClientSliderItem(
    val clientCd: String,
    val gyoshuCd: String?,
    val clientName: String?,
    val clientImageUrl: String?,
    val clientAccessStation: String?,
    val clientAreaName: String?,
    val isClientOnFlag: Boolean,
    var isFairAvailable: Boolean,
    var isClipped: Boolean,
    var position: Int
)
