/*
 * Returns the hosting activity's view-model store when mode is 0, and its default view-model
 * provider factory for any other mode.
 */
package net.Zenrorex.activity.hall.fragment

class ActivityViewModelAccessor(private val fragment: ClientFAQListFragment, private val mode: Int) : () -> Any {
  override fun invoke(): Any = when (mode) {
    0 -> fragment.requireActivity().viewModelStore
    else -> fragment.requireActivity().defaultViewModelProviderFactory
  }
}
