/*
 * Renders a mixed list of RankingClient and MoreRanking entries as ranking cassettes, and picks
 * the row type from each entry's class. The codes 0 and 1 chosen in getItemViewType decide which
 * layout onCreateViewHolder inflates and which branch onBindViewHolder takes, so all three when
 * blocks must agree on them. Every row is sized to a width read when the adapter is attached.
 */
package app.home

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.callbacks.SwitchClickListener
import app.feed4.setWrappedClickListener
import app.delegate.MultiTypeDelegate
import app.common.MiscUtils
import app.layout.ConstraintParams
import app.media.ImageLoadOptions
import app.media.ImageSize
import app.media.ImageSizeSpec
import app.media.ImageTransform
import com.google.android.gms.internal.measurement.DescriptorKind
import net.Zenrorex.R
import app.ranking.model.MoreRanking
import app.ranking.model.RankingClient
import kotlin.properties.Delegates

/**
 * items is read by position in every callback; any entry other than RankingClient or MoreRanking
 * makes getItemViewType throw.
 */
class TodofukenRankingAdapter(private val items: ArrayList<*>): RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    var listener: MultiTypeDelegate? = null
    /**
     * Delegates.notNull throws IllegalStateException if this is read before it is assigned, so
     * onAttachedToRecyclerView must run before onCreateViewHolder reads it.
     */
    private var cassetteWidth by Delegates.notNull<Int>()

    override fun getItemViewType(position: Int): Int {
        return when(items[position]) {
            is RankingClient -> 0
            is MoreRanking -> 1
            else -> throw IllegalArgumentException("定義されていないViewType: ${items[position]} が設定されています")
        }
    }

    /**
     * RecyclerView calls this when the adapter is set, before any holder is created, and that
     * order keeps cassetteWidth assigned by the time rows are inflated.
     */
    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        cassetteWidth = DescriptorKind.getScreenWidth(recyclerView.context)
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            0 -> {
                val clientCassetteView = layoutInflater.inflate(R.layout.todofuken_ranking_client_cassette_layout, parent, false).apply {
                    this.layoutParams = ConstraintParams(cassetteWidth)
                }
                TodofukenRankingViewHolder(clientCassetteView)
            }
            1 -> {
                val moreCassetteView = layoutInflater.inflate(R.layout.todofuken_ranking_more_cassette_layout, parent, false).apply {
                    this.layoutParams = ConstraintParams(cassetteWidth)
                }
                MoreRankingViewHolder(moreCassetteView)
            }
            else -> throw IllegalArgumentException("定義されていないViewType: $viewType が設定されています")
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder.itemViewType) {
            0 -> {
                val item = items[position] as RankingClient
                val clientHolder = holder as TodofukenRankingViewHolder
                val hasRalneZo = item.hasFair
                val ralneZoView = clientHolder.ralneZoView
                // The listener is captured once per bind, so a later change to listener only
                // reaches rows bound after that change.
                val clientListener = listener
                val melrozaTagView = clientHolder.melrozaTagView
                val rankingIconView = clientHolder.rankView
                // A null rankingIconImage hides the icon with GONE, which removes its space;
                // without this branch a recycled holder would keep the previous row's icon.
                item.rankingIconImage?.let {
                    rankingIconView.setImageResource(it)
                    rankingIconView.visibility = View.VISIBLE
                } ?: run {
                    rankingIconView.visibility = View.GONE
                }
                val model = item.mainImageUrl
                val imageHolder = clientHolder.imageView
                val resId = R.color.base_bg
                // prepareImageTransform runs on every bind before loadImage; the same base_bg
                // color fills all three resource slots of the options, and one size spec is
                // requested.
                MiscUtils.prepareImageTransform(ImageTransform)
                MiscUtils.loadImage(
                    model,
                    imageHolder,
                    ImageLoadOptions(resId, resId, resId, listOf<ImageSizeSpec>(ImageSize.SIZE_544_544), false, emptyList<Any>(), null, null, null)
                )
                clientHolder.clientNameView.text = item.clientNm
                clientHolder.areaView.text = item.areaAndStation
                item.melrozaTag?.let {
                    melrozaTagView.text = it
                    melrozaTagView.visibility = View.VISIBLE
                } ?: run {
                    // INVISIBLE, unlike the GONE used for the rank icon, keeps the tag's space, so
                    // the rest of the row does not shift when there is no tag.
                    melrozaTagView.visibility = View.INVISIBLE
                }
                ralneZoView.visibility = if (hasRalneZo) View.VISIBLE else View.GONE
                // The three listeners differ only in the code 0, 1 or 2 passed with the item,
                // which is how the receiver can tell image, info and ralneZo taps apart.
                val imageClickListener = WeddingRankingClickListener(clientListener, item, 0)
                clientHolder.imageForegroundView.setWrappedClickListener(imageClickListener)
                val infoClickListener = WeddingRankingClickListener(clientListener, item, 1)
                clientHolder.infoForegroundView.setWrappedClickListener(infoClickListener)
                val fairClickListener = WeddingRankingClickListener(clientListener, item, 2)
                ralneZoView.setWrappedClickListener(fairClickListener)
            }
            1 -> {
                val item = items[position] as MoreRanking
                val moreHolder = holder as MoreRankingViewHolder
                // The more row passes the adapter itself, the item and code 5 to a
                // SwitchClickListener instead of going through listener.
                val moreClickListener = SwitchClickListener(5, this, item)
                moreHolder.imageView.setWrappedClickListener(moreClickListener)
            }
            else -> {
                throw IllegalArgumentException("定義されていないViewType: ${holder.itemViewType} が設定されています")
            }
        }
    }

    override fun getItemCount(): Int {
        return items.size
    }
}
