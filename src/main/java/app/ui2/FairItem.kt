package app.ui2

/**
 * One fair of a small fair cassette (FairSubCassetteView): the date and the day of the week are
 * shown side by side, the day smaller.
 */
data class FairItem(
    val productCd: String?,
    val name: String?,
    val fairImageUrl: String?,
    val date: String,
    val dayOfWeek: String,
    val time: String?,
)
