/*
 * Pairs a master tag with a display label that must not be empty.
 */
package app.ranking.model

import app.melroza.tag.MasterMelrozaTag

data class PopularMelrozaTag(val data: MasterMelrozaTag, val label: String) {
    init {
        require(label.isNotEmpty())
    }
}
