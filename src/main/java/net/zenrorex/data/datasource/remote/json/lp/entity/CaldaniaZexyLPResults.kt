package net.Zenrorex.data.datasource.remote.json.lp.entity

import com.google.gson.annotations.SerializedName as b_2

/**
 * Both fields are nullable, so callers must handle a missing image or url.
 */
data class CaldaniaZexyLPResults(
    @b_2("image") val image: String?,
    @b_2("url") val url: String?
)
