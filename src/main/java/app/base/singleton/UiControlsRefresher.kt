package app.base.singleton

import net.Zenrorex.activity.hall.movieModal.ClientMovieModal
import net.Zenrorex.activity.hall.movieModal.ModalState

/** Hides the movie modal's controls a while after playback started. */
class UiControlsRefresher(val modal: ClientMovieModal) : Runnable {
    override fun run() {
        if (modal.playerView != null) {
            modal.viewModel.eventLiveData.value = ModalState.hideController
        }
    }
}
