package app.base.singleton

import net.Zenrorex.activity.hall.movieModal.ModalState
import net.Zenrorex.activity.hall.movieModal.VolumeState

/**
 * The movie modal's states as the older handlers post and draw them (ClientMovieModalClickListener,
 * ClientMovieStateObserver): each is a state of the modal's event live data.
 */
sealed class CellHolder : ModalState()

object MovieIdle : CellHolder()

object MovieLoading : CellHolder()

object MoviePlaying : CellHolder()

object MovieEnded : CellHolder()

object MovieError : CellHolder()

/** The older handlers' volume states: muted or full, as the modal's volume live data holds them. */
sealed class SingletonBase(state: Float) : VolumeState(state)

object VolumeOff : SingletonBase(0f)

object VolumeOn : SingletonBase(1f)
