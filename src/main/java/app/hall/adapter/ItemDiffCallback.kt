/*
 * Lets list diffing treat two ABTestItem rows as one row when their testId matches, and as
 * unchanged when equals holds; ITEM_CALLBACK is one shared instance.
 */
package app.hall.adapter

import app.abtest.ABTestItem
import app.recycler.DiffCallback

class ItemDiffCallback : DiffCallback() {
    /**
     * Both items must be ABTestItem, or the cast throws.
     */
    override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean = (newItem as ABTestItem).testId == (oldItem as ABTestItem).testId
    override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean = (newItem as ABTestItem).equals(oldItem as ABTestItem)

    companion object {
        public val ITEM_CALLBACK: ItemDiffCallback = ItemDiffCallback()
    }
}
