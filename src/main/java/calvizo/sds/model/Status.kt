package calvizo.sds.model

import com.google.gson.annotations.SerializedName

/**
 * The status of an sds API answer: "OK" or "NG".
 */
enum class Status {
    @SerializedName("OK") OK, @SerializedName("NG") NG
}

fun Status?.isOK(): Boolean = this == Status.OK
