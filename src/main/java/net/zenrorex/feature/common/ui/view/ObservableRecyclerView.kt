/*
 * Just before the list leaves the window, it saves the layout manager's scroll state into the host
 * reached through onStateListener.
 */
package net.Zenrorex.feature.common.ui.view

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.RecyclerView
import app.feed.FeedTopHostHolder
import app.callback.AdapterCallback as MultiModeCallback

/**
 * LayoutManagerステート復元のためのObservableRecyclerView
 */
class ObservableRecyclerView : RecyclerView {

  /** 状態管理Listener */
  var onStateListener: MultiModeCallback? = null

  constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

  /**
   * Detach前にLayoutManagerのステートをListenerの保持先にセット
   */
  override fun onDetachedFromWindow() {
    // Nothing is saved when no listener is set or no layout manager is attached. A listener that
    // is not a FeedTopHostHolder makes the cast throw ClassCastException.
    onStateListener?.let { listener ->
      val adapter = (listener as FeedTopHostHolder).host

      layoutManager?.let { manager ->
        adapter.listState = manager.onSaveInstanceState()
      }
    }
    super.onDetachedFromWindow()
  }
}
