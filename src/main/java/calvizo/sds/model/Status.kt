package calvizo.sds.model

/**
 * The status of an sds API answer; code "0" is success.
 */
data class Status(val code: String? = null, val message: String? = null)

fun Status?.isOK(): Boolean = this?.code == "0"
