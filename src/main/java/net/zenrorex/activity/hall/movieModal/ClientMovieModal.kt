/*
 * Plays a single movie in a frameless dialog. It builds an ExoPlayer bound to a PlayerView, reads
 * the access key, thumbnail URL, movie data and wedding client info from the arguments, and asks
 * the view model to load the movie. After that, the view follows LiveData: the modal state drives
 * the error, button, thumbnail, overlay, progress and playback views, while the banner,
 * navigation, volume and command values load the thumbnail, the media, the volume and the next
 * screen. The view model must exist before onViewCreated, and onDestroyView releases the player,
 * cancels pending calls and drops view references.
 */
package net.Zenrorex.activity.hall.movieModal

import android.app.Dialog
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import androidx.constraintlayout.widget.Group
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import androidx.media3.common.MediaItem
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.ui.PlayerView
import clienttop.HallTopClientApi
import com.bumptech.glide.Glide
import com.google.android.material.button.MaterialButton
import kotlinx.coroutines.launch
import movie.ClientListMode
import net.Zenrorex.R
import net.Zenrorex.ZexyApplication
import net.Zenrorex.dto.hall.ClientMovieDto
import net.Zenrorex.sc.dto.param.option.WeddingClientInfo
import network.ApiRequestClient
import repository.ApiRepository
import tracking.HallMovieTrackingApi
import app.util2.CommonUtil
import app.hall.clienttop.ApplicationViewModelFactory
import app.hall.clienttop.HallMovieTrackingViewModel
import app.base.singleton.ClientMoviePlayerListener
import app.base.singleton.RoundedOutlineProvider
import app.launch2.ClientRalneZoLauncher
import app.launch2.ScreenLauncher
import gyoshu.GyoshuType

class ClientMovieModal : DialogFragment(), PlayerView.ControllerVisibilityListener {

    lateinit var viewModel: HallMovieTrackingViewModel
    var playerView: PlayerView? = null
    var player: ExoPlayer? = null
    var thumbnailImage: ImageView? = null
    var progressBar: ProgressBar? = null
    var transparentOverlay: ImageView? = null
    var errorGroup: Group? = null
    var clientBasicButton: View? = null
    var ralneZoButton: View? = null
    var volumeIcon: ImageView? = null
    private var customControlLayout: LinearLayout? = null

    /**
     * Stays true until a complete or idle state is handled while a player exists; while it is
     * true, onResume does not show the controller and error or other states keep the thumbnail
     * visible.
     */
    var initialResume = true
    /**
     * Shared by the controller show and hide runnables; onVisibilityChanged clears every pending
     * callback before posting, so only the latest change takes effect.
     */
    val mainHandler = Handler(Looper.getMainLooper())

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_FRAME, R.style.ClientModelMovieTransparentTheme)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // The view model is created here because DialogFragment calls onCreateDialog before the
        // view is inflated, and the lateinit field is read in onViewCreated and onDestroyView.
        val factory = ApplicationViewModelFactory(
            ApiRepository(HallMovieTrackingApi(ApiRequestClient(requireContext(), false))),
            ApiRepository(HallTopClientApi(ApiRequestClient(requireContext(), false))),
            requireActivity().applicationContext as ZexyApplication
        )
        viewModel = ViewModelProvider(this, factory)[HallMovieTrackingViewModel::class.java]

        return super.onCreateDialog(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        return LayoutInflater.from(context).inflate(R.layout.client_movie_modal, container, false)
    }

    override fun onDestroyView() {
        // The player is released before the reference is dropped, so a rebuilt view always gets a
        // fresh player from onViewCreated.
        player?.apply {
            release()
        }
        player = null
        // Cancel any request still running on both API clients
        viewModel.apiHolder.api.client.run {
            call?.cancel()
            call = null
        }
        viewModel.ignoreApiHolder.api.client.run {
            call?.cancel()
            call = null
        }
        playerView = null
        thumbnailImage = null
        progressBar = null
        transparentOverlay = null
        errorGroup = null
        clientBasicButton = null
        ralneZoButton = null
        super.onDestroyView()
    }

    override fun onPause() {
        player?.apply {
            // Only pauses a movie that has not ended; an ended player is left as it is.
            if (playbackState != Player.STATE_ENDED) {
                playWhenReady = false
            }
        }
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        // The first resume is skipped; later resumes, such as returning from another screen, show
        // the controller again.
        if (!initialResume) {
            playerView?.showController()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        playerView = view.findViewById(R.id.movie_player_view)
        thumbnailImage = view.findViewById(R.id.thumbnail_image)
        progressBar = view.findViewById(R.id.progress)
        transparentOverlay = view.findViewById(R.id.black_transparent)
        errorGroup = view.findViewById(R.id.error_group)
        val retryButton: MaterialButton = view.findViewById(R.id.retry_button)
        clientBasicButton = view.findViewById(R.id.client_basic_button)
        ralneZoButton = view.findViewById(R.id.fair_list_button)
        volumeIcon = view.findViewById(R.id.ic_volume)
        customControlLayout = view.findViewById(R.id.custom_exo_styled_player_control)

        // With playWhenReady set here, loadMovie's prepare starts playback as soon as media is
        // ready.
        player = ExoPlayer.Builder(requireContext()).build().apply {
            playWhenReady = true
        }
        playerView?.apply {
            player = this@ClientMovieModal.player
            // Corner radius is 6 dp in pixels; for example, density 3.0 gives an 18 px radius.
            requireContext().resources.displayMetrics.density.let {
                outlineProvider = RoundedOutlineProvider((6 * it))
            }
            clipToOutline = true
            // The controller never appears on its own and hides after 3 s; each change is reported
            // to onVisibilityChanged.
            controllerShowTimeoutMs = 3000
            controllerAutoShow = false
            setControllerVisibilityListener(this@ClientMovieModal)
        }
        player?.addListener(ClientMoviePlayerListener(this))
        view.findViewById<View>(R.id.close).setOnClickListener {
            dismiss()
        }
        view.findViewById<View>(R.id.retry_button).setOnClickListener {
            // The error group must be hidden first, or hideTopController would return early and
            // leave the controls shown.
            errorGroup?.isVisible = false
            hideTopController.run()
            viewModel.eventLiveData.value = ModalState.loading
            viewModel.viewModelScope.launch {
                viewModel.getMovie()
            }
        }
        view.findViewById<View>(R.id.client_basic_button).setOnClickListener {
            viewModel.eventCommand(ModalEventCommand.ShowClientBasicCommand)
        }
        view.findViewById<View>(R.id.fair_list_button).setOnClickListener {
            viewModel.eventCommand(ModalEventCommand.ShowRalneZoCommand)
        }
        volumeIcon?.setOnClickListener {
            // With no player the current volume counts as 0f; the icon is chosen from the same
            // toggled value that is applied to the player.
            val state = VolumeState(player?.volume ?: 0f)
            player?.volume = state.getReverseState()
            volumeIcon?.setImageResource(if (state.getReverseState() == 0F) R.drawable.ic_mute else R.drawable.ic_volume)
        }
        // Starts from idle before the observers attach; LiveData hands each observer only the
        // latest value once the view lifecycle is started.
        viewModel.eventLiveData.value = ModalState.idle
        viewLifecycleOwner.apply {
            viewModel.eventLiveData.observe(this, ::updateViewModalState)
            viewModel.bannerLiveData.observe(this, ::loadThumbnailMovie)
            viewModel.navigationLiveData.observe(this, ::loadMovie)
            viewModel.progressLiveData.observe(this, ::updateStatusVolume)
            viewModel.commandLiveData.observe(this, ::openCommand)
        }
        arguments?.let { bundle ->
            val accessKey: String = bundle.getString("accessKey", "")
            val thumbnailUrl: String = bundle.getString("thumbnailUrl", "")
            val movieData: ClientMovieDto? =
                bundle.getParcelable(ClientMovieDto::class.java.canonicalName)
            val weddingClientInfo: WeddingClientInfo =
                bundle.getParcelable<WeddingClientInfo>(WeddingClientInfo::class.java.canonicalName)
                    ?: throw IllegalStateException("Please check value weddingClientInfo is not null")

            viewModel.fairLiveData.value = accessKey
            viewModel.bannerLiveData.value = thumbnailUrl
            movieData?.let {
                viewModel.movieLiveData.setValue(movieData)
            }
            viewModel.weddingClientInfo = weddingClientInfo
            viewModel.eventLiveData.value = ModalState.loading
            // The movie request runs first and the fair request runs after it, inside the view
            // model's scope, so both go on even if the view is destroyed.
            viewModel.viewModelScope.launch {
                viewModel.getMovie()
                viewModel.getRalneZo(accessKey, true)
            }
        }

        // Only movie data already present from the arguments counts. Not CLIENT_TOP with
        // hasFairFlg gives the fair list button, and not CLIENT_TOP without it gives the basic
        // button. CLIENT_TOP with hasFairFlg gives the fair list button, while CLIENT_TOP without
        // it gives null, and then no margin is changed.
        val targetButton: View? = (viewModel.movieLiveData.value as ClientMovieDto?)?.let {
            when {
                it.screenSourceType != ClientListMode.CLIENT_TOP && it.hasFairFlg -> ralneZoButton
                it.screenSourceType != ClientListMode.CLIENT_TOP -> clientBasicButton
                it.hasFairFlg -> ralneZoButton
                else -> null
            }
        }

        // Keeps the visible action button clear of the custom player controls
        customControlLayout?.let { layout ->
            targetButton?.let { button ->
                val marginBottom = CommonUtil.measureViewHeight(
                    context?.let { CommonUtil.getUsableScreenSize(it).x } ?: 0, layout
                )
                // The bottom margin is set to the control layout's height measured at the usable
                // screen width, or at width 0 when there is no context; other layout param types
                // are left untouched.
                if (button.layoutParams is ViewGroup.MarginLayoutParams) {
                    (button.layoutParams as ViewGroup.MarginLayoutParams).setMargins(
                        0, 0, 0, marginBottom
                    )
                }
            }
        }
    }

    override fun onVisibilityChanged(visibility: Int) {
        // Showing waits 200 ms and hiding waits 500 ms. A quick show then hide therefore cancels
        // the pending show.
        mainHandler.removeCallbacksAndMessages(null)
        when (visibility) {
            View.VISIBLE -> {
                mainHandler.postDelayed(showTopController, 200)
            }

            View.GONE -> {
                mainHandler.postDelayed(hideTopController, 500)
            }

            else -> Unit
        }
    }

    private val showTopController = Runnable {
        customControlLayout?.run {
            isVisible = true
            bringToFront()
        }
        volumeIcon?.run {
            isVisible = true
            bringToFront()
        }
    }

    private val hideTopController = Runnable {
        // Controls stay on screen while the error is shown or a load is in progress, so the user
        // can still act.
        if (errorGroup?.isVisible == true || viewModel.eventLiveData.value is ModalState.loading) {
            return@Runnable
        }
        customControlLayout?.isInvisible = true
        volumeIcon?.isInvisible = true
    }

    private fun updateStatusVolume(volumeState: VolumeState) {
        player?.volume = volumeState.state

        volumeIcon?.setImageResource(
            if (volumeState.state == 0F) {
                R.drawable.ic_mute
            } else {
                R.drawable.ic_volume
            }
        )
    }

    private fun updateViewModalState(state: ModalState): Unit = with(viewModel) {
        // The controller commands only show or hide the top controls; the player and the views
        // keep the movie's state, so playback goes on.
        when (state) {
            ModalState.showController -> return@with showTopController.run()
            ModalState.hideController -> return@with hideTopController.run()
            else -> Unit
        }
        player?.apply {
            // Clears initialResume only on the first complete or idle state; later states no
            // longer reset it.
            if (state in setOf(
                    ModalState.complete, ModalState.idle
                ) && initialResume == true
            ) {
                initialResume = false
            }
            // Playback is requested only on complete while the player is not already playing;
            // every other state but the controller commands clears playWhenReady.
            playWhenReady = state == ModalState.complete && isPlaying.not()
        }
        errorGroup?.isVisible = state == ModalState.error
        clientBasicButton?.isVisible =
            state == ModalState.loading || state == ModalState.complete
        ralneZoButton?.isVisible =
            state == ModalState.loading || state == ModalState.complete
        // Complete hides the thumbnail so the video shows, and loading or idle keep it visible.
        // Any other state, for example error, keeps it visible only before the first complete or
        // idle.
        thumbnailImage?.isInvisible = when (state) {
            ModalState.complete -> true
            ModalState.loading, ModalState.idle -> false
            else -> initialResume
        }
        transparentOverlay?.isInvisible = state == ModalState.complete || state == ModalState.error
        progressBar?.apply {
            // Brought to the front so the spinner draws above the player surface.
            bringToFront()
            isVisible = state == ModalState.loading || state == ModalState.idle
        }

        when (state) {
            // Stopping here drops the current media, so the next loadMovie starts from a clean
            // player.
            ModalState.prepareNext, ModalState.stop -> player?.stop()
            else -> Unit
        }
        // Each handled state other than complete and error is answered with idle, so a command runs
        // only once per post; idle itself is never re-posted, so the reset cannot trigger itself
        // again. Complete keeps the movie playing and error keeps the retry button shown.
        if (state != ModalState.idle && state != ModalState.complete && state != ModalState.error) {
            eventLiveData.value = ModalState.idle
        }
    }

    /** The modal's buttons open the hall's fair list or its basic information, then close. */
    private fun openCommand(command: ModalEventCommand) {
        // Without movie data the command is ignored and the dialog stays open.
        val movie = viewModel.movieLiveData.value ?: return
        // Either launcher uses the movie's gyoshu and client codes and client name, and the dialog
        // closes after the screen starts.
        when (command) {
            ModalEventCommand.ShowRalneZoCommand ->
                ClientRalneZoLauncher(requireActivity(), movie.gyoshuCd, movie.clientCd).apply { setClientName(movie.clientName) }.build().start()
            ModalEventCommand.ShowClientBasicCommand ->
                ScreenLauncher(requireActivity(), GyoshuType.fromCode(movie.gyoshuCd), movie.clientCd).apply { clientName = movie.clientName }.build().start()
        }
        dismiss()
    }

    private fun loadThumbnailMovie(banner: String) {
        // The banner URL is scaled to fit the center of the thumbnail view.
        Glide.with(thumbnailImage!!).load(banner).fitCenter().into(thumbnailImage!!)
    }

    private fun loadMovie(sourceImage: String) {
        player?.apply {
            // Clears earlier items so only the new URI is played, then prepares and starts it
            // right away.
            clearMediaItems()
            MediaItem.fromUri(sourceImage).also(::setMediaItem)
            prepare()
            play()
        }
    }
}
