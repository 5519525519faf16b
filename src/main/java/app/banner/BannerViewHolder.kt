/*
 * Holds the banner ImageView, looked up by id once when the holder is created.
 */
package app.banner

import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import net.Zenrorex.R

public class BannerViewHolder(
  view: View
) : RecyclerView.ViewHolder(view) {
  val banner: ImageView = view.findViewById(R.id.banner)
}
