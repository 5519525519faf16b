/*
 * Wraps one WeddingPhotoGallery as a distinct type in this package.
 */
package net.Zenrorex.dto.hall.weddingClientTop

import net.Zenrorex.dto.ws.weddingClientTop.WeddingPhotoGallery

data class WeddingClientPhotoGallery(
    val weddingPhotoGallery: WeddingPhotoGallery,
)
