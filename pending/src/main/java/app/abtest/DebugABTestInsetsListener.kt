package app.abtest

import android.view.View
import app.helpers.WindowInsetsListener
import app.helpers.WindowInsetsWrapper
import net.Zenrorex.R
import net.Zenrorex.debug.DebugABTestActivity

class DebugABTestInsetsListener(
    private val activity: DebugABTestActivity
) : WindowInsetsListener {

    override fun onApplyWindowInsets(view: View, insets: WindowInsetsWrapper): WindowInsetsWrapper {
        val systemBarInsets = insets.impl.getInsets(519)
        // The root view takes the top and side insets. The bottom inset pads the list instead, so
        // its content can scroll past it.
        view.setPadding(systemBarInsets.left, systemBarInsets.top, systemBarInsets.right, view.paddingBottom)

        val list = activity.findViewById<View>(R.id.debug_abtest_list)
        list.setPadding(
            list.paddingLeft,
            list.paddingTop,
            list.paddingRight,
            systemBarInsets.bottom
        )

        // Consumed here, so child views get no further insets.
        return WindowInsetsWrapper.CONSUMED
    }
}
