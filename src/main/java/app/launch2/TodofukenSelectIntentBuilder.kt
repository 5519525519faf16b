/*
 * Builds the intent opening SearchFairTodofukenActivity for a han, carrying the chosen areas and
 * two flags, and launches it through WrappedIntentLauncher. Set the properties before the intent
 * is built; by default it opens with no areas, forceNoAreaSelection false and isFirstAreaCheck
 * true.
 */
package app.launch2

import android.content.Intent
import androidx.activity.ComponentActivity
import app.launch.ActivityLauncher
import net.Zenrorex.activity.hall.HallBaseActivity
import net.Zenrorex.activity.hall.SearchFairTodofukenActivity
import net.Zenrorex.dto.hall.AreaDto
import net.Zenrorex.dto.hall.HanDto

class TodofukenSelectIntentBuilder(activity: HallBaseActivity, private val han: HanDto) :
    LaunchRequest(activity) {
    var forceNoAreaSelection = false
    var selectedAreas: List<AreaDto> = emptyList()
    var isFirstAreaCheck: Boolean = true

    override fun createIntent(): Intent =
        Intent(target as ComponentActivity, SearchFairTodofukenActivity::class.java).apply {
            putExtra("han", han)
            putParcelableArrayListExtra("selectedAreaList", ArrayList(selectedAreas))
            putExtra("forceNoAreaSelection", forceNoAreaSelection)
            putExtra("isFirstAreaCheck", isFirstAreaCheck)
        }

    override fun wrapIntent(intent: Intent): ActivityLauncher =
        WrappedIntentLauncher(intent, target as ComponentActivity)
}
