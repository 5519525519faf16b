package app.home

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.imageview.ShapeableImageView
import net.Zenrorex.R

/**
 * The image is the only view the adapter binds, as the click target.
 */
class MoreRankingViewHolder(itemView:View): RecyclerView.ViewHolder(itemView) {
    val imageView: ShapeableImageView = itemView.findViewById(R.id.more_ranking_cassette_image)
}
