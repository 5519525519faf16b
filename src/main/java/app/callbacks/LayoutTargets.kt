package app.callbacks

import net.Zenrorex.activity.hall.SearchClientTopActivity
import net.Zenrorex.activity.hall.fragment.SearchClientConditionModal

/*
 * The screens LayoutCallback lays out, under the names it reads them by: each one is the view the
 * screen holds.
 */

/** The search top's header bar whose height the scrolling content keeps clear of. */
internal val SearchClientTopActivity.footerView get() = headerImcompleted
internal val SearchClientTopActivity.contentLayout get() = scrollView
internal val SearchClientConditionModal.flexboxLayoutManager get() = tagLayoutManager
internal val SearchClientConditionModal.recyclerView get() = tagList
