/*
 * Builds the intent for one of two area pickers for a han: variant 0 opens AreaConditionActivity
 * and any other value opens ResortAreaConditionActivity. Callers set the options through the
 * properties before createIntent runs, and wrapIntent picks a different launcher type per variant.
 * Both screens get the same four values, but the selected-area list and the show flag travel under
 * different extra keys.
 */
package app.launch2

import android.content.Intent
import android.os.Parcelable
import androidx.activity.ComponentActivity
import app.launch.ActivityLauncher
import net.Zenrorex.activity.hall.AreaConditionActivity
import net.Zenrorex.activity.hall.ResortAreaConditionActivity
import net.Zenrorex.dto.hall.HanDto

class AreaConditionIntentBuilder(activity: ComponentActivity, private val han: HanDto, private val variant: Int) : LaunchRequest(activity) {
    var forceNoAreaSelection = false
    var selectedAreas: List<Parcelable> = emptyList()
    var showSelectedArea = true
    var selectedTkchs: List<Parcelable> = emptyList()

    /** Opens the picker with no area chosen. */
    var isForceNoAreaSelection: Boolean
        /**
         * Both accessors read and write the forceNoAreaSelection field; the JvmName annotations
         * give them separate JVM names so they do not clash with that field's own getter and
         * setter.
         */
        @JvmName("isForceNoAreaSelectionSet") get() = forceNoAreaSelection
        @JvmName("forceNoAreaSelection") set(value) {
            forceNoAreaSelection = value
        }

    /** The areas (or resort spots) the picker opens with. */
    @JvmName("withSelectedAreas")
    fun setSelectedAreas(areas: List<*>?) {
        // Null becomes an empty list and elements that are not Parcelable are dropped without
        // error, so the stored list can be shorter than the input.
        selectedAreas = areas.orEmpty().filterIsInstance<Parcelable>()
    }

    /** Sent as "showSelectedArea" (area screen) or "isFirstAreaCheck" (resort screen). */
    var condition: Boolean
        get() = showSelectedArea
        set(value) {
            showSelectedArea = value
        }

    var selectedTkchList: List<*>
        get() = selectedTkchs
        set(value) {
            // The same filtering applies here, so reading the property back returns only the
            // Parcelable elements.
            selectedTkchs = value.filterIsInstance<Parcelable>()
        }

    override fun createIntent(): Intent = when (variant) {
        0 -> Intent(target as ComponentActivity, AreaConditionActivity::class.java).apply {
            putExtra("han", han)
            // Each list is copied into an ArrayList because putParcelableArrayListExtra takes that
            // type.
            putParcelableArrayListExtra("selectedAreaList", ArrayList(selectedAreas))
            putExtra("forceNoAreaSelection", forceNoAreaSelection)
            putExtra("showSelectedArea", showSelectedArea)
            putParcelableArrayListExtra("selectedTkchList", ArrayList(selectedTkchs))
        }
        else -> Intent(target as ComponentActivity, ResortAreaConditionActivity::class.java).apply {
            putExtra("han", han)
            // The resort screen receives the same selectedAreas list under selectedResortSpotList,
            // and the show flag under isFirstAreaCheck.
            putParcelableArrayListExtra("selectedResortSpotList", ArrayList(selectedAreas))
            putExtra("forceNoAreaSelection", forceNoAreaSelection)
            putExtra("isFirstAreaCheck", showSelectedArea)
            putParcelableArrayListExtra("selectedTkchList", ArrayList(selectedTkchs))
        }
    }

    override fun wrapIntent(intent: Intent): ActivityLauncher = when (variant) {
        0 -> SimpleIntentLauncher(intent, target as ComponentActivity)
        else -> DefaultIntentLauncher(intent, target as ComponentActivity)
    }
}
