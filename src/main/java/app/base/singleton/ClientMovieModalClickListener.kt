/*
 * Handles clicks on a ClientMovieModal's controls, where the action given at construction picks
 * the behaviour: dismissing, reloading the movie, opening a client screen, opening the
 * ClientRalneZoLauncher screen, or flipping the volume state. Both screen-opening branches read
 * the movie DTO from the view model and record a tracking event whose type depends on the DTO's
 * screenSourceType. They then build a launcher from the modal's activity, start it and dismiss the
 * modal. Retry and screen-opening clicks act only when AppUtils.isClickAllowed() returns true, and
 * they do nothing while the LiveData value they need is null.
 */
package app.base.singleton

import android.view.View
import androidx.lifecycle.viewModelScope
import gyoshu.GyoshuType
import app.launch2.ClientRalneZoLauncher
import app.launch2.ScreenLauncher
import net.Zenrorex.activity.hall.movieModal.ClientMovieModal
import net.Zenrorex.dto.hall.ClientMovieDto
import net.Zenrorex.preference.EncryptionHallPreference
import net.Zenrorex.sc.TrackingHelper
import kotlinx.coroutines.launch
import movie.ClientListMode
import app.util2.AppUtils
import wedding.WeddingClientButton
import wedding.WeddingClientTopButton
import wedding.WeddingPostButton
import wedding.WeddingPostTopButton

class ClientMovieModalClickListener(
    val modal: ClientMovieModal,
    // 0 close, 1 retry, 2 client detail, 3 fair list, any other value toggles the volume
    val action: Int
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (action) {
            0 -> {
                modal.dismiss()
            }
            1 -> {
                if (AppUtils.isClickAllowed()) {
                    // The fair value is only checked for null here; getMovie is called without it.
                    val url: String? = modal.viewModel.fairLiveData.value
                    if (url != null) {
                        // MovieLoading is set synchronously before the coroutine is launched, so
                        // the loading state is posted before getMovie runs.
                        modal.viewModel.eventLiveData.value = MovieLoading
                        modal.viewModel.viewModelScope.launch { modal.viewModel.getMovie() }
                    }
                }
            }
            2 -> {
                if (AppUtils.isClickAllowed()) {
                    val clientMovie: ClientMovieDto? =
                        modal.viewModel.movieLiveData.value
                    if (clientMovie != null) {
                        // The identity check against AREA_LIST picks the client-button event,
                        // which carries no post code. Every other source type, null included, is
                        // tracked as a post-button event carrying the DTO's hanCd. The customer
                        // code is read from a new EncryptionHallPreference each time.
                        if (clientMovie.screenSourceType === ClientListMode.AREA_LIST) {
                            TrackingHelper.track(
                                modal.viewModel.application,
                                WeddingClientButton(
                                    clientCD = clientMovie.clientCd,
                                    customerHanCd = (EncryptionHallPreference(
                                        modal.viewModel.application,
                                        1
                                    ).getCurrentHanCd()),
                                    weddingClientInfo = modal.viewModel.weddingClientInfo
                                )
                            )
                        } else {
                            TrackingHelper.track(
                                modal.viewModel.application,
                                WeddingPostButton(
                                    clientCD = clientMovie.clientCd,
                                    postHanCD = clientMovie.hanCd,
                                    customerHanCd = (EncryptionHallPreference(
                                        modal.viewModel.application,
                                        1
                                    ).getCurrentHanCd()),
                                    weddingClientInfo = modal.viewModel.weddingClientInfo
                                )
                            )
                        }
                        // requireActivity is called before dismiss, while the modal still has its
                        // activity; the screen is started first and the modal is closed after.
                        val intent = ScreenLauncher(
                            modal.requireActivity(),
                            GyoshuType.requireByCode(clientMovie.gyoshuCd),
                            clientMovie.clientCd
                        ).also {
                            it.setClientName(clientMovie.clientName)
                        }.createLaunch()
                        intent.start()
                        modal.dismiss()
                    }
                }
            }
            3 -> {
                if (AppUtils.isClickAllowed()) {
                    val clientMovie: ClientMovieDto? =
                        modal.viewModel.movieLiveData.value
                    if (clientMovie != null) {
                        // Event selection works as in the detail branch, but uses the top-button
                        // event types.
                        if (clientMovie.screenSourceType === ClientListMode.AREA_LIST) {
                            TrackingHelper.track(
                                modal.viewModel.application,
                                WeddingClientTopButton(
                                    clientCD = clientMovie.clientCd,
                                    customerHanCd = (EncryptionHallPreference(
                                        modal.viewModel.application,
                                        1
                                    ).getCurrentHanCd()),
                                    weddingClientInfo = modal.viewModel.weddingClientInfo
                                )
                            )
                        } else {
                            TrackingHelper.track(
                                modal.viewModel.application,
                                WeddingPostTopButton(
                                    clientCD = clientMovie.clientCd,
                                    postHanCD = clientMovie.hanCd,
                                    customerHanCd = (EncryptionHallPreference(
                                        modal.viewModel.application,
                                        1
                                    ).getCurrentHanCd()),
                                    weddingClientInfo = modal.viewModel.weddingClientInfo
                                )
                            )
                        }
                        // Unlike the detail branch, the raw gyoshuCd is passed here without a
                        // GyoshuType lookup.
                        val intent = ClientRalneZoLauncher(
                            modal.requireActivity(),
                            clientMovie.gyoshuCd,
                            clientMovie.clientCd
                        ).also {
                            it.setClientName(clientMovie.clientName)
                        }.createLaunch()
                        intent.start()
                        modal.dismiss()
                    }
                }
            }
            else -> {
                // This clears every pending callback and message on mainHandler, not only earlier
                // refreshers, which also cancels the 5 second refresher posted by the player
                // listener. Posting a new UiControlsRefresher then restarts its 3 second delay on
                // each tap.
                modal.mainHandler.removeCallbacksAndMessages(null)
                modal.mainHandler.postDelayed(UiControlsRefresher(modal), 3000)
                // The toggle compares only with VolumeOn: VolumeOn becomes VolumeOff, while
                // VolumeOff, null or any other value becomes VolumeOn. The first tap with no value
                // set therefore turns the volume on.
                val isMuted = modal.viewModel.progressLiveData.value
                modal.viewModel.progressLiveData.value =
                    if (isMuted == VolumeOn) {
                        VolumeOff
                    } else {
                        VolumeOn
                    }
            }
        }
    }
}
