package net.Zenrorex.activity.hall.movieModal

/**
 * What the movie modal shows or does next. Open: the older handlers' states (app.base.singleton
 * CellHolder) are states of the modal too.
 */
abstract class ModalState {
    object idle : ModalState()
    object loading : ModalState()
    object complete : ModalState()
    object error : ModalState()
    object prepareNext : ModalState()
    object stop : ModalState()
    object showController : ModalState()
    object hideController : ModalState()
}

/** A button of the movie modal: open the hall's fair list or its basic information. */
sealed class ModalEventCommand {
    object ShowRalneZoCommand : ModalEventCommand()
    object ShowClientBasicCommand : ModalEventCommand()
}

/** The player's volume (0 muted, 1 full); the reverse state is the other one. */
open class VolumeState(val state: Float) {
    fun getReverseState(): Float = if (state == 0f) 1f else 0f
}
