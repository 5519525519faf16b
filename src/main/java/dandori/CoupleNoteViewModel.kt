package dandori

import androidx.lifecycle.ViewModel

/**
 * State of the couple note screen that outlives a configuration change.
 */
class CoupleNoteViewModel : ViewModel() {
    /** When true the next onResume skips reloading the note (set when returning from a picker). */
    var skipNextResume = false
}
