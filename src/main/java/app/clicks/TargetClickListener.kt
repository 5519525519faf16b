package app.clicks

import android.view.View
import net.Zenrorex.activity.hall.ui.AreaAccessInformationLayout
import net.Zenrorex.activity.hall.ui.weddingClientTop.ClusterIchioshiFairLayout
import net.Zenrorex.activity.hall.ui.weddingClientTop.ConceptMovieLayout
import net.Zenrorex.dto.hall.weddingClientTop.ClusterIchioshiFair
import net.Zenrorex.dto.hall.weddingClientTop.ConceptMovie

/**
 * A tap on one item of a hall top area: hands [value] to the listener the area holds at the time of
 * the tap. [kind] picks the area: 0 the recommended fair cassette (the fair's product code), 1 the
 * concept movie thumbnail (the movie), 26 one row of the other accesses (its product code).
 */
class TargetClickListener(
    val kind: Int,
    val target: Any,
    val value: Any?,
) : View.OnClickListener {

    override fun onClick(view: View?) {
        when (kind) {
            0 -> (target as ClusterIchioshiFairLayout).fairCassetteClickListener.invoke((value as ClusterIchioshiFair).productCd)
            1 -> (target as ConceptMovieLayout).conceptMovieClickListener?.invoke(value as ConceptMovie)
            else -> (target as AreaAccessInformationLayout).otherAccessInfoListener.invoke(value as String)
        }
    }
}
