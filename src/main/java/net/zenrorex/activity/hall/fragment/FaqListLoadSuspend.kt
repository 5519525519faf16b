/*
 * Collects the FAQ view model's result flow when key is 0 and its percent flow otherwise.
 */
package net.Zenrorex.activity.hall.fragment

internal suspend fun ClientFAQListFragment.loadFaqList(key: Int) {
  if (key == 0) {
    // The collector gets mode 0 here and mode 1 below, so each flow is handled by its own
    // collector branch.
    getFaqViewModel().resultSharedFlow.collect(FaqVisibilityCollector(this, 0))
  } else {
    getFaqViewModel().percentSharedFlow.collect(FaqVisibilityCollector(this, 1))
  }
}
