/*
 * Pairs a melrozaTagCd code with its melrozaTagNm; both are non-null.
 */
package net.Zenrorex.dto.csv

data class MelrozaTag(val melrozaTagCd: String, val melrozaTagNm: String)
