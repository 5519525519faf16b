package app.ui2

/**
 * Told when the change button of the fair date condition bar is tapped.
 */
fun interface DateConditionBinding {
    fun onClick()
}
