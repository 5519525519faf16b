/*
 * A search bar showing the chosen fair date condition beside a change button. The text starts as a
 * placeholder at 30% opacity, and assigning clickListener wires the button.
 */
package net.Zenrorex.ui

import android.content.Context
import android.util.AttributeSet
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.clicks2.SwitchingClickListener
import com.google.android.material.button.MaterialButton
import app.ui2.DateConditionBinding
import datebar.DateItem
import java.time.format.DateTimeFormatter
import java.util.Locale
import net.Zenrorex.R

class FairDateConditionSearchBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ConstraintLayout(context, attrs){

    /**
     * With Locale.JAPAN, M/dE gives month/day without zero padding followed by the short Japanese
     * weekday.
     */
    val dateFormatter = DateTimeFormatter.ofPattern("M/dE", Locale.JAPAN)
    private val changeButton: MaterialButton
    val dateConditionText: TextView
    /**
     * The null initializer writes the field without running this setter, so changeButton is not
     * touched before init assigns it; each later assignment, null included, installs a new
     * SwitchingClickListener.
     */
    var clickListener: DateConditionBinding? = null
        set(value) {
            field = value
            changeButton.setOnClickListener(SwitchingClickListener(28, field))
        }

    /** One chosen fair date as the bar shows it, such as "6/14土". */
    fun toDateLabel(item: DateItem): CharSequence = item.date.format(dateFormatter)

    init {
        inflate(context, R.layout.date_condition_search_bar, this)
        changeButton = findViewById(R.id.date_change_button)
        dateConditionText = findViewById(R.id.date_condition)
        dateConditionText.text = context.getString(R.string.fair_date_condition_search_bar_empty)
        dateConditionText.alpha = 0.3f
    }

    companion object {
        private const val DEFAULT_VALUE = 0
    }

}
