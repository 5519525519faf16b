/*
 * Carries an optional photo list plus media-availability and slider-display flags.
 */
package net.Zenrorex.dto.hall.weddingClientTop

data class MainPhotoDto (
    val photoDtoList: List<PhotoDto>?,
    val hasPhoto: Boolean,
    val hasMovie: Boolean,
    val hasFair: Boolean,
    val isShowPhotoSlider: Boolean
)
