package app.base.singleton

import androidx.media3.common.IllegalSeekPositionException
import androidx.media3.common.PlaybackException
import c9.f_2
import com.google.android.gms.internal.measurement.i4_2
import app.common.MiscUtils
import net.Zenrorex.activity.hall.movieModal.ClientMovieModal
import o1.g0_2

class ClientMoviePlayerListener(
    val modal: ClientMovieModal
) : g0_2 {

    override fun k(state: Int) {
        // playback ended
        if (state == 4) {
            modal.viewModel.eventLiveData.value = MovieEnded
        }

        // ready: schedule a message at every quarter of the movie once
        if (state == 3 && modal.initialResume) {
            // Steps 0 to 4 give fractions 0 to 1. A 120000 ms movie gets messages at 0, 30000,
            // 60000, 90000 and 120000 ms, reporting 0, 25, 50, 75 and 100.
            val divisions = MiscUtils.listOfAll(0, 1, 2, 3, 4)
            divisions.map { step ->
                val fraction = step * 0.25
                // The !! throws if the player was released before the ready callback.
                val duration = modal.player?.O()!!
                val targetMs = (fraction * duration).toLong()
                val player = modal.player!!
                player.n0()
                val message = player.C { _, _ ->
                    modal.viewModel.trackProgress(step * 25)
                }
                val timeline = message.c
                i4_2.w(!message.i)
                i4_2.n(targetMs != -9223372036854775807L)
                if (!timeline.p() && timeline.o() <= 0) {
                    throw IllegalSeekPositionException()
                }
                message.g = 0
                message.h = targetMs
                i4_2.w(!message.i)
                message.b()
            }
            modal.mainHandler.postDelayed(
               UiControlsRefresher(modal),
                5_000
            )
            // Clearing the flag stops a later ready state, such as after buffering, from
            // scheduling the messages again.
            modal.initialResume = false
        }

        // buffering
        if (state == 2) {
            val duration = modal.player?.O()!!
            val currentPos = modal.player?.J()!!

            // The integer division floors to a multiple of 25, so a computed 62 is reported as 50.
            modal.viewModel.trackProgress(f_2.H(currentPos.toFloat() / duration * 100) / 25 * 25)
        }
    }

    override fun H(isPlaying: Boolean) {
        if (isPlaying) {
            modal.viewModel.eventLiveData.value = MoviePlaying
        }
    }

    override fun C(error: PlaybackException) {
        modal.viewModel.eventLiveData.value = MovieError
    }
}
