/*
 * Supplies a ViewPager2 with one ClientFAQListFragment per FAQ category, giving each page its
 * category's FAQs and its position as arguments.
 */
package net.Zenrorex.activity.hall

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import net.Zenrorex.activity.hall.fragment.ClientFAQListFragment
import net.Zenrorex.dto.hall.FAQDto

/**
 * 個社FAQのカテゴリごとのページ
 */
class ClientFAQPagerAdapter(activity: FragmentActivity) : FragmentStateAdapter(activity) {

    /** カテゴリごとのFAQ */
    var categories: List<List<FAQDto>> = emptyList()

    override fun getItemCount(): Int = categories.size

    override fun createFragment(position: Int): Fragment = ClientFAQListFragment().apply {
        arguments = Bundle().apply {
            // The category list is copied into an ArrayList, the type that putParcelableArrayList
            // takes.
            putParcelableArrayList("intent_data_key_faq_dto", ArrayList(categories[position]))
            putInt("INTENT_DATA_KEY_POSITION", position)
        }
    }
}
