/*
 * Holds a concept movie's access key and thumbnail URL, both non-null strings.
 */
package net.Zenrorex.dto.hall.weddingClientTop

data class ConceptMovie(
    val accessKey: String,
    val thumbnailUrl: String
)
