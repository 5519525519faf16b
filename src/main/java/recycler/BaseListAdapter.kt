package recycler

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter

/**
 * Base of the app's list adapters that diff submitted lists; rows are [BaseViewHolder]s.
 */
abstract class BaseListAdapter<T : Any>(diffCallback: DiffUtil.ItemCallback<T>) :
    ListAdapter<T, BaseViewHolder>(diffCallback) {

    /** The adapter that tells the list of changed rows: this adapter. */
    val observable: BaseListAdapter<T>
        get() = this
}
