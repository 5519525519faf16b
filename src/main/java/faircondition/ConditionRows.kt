package faircondition

import app.checklist.ListItem

/** A row of the fair condition modal: the condition's code, label and whether it is chosen. */
open class ConditionRow(val code: String, val label: String, private var chosen: Boolean) : ListItem() {
    override fun getSubtitle(): String = code
    override fun getTitle(): String = label
    override fun isChecked(): Boolean = chosen
    override fun setChecked(checked: Boolean) {
        chosen = checked
    }

    /** Chosen, as the fair count reads it. */
    val isSelected: Boolean get() = chosen
}

class FairContentsRow(code: String, label: String, checked: Boolean) : ConditionRow(code, label, checked)

class FairTypeRow(code: String, label: String, checked: Boolean) : ConditionRow(code, label, checked)

class HallTypeRow(code: String, label: String, checked: Boolean) : ConditionRow(code, label, checked)
