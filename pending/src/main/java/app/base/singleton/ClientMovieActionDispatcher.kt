package app.base.singleton

import androidx.core.net.toUri
import androidx.media3.common.IllegalSeekPositionException
import collect.g0_2
import collect.w0_2
import app.common.MiscUtils
import app.core2.h1_2
import java.util.Collections
import java.util.Random
import net.Zenrorex.R
import net.Zenrorex.activity.hall.movieModal.ClientMovieModal
import o1.q_2
import o1.s_2
import o1.t_2
import o1.w_2
import o1.z_2
import app.display.a0_2
import v1.s0_2
import v1.u_2
import v1.x0_2
import v1.x_2

class ClientMovieActionDispatcher(
    // 0 loads the thumbnail, 1 plays a movie URL, any other value applies a volume state
    val dispatchKind: Int,
    val modal: ClientMovieModal
) : (Any) -> Unit {
    /**
     * The cast throws ClassCastException on a mismatched value. Kinds 0 and 1 expect a String, any
     * other kind a SingletonBase.
     */
    override fun invoke(value: Any) {
        when (dispatchKind) {
            0 -> {
                val thumbnailUrl = value as String
                // Without a thumbnail view the URL is dropped.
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
                // When the player is null the URL is ignored and nothing plays.
                if (player != null) {
                    // Replaces the playlist with a single item for the movie and starts playback
                    val clippingBuilder = bn.l_2()
                    val liveBuilder = o1.r_2()
                    val localConfiguration = if (video != null) {
                        t_2(video, null, null, Collections.EMPTY_LIST, w0_2.x, -9223372036854775807L)
                    } else {
                        null
                    }
                    val mediaItems = g0_2.s(
                        w_2("", q_2(clippingBuilder), localConfiguration, s_2(liveBuilder), z_2.B, o1.u_2.a)
                    )
                    player.n0()
                    val mediaSources = ArrayList<g2.a_2>()
                    for (i in 0 until mediaItems.d) {
                        mediaSources.add(player.L.b(mediaItems.get(i) as w_2))
                    }
                    player.n0()
                    player.N(player.J0)
                    player.J()
                    player.d0++
                    val holderSnapshots = player.J
                    // The list is rebuilt from empty so that entry i matches holders[i].
                    holderSnapshots.clear()
                    val holders = ArrayList<s0_2>()
                    for (i in 0 until mediaSources.size) {
                        val holder = s0_2(mediaSources[i], player.K)
                        holders.add(holder)
                        holderSnapshots.add(i, v1.r_2(holder.b, holder.a))
                    }
                    val shuffleOrder = player.k0
                    val size = holders.size
                    // The new shuffle order is sized to the new holders and seeded from the
                    // previous order's generator.
                    player.k0 = h1_2(Random(shuffleOrder.a.nextLong())).a(size)
                    val timeline = x0_2(holderSnapshots, player.k0)
                    val isEmpty = timeline.p()
                    val windowCount = timeline.d
                    if (!isEmpty && -1 >= windowCount) {
                        throw IllegalSeekPositionException()
                    }
                    val firstIndex = timeline.a(player.c0)
                    val maskedInfo = player.W(
                        player.J0,
                        timeline,
                        player.X(timeline, firstIndex, -9223372036854775807L)
                    )
                    // State 1 is kept. An empty timeline gives 4 (ended). A valid first index
                    // gives 2 (buffering) when it is below windowCount, otherwise 4. One item with
                    // firstIndex 0 gives 2. With firstIndex -1 the masked state stays.
                    var playbackState = maskedInfo.e
                    if (playbackState != 1) {
                        if (!timeline.p()) {
                            if (firstIndex != -1) {
                                playbackState = if (firstIndex < windowCount) 2 else 4
                            }
                        } else {
                            playbackState = 4
                        }
                    }
                    val updatedInfo = u_2.V(maskedInfo, playbackState)
                    val internalPlayer = player.F
                    val startPositionUs = a0_2.J(-9223372036854775807L)
                    val shuffle = player.k0
                    internalPlayer.A.a(17, x_2(holders, shuffle, firstIndex, startPositionUs)).b()
                    player.l0(
                        updatedInfo,
                        0,
                        !player.J0.b.a.equals(updatedInfo.b.a) && !player.J0.a.p(),
                        4,
                        player.K(updatedInfo),
                        -1,
                        false
                    )
                    player.Z()
                    player.n0()
                    player.k0(1, true)
                }
            }

            else -> {
                modal.apply {
                    // Any SingletonBase other than VolumeOff or VolumeOn does nothing. The icon
                    // changes even when the player is null.
                    when (value as SingletonBase) {
                        is VolumeOff -> {
                            volumeIcon?.setImageResource(R.drawable.volume_off)
                            player?.h0(0f)
                        }
                        is VolumeOn -> {
                            volumeIcon?.setImageResource(R.drawable.volume_on)
                            player?.h0(1f)
                        }
                    }
                }
            }
        }
    }
}
