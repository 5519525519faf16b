/*
 * Serves one of three row kinds, fixed by the constructor used: FAQ entries (mode 0), ShugoKikaku
 * tiles (mode 1) or hall-type check boxes (mode 2). The constructor stores the mode in viewType
 * and its argument in listener, which in mode 0 is the FAQ list itself. Modes 1 and 2 read their
 * rows from dataItems. Each override switches on that stored mode, pairing one layout, holder
 * class and bind path per mode. Mode 2 also accepts CheckedPayloadCopy payloads that change only
 * the check state.
 */
package app.hall.ui

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.analytics.ClientLoadCounter
import app.callbacks.SwitchValueSupplier
import app.hall.ui.HallTypeCheckboxHolder as CheckboxViewHolder
import app.checklist.CheckedPayloadCopy
import app.checklist.ListItem
import app.clip.TaggedDelegate
import app.common.MiscUtils
import app.imageconfig.ListUtils2
import app.task.TaskRunnable
import app.text.AppCommonUtils
import app.ui2.HallType
import app.util2.CommonUtil
import net.Zenrorex.R
import net.Zenrorex.activity.hall.SearchClientTopCallback
import net.Zenrorex.dto.hall.FAQDto
import net.Zenrorex.dto.ws.shugokikaku.ShugoKikaku

class HallSearchAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Cast back per mode: the FAQ list in mode 0, the SearchClientTopCallback in mode 1, and the
     * TaggedDelegate or lambda in mode 2, which is passed on to each check box's
     * ClientLoadCounter.
     */
    val listener: Any
    /**
     * Starts as an empty ArrayList in modes 1 and 2. In mode 0 it holds a SwitchValueSupplier, and
     * mode 0 counts and binds from listener instead.
     */
    var dataItems: Any

    constructor(parent: TaggedDelegate) {
        viewType = 2
        listener = parent
        dataItems = ArrayList<Any>()
    }

    /** Hall-type check boxes (mode 2) whose taps go to onClick. */
    constructor(onClick: (Any) -> Unit) {
        viewType = 2
        listener = onClick
        dataItems = ArrayList<Any>()
    }

    /** The rows of modes 1 and 2. */
    @Suppress("UNCHECKED_CAST")
    val items: ArrayList<Any?> get() = dataItems as ArrayList<Any?>

    constructor(parent: SearchClientTopCallback) {
        viewType = 1
        listener = parent
        dataItems = ArrayList<Any>()
    }

    constructor(faqList: List<*>) {
        viewType = 0
        listener = faqList
        dataItems = SwitchValueSupplier(24)
    }

    /**
     * Set once by every constructor. getItemViewType is not overridden, so RecyclerView sees a
     * single view type and this field alone selects the layout.
     */
    val viewType: Int

    override fun getItemCount(): Int {
        return when (viewType) {
            0 -> (listener as List<*>).size
            1 -> (dataItems as ArrayList<*>).size
            else -> (dataItems as ArrayList<*>).size
        }
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int
    ) {
        when (viewType) {
            // The TaskRunnable is posted to the answer view, so it runs on the UI thread after
            // this bind returns, once the new text is set.
            0 -> {
                val viewHolder = (holder as FaqInfoViewHolder)
                val faq = (listener as List<*>)[position] as FAQDto
                viewHolder.questionText.text = faq.questionNaiyo
                viewHolder.answerText.text = faq.answerNaiyo
                viewHolder.answerText.post(TaskRunnable(9, viewHolder))
            }
            1 -> {
                val viewHolder = holder as ShugoKikakuViewHolder
                val kikaku = (dataItems as ArrayList<*>)[position] as ShugoKikaku
                val listener = this@HallSearchAdapter.listener as SearchClientTopCallback
                // The URL is built with the https scheme and the item's entranceImage path, then
                // loaded into the tile by MiscUtils.loadDefaultImage.
                val shugoKikakuImage = com.google.protobuf.RequestHelpers.buildUrl(
                    "https",
                    "media.example",
                    kikaku.entranceImage,
                    "build(...)"
                )
                MiscUtils.loadDefaultImage(
                    shugoKikakuImage,
                    viewHolder.itemImage
                )
                viewHolder.titleText.text = CommonUtil.replaceBackslashWithYen(kikaku.kikakuName)
                // Image and title get separate listeners with the same callback and kikaku; they
                // differ only in the last argument, 0 here and 1 for the title.
                viewHolder.itemImage.setOnClickListener(
                    ShugoKikakuClickListener(
                        listener,
                        kikaku,
                        0
                    )
                )
                viewHolder.titleText.setOnClickListener(
                    ShugoKikakuClickListener(
                        listener,
                        kikaku,
                        1
                    )
                )
            }
            else -> {
                bindCheckbox(
                    holder as CheckboxViewHolder,
                    position
                )
            }
        }
    }

    /**
     * In mode 2 a non-empty payload list sets only the check state from each CheckedPayloadCopy in
     * it, so the last one wins and other payload types are ignored. An empty list does a full
     * bind. Other modes go to super, which calls the two-argument onBindViewHolder.
     */
    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int,
        payloads: MutableList<Any>
    ) {
        val viewType = viewType
        when (viewType) {
            2 -> {
                val viewHolder = holder as CheckboxViewHolder
                if (payloads.isNotEmpty()) {
                    for (payload in ListUtils2.filterIsInstance(
                        CheckedPayloadCopy::class.java,
                        payloads
                    )) {
                        val checked = payload.checked
                        viewHolder.checkbox.checked = checked
                    }
                } else {
                    bindCheckbox(viewHolder, position)
                }
            }
            else -> {
                super.onBindViewHolder(holder, position, payloads)
            }
        }
    }

    /**
     * Full bind of one check box from the row's ListItem: its subtitle is the feature code and
     * isChecked is the state. The ClientLoadCounter keeps the position as of this bind.
     */
    fun bindCheckbox(viewHolder: CheckboxViewHolder, position: Int) {
        val item = (dataItems as ArrayList<*>)[position] as ListItem
        val listener = this.listener

        // resolve the hall type from the item's feature code
        val code = item.subtitle
        // A code with no entry in HallType.codeMap stops the bind with IllegalArgumentException,
        // whose message is built from the code's text and a fixed sentence.
        val hallType = HallType.codeMap[code]
            ?: throw IllegalArgumentException(
                AppCommonUtils.concat(
                    code.toString(), "",
                    " \u306f\u6709\u52b9\u306f\u4f1a\u5834\u30bf\u30a4\u30d7\u306e\u7279\u5fb4\u30b3\u30fc\u30c9\u3067\u306f\u3042\u308a\u307e\u305b\u3093"
                )
            )
        viewHolder.checkbox.hallType = hallType
        viewHolder.checkbox.checked = item.isChecked
        viewHolder.checkbox.clickListener = (
            ClientLoadCounter(
                listener,
                position,
                item,
                17
            )
        )
    }

    /**
     * The viewType parameter is not read; the adapter's fixed mode picks the layout and holder.
     */
    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        val holder: RecyclerView.ViewHolder
        when (this.viewType) {
            0 -> {
                holder = FaqInfoViewHolder(
                    this,
                    AppCommonUtils.inflateLayout(
                        parent,
                        R.layout.faq_info_item,
                        parent,
                        false
                    )
                )
            }
            1 -> {
                val root =
                    AppCommonUtils.inflateLayout(
                        parent,
                        R.layout.hall_searchclienttop_shugokikaku_item,
                        parent,
                        false
                    )
                // each item takes 30% of the list width minus the side spacing
                val calculatedWidth =
                    parent.measuredWidth - parent.context.resources.getDimensionPixelSize(
                        R.dimen.stretch_16
                    )
                // If stretch_16 is 48 px in a list measured at 1080 px, this is (1080 - 48) * 0.3
                // = 309.6, truncated to 309. The parent has to be measured already, since
                // measuredWidth is 0 before that.
                val width = (calculatedWidth * 0.3).toInt()
                // Height -1 is MATCH_PARENT, so tiles take the full list height.
                root.layoutParams = ViewGroup.LayoutParams(width, -1)
                holder = ShugoKikakuViewHolder(
                    parent.context,
                    root
                )
            }
            else -> {
                holder = CheckboxViewHolder(
                    AppCommonUtils.inflateLayout(
                        parent,
                        R.layout.search_fair_modal_item_icon_checkbox,
                        parent,
                        false
                    )
                )
            }
        }
        return holder
    }

}
