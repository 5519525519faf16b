/*
 * Supplies ViewPager2 pages in three modes, and the constructor that runs sets the mode. Mode 1
 * takes a list of FAQ pages. Mode 2 uses the DandoriTab constants. Mode 0 reads items as an array
 * of HomeTab. getItemCount and createFragment cast the untyped items field according to mode, so
 * mode and the shape of items must agree.
 */
package app.home.ui

import androidx.viewpager2.adapter.FragmentStateAdapter
import android.os.Bundle
import android.os.Parcelable
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import guide.DandoriTab
import app.home.jewelry.HomeTab
import net.Zenrorex.activity.guide.MyDandoriActivity
import net.Zenrorex.activity.hall.fragment.ClientFAQListFragment
import java.util.ArrayList

/**
 * ViewPager 用アダプタ
 * mode 0: ホームのタブ、1: FAQ リスト、2: 段取りのタブ
 */
class TabPagerAdapter : FragmentStateAdapter {
    /**
     * Set exactly once by the constructor, then only read to choose the casts below.
     */
    val mode: Int
    // mode に応じて Array または List を保持する
    @JvmField
    var items: Any? = null

    constructor(activity: FragmentActivity) : super(activity) {
        this.mode  = 0
    }

    /**
     * Each element becomes one page, and createFragment later treats it as a List<Parcelable> of
     * FAQ entries.
     */
    constructor(items: List<*>, activity: FragmentActivity) : super(activity) {
        this.mode  = 1
        this.items = items
    }

    constructor(activity: MyDandoriActivity) : super(activity) {
        this.mode  = 2
        // There is one page per DandoriTab constant, in declaration order.
        this.items = DandoriTab.values()
    }

    override fun getItemCount(): Int =
        when (mode) {
            0 -> (items as Array<*>).size
            1 -> (items as List<*>).size
            else -> (items as Array<*>).size
        }

    /**
     * Because items is Any?, a wrong element type is not caught here and only fails as a
     * ClassCastException when a page is created.
     */
    @Suppress("UNCHECKED_CAST")
    override fun createFragment(position: Int): Fragment =
        when (mode) {
            0 -> (items as Array<HomeTab>)[position].fragment()
            1 -> {
                val list = items as List<List<Parcelable>>
                // ページが 1 つだけのときは上部の余白を付けない
                if (list.size == 1) {
                    ClientFAQListFragment().apply {
                        arguments = Bundle().apply {
                            // The page list is copied into a new ArrayList because
                            // putParcelableArrayList requires that type.
                            putParcelableArrayList("intent_data_key_faq_dto", ArrayList(list[position]))
                            putInt("INTENT_DATA_KEY_POSITION", position)
                            putInt("intent_data_key_list_padding_top", 0)
                        }
                    }
                } else {
                    ClientFAQListFragment().apply {
                        arguments = Bundle().apply {
                            putParcelableArrayList("intent_data_key_faq_dto", ArrayList(list[position]))
                            putInt("INTENT_DATA_KEY_POSITION", position)
                            putInt("intent_data_key_list_padding_top", 16)
                        }
                    }
                }
            }
            else -> (items as Array<DandoriTab>)[position].fragment()
        }
}
