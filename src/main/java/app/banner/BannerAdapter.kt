/*
 * Shows a list of banners in a RecyclerView, using the supplied DiffUtil callback to find changed
 * items. onCreateViewHolder inflates a single banner layout. onBindViewHolder then either sets a
 * drawable resource or loads a URL, depending on the item's subtype, and attaches a click listener
 * that carries the item. Both lateinit fields must be set before the first bind.
 */
package app.banner

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import banner.BannerDrawable
import banner.BannerSource
import banner.BannerUrl
import app.callbacks.SwitchClickListener
import app.common.MiscUtils
import app.home.wedding.HomeWeddingEventListener
import app.player.events.SwitchCallback
import app.support2.AppUtils
import core.wrapper.DelegatingHolder
import guide.BitmapCallback
import app.imageconfig.ImageDisplayOptions
import net.Zenrorex.R

public class BannerAdapter(
  differ: DiffUtil.ItemCallback<BannerSource>
) : ListAdapter<BannerSource, RecyclerView.ViewHolder>(differ) {
  lateinit var delegatingHolder: DelegatingHolder
  lateinit var listener: HomeWeddingEventListener

  override fun onBindViewHolder(h: RecyclerView.ViewHolder, i: Int) {
    // The cast holds because onCreateViewHolder only ever creates BannerViewHolder.
    val holder = h as BannerViewHolder
    val item = getItem(i)
    // Reading either lateinit field here throws if it was never assigned.
    val cookie = delegatingHolder
    val eventListener = listener

    holder.banner.apply {
      when (item) {
        is BannerDrawable -> {
          setImageResource(item.resourceId)
        }
        is BannerUrl -> {
          // For URLs, the loaded bitmap goes to a callback holding this holder, and the action
          // callback receives the event listener and the item.
          MiscUtils.loadImage(context, item.url, options = ImageDisplayOptions(
            emptyList<Any>(),
            null,
            false,
            null,
            true,
            preparedCallback = BitmapCallback(holder),
            actionListener = SwitchCallback(
              0, eventListener,
              item
            )
          ))
        }
      }
      // Every item gets the click listener, whatever its subtype.
      AppUtils.setWrappedClickListener(this, SwitchClickListener(item, cookie))
    }
  }

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
    // attachToRoot is false because RecyclerView adds the view to the parent itself.
    return BannerViewHolder(LayoutInflater.from(parent.context)
                              .inflate(R.layout.bunched_banner_layout,
                                       parent, false))
  }
}
