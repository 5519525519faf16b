/*
 * Gson maps the JSON keys "image" and "url" here; either may be null.
 */
package net.Zenrorex.data.datasource.remote.json.lp.entity

import com.google.gson.annotations.SerializedName

data class CaldaniaZexyLPResults(
    @SerializedName("image") val image: String?,
    @SerializedName("url") val url: String?
)
