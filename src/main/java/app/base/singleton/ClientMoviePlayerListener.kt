/*
 * Turns Media3 player events for a ClientMovieModal into view model states and progress reports in
 * 25 percent steps. Those reports come from quarter-point player messages sent on the first ready
 * state and from the position read whenever buffering starts.
 */
package app.base.singleton

import androidx.media3.common.IllegalSeekPositionException
import androidx.media3.common.PlaybackException
import android.os.Looper
import androidx.media3.common.Player
import app.common.MiscUtils
import net.Zenrorex.activity.hall.movieModal.ClientMovieModal
import net.Zenrorex.activity.hall.movieModal.ModalState

class ClientMoviePlayerListener(
    val modal: ClientMovieModal
) : Player.Listener {

    /**
     * The raw states 2, 3 and 4 are Player.STATE_BUFFERING, STATE_READY and STATE_ENDED.
     */
    override fun onPlaybackStateChanged(state: Int) {
        // playback ended
        if (state == 4) {
            modal.viewModel.eventLiveData.value = ModalState.stop
        }

        // ready: schedule a message at every quarter of the movie once
        if (state == 3 && modal.initialResume) {
            // Steps 0 to 4 give five messages. For a 120000 ms movie they fire at 0, 30000, 60000,
            // 90000 and 120000 ms and report 0 to 100 on the main looper.
            val divisions = MiscUtils.listOfAll(0, 1, 2, 3, 4)
            divisions.map { step ->
                val fraction = step * 0.25
                val duration = modal.player?.duration!!
                val targetMs = (fraction * duration).toLong()
                val player = modal.player!!
                player.createMessage { _, _ ->
                    modal.viewModel.trackProgress(step * 25)
                }.setLooper(Looper.getMainLooper()).setPosition(targetMs).send()
            }
            modal.mainHandler.postDelayed(
               UiControlsRefresher(modal),
                5_000
            )
            // Clearing the flag keeps later ready states, such as after a seek, from scheduling
            // the messages again.
            modal.initialResume = false
        }

        // buffering
        if (state == 2) {
            val duration = modal.player?.duration!!
            val currentPos = modal.player?.currentPosition!!

            // The result is rounded down to a multiple of 25: at 47000 of 120000 ms, 39.16 becomes
            // 39, then 25.
            modal.viewModel.trackProgress((currentPos.toFloat() / duration * 100).toInt() / 25 * 25)
        }
    }

    override fun onIsPlayingChanged(isPlaying: Boolean) {
        if (isPlaying) {
            modal.viewModel.eventLiveData.value = ModalState.hideController
        }
    }

    override fun onPlayerError(error: PlaybackException) {
        modal.viewModel.eventLiveData.value = ModalState.error
    }
}
