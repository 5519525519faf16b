/*
 * Shows or hides the ClientMovieModal's overlay, thumbnail, progress bar, error group, end buttons
 * and volume icon to match each CellHolder state it is given. Each state sets only the views it
 * lists, so a view left out keeps whatever the previous state set. The thumbnail, for example,
 * stays as it was through the loading and ended states.
 */
package app.base.singleton

import android.view.View
import net.Zenrorex.activity.hall.movieModal.ClientMovieModal
import movie.ClientListMode

class ClientMovieStateObserver(
    private val modal: ClientMovieModal
) : (CellHolder) -> Unit {

    override fun invoke(state: CellHolder) {
        when (state) {
            is MovieIdle -> {
                modal.transparentOverlay?.visibility = View.GONE

                modal.thumbnailImage?.visibility = View.VISIBLE
                modal.progressBar?.visibility = View.GONE
                modal.errorGroup?.visibility = View.GONE
                modal.ralneZoButton?.visibility = View.GONE
                modal.clientBasicButton?.visibility = View.GONE
            }

            is MovieLoading -> {
                // The thumbnail is not touched here, so it stays visible behind the progress bar
                // when loading follows the idle state.
                modal.transparentOverlay?.visibility = View.VISIBLE

                modal.progressBar?.visibility = View.VISIBLE
                modal.errorGroup?.visibility = View.GONE
                modal.ralneZoButton?.visibility = View.GONE
                modal.clientBasicButton?.visibility = View.GONE
            }

            is MoviePlaying -> {
                modal.transparentOverlay?.visibility = View.GONE

                modal.thumbnailImage?.visibility = View.GONE
                modal.progressBar?.visibility = View.GONE
                modal.errorGroup?.visibility = View.GONE
                modal.ralneZoButton?.visibility = View.GONE
                modal.clientBasicButton?.visibility = View.GONE
                // Only this state changes the volume icon, and no state ever hides it.
                modal.volumeIcon?.visibility = View.VISIBLE
            }

            is MovieEnded -> {
                modal.transparentOverlay?.visibility = View.GONE
                modal.progressBar?.visibility = View.GONE
                modal.errorGroup?.visibility = View.GONE
                // The end buttons depend on the movie: ralneZoButton shows only when hasFairFlg is
                // set, and clientBasicButton is hidden for a CLIENT_TOP source. With no movie,
                // both keep their earlier visibility, which every other state sets to GONE.
                val clientMovie = modal.viewModel.movieLiveData.value
                if (clientMovie != null) {
                    if (clientMovie.hasFairFlg) {
                        modal.ralneZoButton?.visibility = View.VISIBLE
                    } else {
                        modal.ralneZoButton?.visibility = View.GONE
                    }
                    if (clientMovie.screenSourceType === ClientListMode.CLIENT_TOP) {
                        modal.clientBasicButton?.visibility = View.GONE
                    } else {
                        modal.clientBasicButton?.visibility = View.VISIBLE
                    }
                }
                modal.playerView?.showController()
            }

            is MovieError -> {
                modal.transparentOverlay?.visibility = View.VISIBLE

                modal.progressBar?.visibility = View.GONE
                modal.errorGroup?.visibility = View.VISIBLE
                modal.ralneZoButton?.visibility = View.GONE
                modal.clientBasicButton?.visibility = View.GONE
            }
        }
    }
}
