/*
 * Splits system bar insets across the A/B test screen. The root view takes the left, top and right
 * insets as padding and keeps its own bottom padding. The list view takes the bottom inset as its
 * bottom padding, so its content can scroll clear of the bar.
 */
package app.abtest

import android.view.View
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat
import net.Zenrorex.R
import net.Zenrorex.debug.DebugABTestActivity

class DebugABTestInsetsListener(
    @JvmField
    val activity: DebugABTestActivity
) : OnApplyWindowInsetsListener {

    override fun onApplyWindowInsets(view: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        val systemBarInsets = insets.getInsets(WindowInsetsCompat.Type.systemBars())
        view.setPadding(systemBarInsets.left, systemBarInsets.top, systemBarInsets.right, view.paddingBottom)

        val list = activity.findViewById<View>(R.id.debug_abtest_list)
        list.setPadding(
            list.paddingLeft,
            list.paddingTop,
            list.paddingRight,
            systemBarInsets.bottom
        )

        // Returning CONSUMED stops the insets from reaching child views.
        return WindowInsetsCompat.CONSUMED
    }
}
