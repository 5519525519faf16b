/*
 * Shows a list of FAQ entries handed in through the fragment arguments, and shares the host
 * activity's HallViewModel through activityViewModels. onViewCreated copies the argument list into
 * faqList, submits it to the adapter and applies a top padding given in dp. It then starts two
 * coroutines on the fragment's lifecycleScope, one calling loadFaqList with 0 and one with 1.
 * onDestroyView drops the view and adapter links, and onDetach drops the activity link.
 */
package net.Zenrorex.activity.hall.fragment

import app.hall.ui.DiffCallback
import androidx.recyclerview.widget.DiffUtil
import app.hall.ui.FaqAdapter
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import net.Zenrorex.activity.hall.ClientFAQActivity
import kotlinx.coroutines.launch
import net.Zenrorex.R
import app.util2.CommonUtil
import app.hall.clienttop.HallViewModel
import net.Zenrorex.dto.hall.FAQDto

class ClientFAQListFragment : Fragment() {

    private val faqViewModel: HallViewModel by activityViewModels()

    var recyclerView: RecyclerView? = null
    /**
     * Stays NO_POSITION only when the fragment has no arguments; with arguments, a missing
     * position key reads as 0.
     */
    var position = RecyclerView.NO_POSITION
    private var shouldLoad = false
    private val faqList = mutableListOf<FAQDto>()
    /**
     * Built once per fragment instance, so the same adapter is set again on each new view after
     * onDestroyView has detached it.
     */
    private val adapter: FaqAdapter by lazy {
        FaqAdapter(DiffCallback.faqCallback as DiffUtil.ItemCallback<FAQDto>)
    }
    var listener: ClientFAQActivity? = null
    var atBottom = false
    var hasHeaderFlag = false
    var hasFooterFlag = false

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Left null when the host is another activity, so users of listener must cope with null.
        if (context is ClientFAQActivity) listener = context
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.hall_client_faq_fragment, container, false)
    }

    override fun onDestroyView() {
        // Removing the scroll listeners, the adapter and the view reference keeps the destroyed
        // view from being reached or held until the fragment itself goes away.
        recyclerView?.clearOnScrollListeners()
        recyclerView?.adapter = null
        recyclerView = null
        super.onDestroyView()
    }

    override fun onDetach() {
        super.onDetach()
        listener = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        var paddingTop = 0

        arguments?.apply {
            getParcelableArrayList<FAQDto>("intent_data_key_faq_dto")
                ?.let { faqList.addAll(it) }
            position = getInt("INTENT_DATA_KEY_POSITION")
            // Read in dp and passed through CommonUtil.dpToPx below, as is the fixed bottom
            // padding of 20.
            paddingTop = getInt("intent_data_key_list_padding_top")
        }

        recyclerView = view.findViewById(R.id.rv_faq)

        recyclerView?.apply {
            layoutManager = LinearLayoutManager(requireContext())
            // With no item animator, list updates appear without change animations.
            itemAnimator = null
            // Adapterを適用する
            adapter = this@ClientFAQListFragment.adapter
            this@ClientFAQListFragment.adapter.submitList(faqList)

            setPadding(
                0, CommonUtil.dpToPx(context, paddingTop),
                0, CommonUtil.dpToPx(context, 20)
            )
        }

        // ページの表示と先頭へのスクロールの通知を受ける
        lifecycleScope.launch {
            loadFaqList(0)
        }

        lifecycleScope.launch {
            loadFaqList(1)
        }
    }

    @JvmName("requireFaqViewModel") fun getFaqViewModel(): HallViewModel = faqViewModel
}
