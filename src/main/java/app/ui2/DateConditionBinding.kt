package app.ui2

/**
 * What the fair date condition bar's change button is handed (SwitchingClickListener kind 28).
 */
interface DateConditionBinding
