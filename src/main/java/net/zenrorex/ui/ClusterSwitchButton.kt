/*
 * Inflates cluster_switch_button and sets one TextView's text from a string resource.
 */
package net.Zenrorex.ui

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.StringRes
import net.Zenrorex.R

class ClusterSwitchButton @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    init{
        inflate(context, R.layout.cluster_switch_button, this)
    }

    /**
     * Kotlin runs initializers top to bottom, so inflation precedes this lookup; a missing id
     * leaves it null and setClusterWord does nothing.
     */
    private val clusterWordView: TextView?  = findViewById(R.id.hall_switch_cluster_wording_display_text)
    fun setClusterWord(@StringRes clusterWord: Int){
        clusterWordView?.setText(clusterWord)
    }
}
