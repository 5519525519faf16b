/*
 * Acts as a no-argument factory whose mode decides what it builds. Mode 0 returns a view-model
 * factory around a WeddingRepository, whose two TaskRouters and binding delegate each wrap the
 * application in a TaggedHolder of their own. Any other mode builds a SlidingPanel for the
 * activity's footer view.
 */
package net.Zenrorex.activity.hall

import app.callback.ZeroArgCallback
import app.callbacks3.SessionHolder
import binding.ClientBindingCollector
import app.delegate.MultiTypeDelegate
import app.dispatch4.TaskRouter
import app.hall.WeddingRepository
import app.hall.clienttop.RepositoryViewModelFactory
import app.support.TaggedHolder
import app.util2.CommonUtil
import app.util2.SlidingPanel

class ClientFaqFactory(private val activity: ClientFAQActivity, private val mode: Int) : ZeroArgCallback {
  override fun invoke(): Any {
    when (mode) {
      0 -> {
        // A new repository and set of helpers is created on each call, so repeated calls share no
        // state between them.
        return RepositoryViewModelFactory(
          WeddingRepository(
            TaskRouter(21, SessionHolder(TaggedHolder(activity.application))),
            TaskRouter(20, SessionHolder(TaggedHolder(activity.application))),
            MultiTypeDelegate(0, ClientBindingCollector(TaggedHolder(activity.application)))))
      }
      else -> {
        val panel = activity.zexyBaseFooterView
        // The footer height is measured against the screen width, and that value is passed to
        // SlidingPanel as a float.
        val footerHeight = CommonUtil.measureViewHeightByScreenWidth(activity, panel)
        return SlidingPanel(panel, footerHeight.toFloat(), 0)
      }
    }
  }
}
