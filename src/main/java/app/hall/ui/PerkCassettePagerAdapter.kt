/*
 * Builds one ViewPager page per PerkCassetteDto by inflating item_perk_cassette, filling a ribbon
 * image and content text, and showing the apply-period and remarks rows only when they have text.
 * The inflated view is both added to the pager and returned as the page key. That is why
 * isViewFromObject compares the view with the key and destroyItem removes the key after casting it
 * back to View.
 */
package app.hall.ui

import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.viewpager.widget.ViewPager
import net.Zenrorex.R
import net.Zenrorex.dto.hall.weddingClientTop.PerkCassetteDto
import pager.ViewPagerAdapterBase

class PerkCassettePagerAdapter(val perkCassetteDtos: List<PerkCassetteDto>) : ViewPagerAdapterBase() {

    /**
     * These view fields are reassigned on every instantiateItem call, so they hold the views of
     * whichever page was inflated last, not of a fixed position.
     */
    var ribbonImage: ImageView? = null
    var contentText: TextView? = null
    var applyTimeText: TextView? = null
    var remarksText: TextView? = null

    var applyTimeLayout: View? = null
    var remarksLayout: View? = null

    override fun destroyItem(container: ViewPager, position: Int, `object`: Any) {
        container.removeView(`object` as View)
    }

    override fun getCount(): Int {
        return perkCassetteDtos.size
    }

    override fun instantiateItem(container: ViewPager, position: Int): Any {
        val perkCassetteDto = perkCassetteDtos[position]

        val inflater = LayoutInflater.from(container.context)

        // attachToRoot is false so that inflate returns the item view itself; the view is added to
        // the pager explicitly before returning.
        val view = inflater.inflate(R.layout.item_perk_cassette, container, false)

        ribbonImage = view.findViewById(R.id.iv_perk_cassette_ribbon)
        contentText = view.findViewById(R.id.tv_perk_cassette_content)
        applyTimeLayout = view.findViewById(R.id.layout_perk_cassette_apply_time)
        applyTimeText = view.findViewById(R.id.tv_perk_cassette_apply_time)
        remarksLayout = view.findViewById(R.id.layout_perk_cassette_remarks)
        remarksText = view.findViewById(R.id.tv_perk_cassette_remarks)

        ribbonImage?.setImageResource(perkCassetteDto.ribbonImgResId)

        contentText?.text = perkCassetteDto.naiyo

        // Null, empty and whitespace-only periods all hide the whole row: for example "  " gives
        // GONE, and "10:00-" gives VISIBLE.
        applyTimeLayout?.visibility = if (perkCassetteDto.tekiyoPeriod.isNullOrBlank()) View.GONE else View.VISIBLE

        applyTimeText?.text = perkCassetteDto.tekiyoPeriod

        remarksLayout?.visibility = if (perkCassetteDto?.remarks.isNullOrBlank()) View.GONE else View.VISIBLE

        remarksText?.text = perkCassetteDto?.remarks

        container.addView(view)

        return view
    }

    override fun isViewFromObject(view: View, `object`: Any): Boolean {
        return view == `object`
    }
}
