package anim

import android.app.Activity
import android.os.Build
import androidx.annotation.RequiresApi
import net.Zenrorex.R

/**
 * The in-app browser opened as a modal slides up on open and down on close (API 34 and later).
 */
object SlideAnimation {
    @JvmStatic
    @RequiresApi(Build.VERSION_CODES.UPSIDE_DOWN_CAKE)
    fun setUp(activity: Activity) {
        activity.overrideActivityTransition(Activity.OVERRIDE_TRANSITION_OPEN, R.anim.slide_up_enter, R.anim.slide_up_exit)
        activity.overrideActivityTransition(Activity.OVERRIDE_TRANSITION_CLOSE, R.anim.slide_down_enter, R.anim.slide_down_exit)
    }
}
