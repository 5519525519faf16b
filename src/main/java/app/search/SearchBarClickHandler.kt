package app.search

import app.ui2.DateConditionBinding

/**
 * The fair date bar's change button: SwitchingClickListener kind 28 opens the date condition
 * screen with the conditions of [host]'s search.
 */
class SearchBarClickHandler(val host: Any) : DateConditionBinding
