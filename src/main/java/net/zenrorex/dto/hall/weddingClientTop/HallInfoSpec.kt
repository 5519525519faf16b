/*
 * Groups a nullable BestKuchikomiType, a nullable ClientBasicDto.NewsInfo and a nullable
 * kengakuUketsukeKbn string with a non-null isFairAvailable flag.
 */
package net.Zenrorex.dto.hall.weddingClientTop

import net.Zenrorex.dto.hall.ClientBasicDto
import net.Zenrorex.dto.ws.client.kuchikomi.BestKuchikomiType

data class HallInfoSpec(
    val bestKuchikomiType: BestKuchikomiType?,
    val newsInfo: ClientBasicDto.NewsInfo?,
    val kengakuUketsukeKbn: String?,
    val isFairAvailable: Boolean
)
