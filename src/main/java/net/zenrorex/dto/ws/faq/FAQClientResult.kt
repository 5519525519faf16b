/*
 * Models the results root of an FAQ response, combining an API version, an optional error, three
 * paging counts and the optional faq_list and client_info children.
 */
package net.Zenrorex.dto.ws.faq

import net.Zenrorex.dto.ws.Error
import org.simpleframework.xml.Element
import org.simpleframework.xml.Root

/**
 * Unlike the other properties, apiVersion defaults to an empty string, so it stays non-null even
 * when the api_version element is missing.
 */
@Root(name="results", strict=false)
data class FAQClientResult (
        @field:Element(name="api_version", required=false)
        var apiVersion : String = "",

        @field:Element(name="error", required=false)
        var error : Error? = null,

        @field:Element (name="results_available" , required = false)
        var resultsAvailable : Int? = null,

        @field:Element (name="results_returned" , required = false)
        var resultsReturned : Int? = null,

        @field:Element (name="results_start" , required = false)
        var resultsStart : Int? = null,

        @field:Element (name = "faq_list", required=false)
        var faqList : FAQList? = null,

        @field:Element (name="client_info", required = false)
        var clientInfo : ClientInfo? = null
)
