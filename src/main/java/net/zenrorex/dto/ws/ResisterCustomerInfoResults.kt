package net.Zenrorex.dto.ws

import org.simpleframework.xml.Element
import org.simpleframework.xml.Root

/**
 * 顧客情報登録APIのレスポンスデータ
 *
 */
@Root(name = "results", strict = false)
data class ResisterCustomerInfoResults(
    @field:Element(name = "api_version", required = false)
    var apiVersion: String = "",

    @field:Element(name = "error", required = false)
    var error: Error? = null,

    @field:Element(name = "results_available", required = false)
    var resultsAvailable: Int? = null,

    @field:Element(name = "results_returned", required = false)
    var resultsReturned: Int? = null,

    @field:Element(name = "results_start", required = false)
    var resultsStart: Int? = null,

    @field:Element(name = "result", required = false)
    var result: Boolean? = null,
) {}
