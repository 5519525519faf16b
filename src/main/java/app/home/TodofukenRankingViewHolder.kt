package app.home

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import net.Zenrorex.R

class TodofukenRankingViewHolder(itemView: View): RecyclerView.ViewHolder(itemView) {
    /**
     * Each lookup assigns to a non-null type, so a layout missing any of these ids makes
     * construction fail with NullPointerException.
     */
    val rankView: ImageView = itemView.findViewById(R.id.todofuken_ranking_client_cassette_rank)
    val imageView: ImageView = itemView.findViewById(R.id.todofuken_ranking_client_cassette_image)
    val clientNameView: TextView = itemView.findViewById(R.id.todofuken_ranking_client_cassette_client_name)
    val areaView: TextView = itemView.findViewById(R.id.todofuken_ranking_client_cassette_area)
    val melrozaTagView: TextView = itemView.findViewById(R.id.todofuken_ranking_client_cassette_melroza_tag)
    val ralneZoView: View = itemView.findViewById(R.id.home_slider_fair_list)
    val imageForegroundView: View = itemView.findViewById(R.id.todofuken_ranking_client_cassette_image_foreground)
    val infoForegroundView: View = itemView.findViewById(R.id.todofuken_ranking_client_cassette_info_foreground)
}
