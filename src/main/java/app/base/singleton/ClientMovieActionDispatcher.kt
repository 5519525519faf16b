/*
 * Applies values handed to it to a ClientMovieModal, with the constructor's dispatchKind fixing
 * which job each instance does: showing a thumbnail from a URL, playing a movie from a URL through
 * the modal's player, or setting the volume icon and level. As a function of Any it accepts any
 * value and casts it to what its kind expects, so a value of the wrong type throws
 * ClassCastException.
 */
package app.base.singleton

import androidx.core.net.toUri
import androidx.media3.common.IllegalSeekPositionException
import androidx.media3.common.MediaItem
import app.common.MiscUtils
import java.util.Collections
import java.util.Random
import net.Zenrorex.R
import net.Zenrorex.activity.hall.movieModal.ClientMovieModal

class ClientMovieActionDispatcher(
    // 0 loads the thumbnail, 1 plays a movie URL, any other value applies a volume state
    val dispatchKind: Int,
    val modal: ClientMovieModal
) : (Any) -> Unit {
    override fun invoke(value: Any) {
        when (dispatchKind) {
            0 -> {
                val thumbnailUrl = value as String
                modal.thumbnailImage?.let {
                    MiscUtils.loadDefaultImage(
                        imageUrl = thumbnailUrl,
                        targetView = it
                    )
                }
            }

            1 -> {
                val video = (value as String).toUri()
                val player = modal.player
                // When the modal has no player yet the URL is dropped, and nothing here tries it
                // again later.
                if (player != null) {
                    // Replaces the playlist with a single item for the movie and starts playback
                    player.setMediaItems(listOf(MediaItem.fromUri(video)), true)
                    player.prepare()
                    player.play()
                }
            }

            else -> {
                modal.apply {
                    // VolumeOff mutes with volume 0 and VolumeOn restores full volume 1. Any other
                    // SingletonBase value leaves the icon and the player as they are.
                    when (value as SingletonBase) {
                        is VolumeOff -> {
                            volumeIcon?.setImageResource(R.drawable.volume_off)
                            player?.volume = 0f
                        }
                        is VolumeOn -> {
                            volumeIcon?.setImageResource(R.drawable.volume_on)
                            player?.volume = 1f
                        }
                    }
                }
            }
        }
    }
}
