/*
 * Lists the fairs of one client on one chosen date, with a header row showing the date and total
 * count and a footer row holding a progress bar and a retry button. onCreateView seeds the adapter
 * with a header item and a footer item. loadRalneZo sends a searchFair request with the client
 * codes, page and date, and the reply arrives in onFairsLoaded through ResultCallback code 22,
 * which inserts the new rows between header and footer. offset, pageNumber and totalCount carry
 * the paging state from one call to the next. The activity-scoped EventObserverViewModel is
 * observed through ClientRalneZoObserver.
 */
package net.Zenrorex.activity.hall.fragment

import app.hall.ui.RalneZoAdapter2
import android.content.Context
import android.os.Bundle
import android.view.GestureDetector
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.api.ApiClient
import app.api.ApiRequests
import app.interceptor.HttpRequest
import app.action.ClickDispatcher
import app.action.ResultCallback
import net.Zenrorex.R
import net.Zenrorex.activity.BaseActivity
import net.Zenrorex.dto.hall.ClientDto
import net.Zenrorex.dto.hall.ClientRalneZoDto
import net.Zenrorex.fragment.BaseFragment
import util.ParamUtils
import viewmodel.EventObserverViewModel
import net.Zenrorex.dto.ws.SearchFairResults
import app.date.CalendarDate
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Date
import java.util.Locale

class ClientRalneZoFragment : BaseFragment() {
    private lateinit var clusterCode: String
    @JvmField var client: ClientDto? = null
    private var context: Context? = null
    @JvmField var recyclerView: RecyclerView? = null
    @JvmField var progressBar: ProgressBar? = null
    @JvmField var ralneZoAdapter: RalneZoAdapter2? = null
    @JvmField var headerView: View? = null
    private var footerView: View? = null
    @JvmField var dataRequest: HttpRequest? = null
    private var moreRequest: HttpRequest? = null
    private var unusedItems: ArrayList<Any>? = null

    private var layoutManager: LinearLayoutManager? = null
    /**
     * Number of fair rows added so far; compared with totalCount to decide whether the footer
     * stays visible.
     */
    @JvmField var offset = 0
    @JvmField var totalCount = 0
    @JvmField var itemCount = 0
    /**
     * Sent as the start parameter. It begins at 1 and grows by one only after a successful result,
     * so a request after a failure sends the same value again.
     */
    @JvmField var pageNumber = 1
    /**
     * Reset to false when a result arrives.
     */
    @JvmField var isLoading = false
    @JvmField var listener: ClientRalneZoHost? = null

    private var dayText: TextView? = null
    private var weekText: TextView? = null
    private var numberOfFairsText: TextView? = null
    @JvmField var selectedDate: Date? = null
    @JvmField var retryButton: TextView? = null

    lateinit var ralneZoViewModel: EventObserverViewModel

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // This private field shadows Fragment.context. It is cleared in onDetach, and loadRalneZo
        // uses it to skip requests after detach.
        this.context = context
        // The host must implement ClientRalneZoHost; otherwise this cast throws
        // ClassCastException.
        listener = context as ClientRalneZoHost
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            client = it.getParcelable("fragment_param_key_client")
            selectedDate = it.getSerializable("fragment_param_key_selected_date") as Date?
        }

        ralneZoViewModel = ViewModelProvider(requireActivity())[EventObserverViewModel::class.java]
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.fragment_client_fair_list, container, false)
        // The inflated header and footer roots go to the adapter, while the fields headerView and
        // footerView keep a child view found inside each; onFairsLoaded later shows those
        // children.
        val headerView = inflater.inflate(R.layout.hall_clientfairlist_item_header, container, false)
        val footerView = inflater.inflate(R.layout.hall_clientfairlist_item_footer, container, false)

        this.headerView = headerView.findViewById(R.id.hall_clientfairlist_header_view)
        this.dayText = headerView.findViewById(R.id.hall_clientfairlist_item_day_text)
        this.weekText = headerView.findViewById(R.id.hall_clientfairlist_item_week_text)
        this.numberOfFairsText = headerView.findViewById(R.id.hall_clientfairlist_item_number_fair_text)
        this.footerView = footerView.findViewById(R.id.hall_client_ralnezo_footer_view)
        this.retryButton = footerView.findViewById(R.id.hall_clientfairlist_retry_button)
        progressBar = footerView.findViewById(R.id.hall_client_ralnezo_footer_progress_bar)
        // listeners
        retryButton!!.setOnClickListener(ClickDispatcher(25, this))

        // setup RecyclerView
        recyclerView = view.findViewById(R.id.hall_client_ralnezo_recycleview)
        recyclerView!!.setHasFixedSize(true)
        layoutManager = LinearLayoutManager(context)
        recyclerView!!.layoutManager = layoutManager

        // データ設定
        ralneZoAdapter = RalneZoAdapter2(ArrayList<Any?>(), this)
        recyclerView!!.adapter = ralneZoAdapter
        // Touches on the list are fed to a GestureDetector driven by RalneZoGestureListener with
        // code 0.
        recyclerView!!.addOnItemTouchListener(GestureTouchListener(
            GestureDetector(activity, RalneZoGestureListener(0, this)))
        )
        val headerDto = ClientRalneZoDto()
        headerDto.isHeaderFlg = true
        ralneZoAdapter!!.headerView = headerView
        // Items start as [header, footer]. onFairsLoaded always inserts rows just before the last
        // item, so the footer stays last.
        ralneZoAdapter!!.items.add(0, headerDto)
        // Both rows start hidden until the first result arrives.
        headerView.visibility = View.GONE

        // footer
        val footerDto = ClientRalneZoDto()
        footerDto.isFooterFlg = true
        ralneZoAdapter!!.footerView = footerView
        ralneZoAdapter!!.items.add(footerDto)
        footerView.visibility = View.GONE
        return view
    }

    override fun onDetach() {
        context = null
        listener = null
        // Pending requests are cancelled and dropped; with context cleared, loadRalneZo sends
        // nothing further.
        if (dataRequest != null) {
            dataRequest!!.cancel()
            dataRequest = null
        }
        if (moreRequest != null) {
            moreRequest!!.cancel()
            moreRequest = null
        }
        super.onDetach()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        ralneZoViewModel.status.observe(viewLifecycleOwner, ClientRalneZoObserver(this, 0))
        ralneZoViewModel.message.observe(viewLifecycleOwner, ClientRalneZoObserver(this, 1))
    }

    /**
     * Requires client and selectedDate to be set: client!! throws on null, and formatting a null
     * date throws.
     */
    fun loadRalneZo() {
        if (context == null) {
            return
        }
        val request = ApiClient.newParams()
        request.add(client!!.gyoshuCd, "gyoshuCd")
        request.add(client!!.clientCd, "clientCd")
        // ApiClient params take the value first and the parameter name second.
        request.add("" + pageNumber, "start")
        request.add("20", "count")
        // The date goes out as eight digits: year, month and day.
        val sdf = SimpleDateFormat("yyyyMMdd", Locale.JAPAN)
        request.add(sdf.format(selectedDate), "date")
        request.add("2", "order")
        val params = request.items

        // 業種コードが"01"の場合はlightpackFlgを付与する
        if ("01" == client!!.gyoshuCd) {
            ParamUtils.addParam("lightpackFlg", "1", params)
        }
        // Kept so that onDetach can cancel it.
        dataRequest = ApiRequests.searchFair(context!!, ResultCallback(22, this), params)
    }

    /**
     * その日のフェア一覧（ResultCallback 22）。行はヘッダーとフッターの間に足し、ヘッダーに日付と件数を出す。
     * エラー時はフッターの再読み込みボタンを出す
     */
    fun onFairsLoaded(result: Any?) {
        // A null result is handled like an error below.
        val results = result as SearchFairResults?
        val adapter = ralneZoAdapter ?: return
        // Reached only when an adapter exists; when ralneZoAdapter is null, the method has already
        // returned without resetting isLoading.
        isLoading = false
        progressBar?.visibility = View.GONE
        // The date's fairs have answered: the dialog that choosing the date showed closes.
        (activity as? BaseActivity)?.dismissProgressDialog()
        // On error, the rows and paging state are left as they were, and only the footer with its
        // retry button is shown.
        if (results == null || results.error != null) {
            footerView?.visibility = View.VISIBLE
            retryButton?.visibility = View.VISIBLE
            return
        }
        // The total available for the date, not the number received in this page.
        totalCount = results.resultsAvailable
        val rows = results.ralneZo?.fair.orEmpty().map { fair ->
            ClientRalneZoDto().apply {
                clientCd = client?.clientCd
                gyoshuCd = client?.gyoshuCd
                fairNm = fair.fairNm
                mainCatch = fair.mainCatch
                chargeKbn = fair.chargeKbn
                productCd = fair.productCd
                remainderCd = fair.remainderCd
                yoyakuKbn = fair.yoyakuKbn
                realTimeYoyakuFlg = fair.realTimeYoyakuFlg
                tourFlg = fair.tourFlg
                isOnlineCounselSupported = fair.onlineCounsel
                tourCount = fair.tourCount
                tourStartTimeList = fair.tourStartTimeList?.tour_start_time
                headFairFlg = fair.headFairFlg
                ichioshiFlg = fair.hallIchioshiFlg
                fairImageUrl = fair.fairImageUrl
                holdDate = selectedDate?.let { CalendarDate.fromDate(it) }
                fairStartTime = fair.startTime
                fairEndTime = fair.endTime
                requiredMinute = fair.requiredMinute
                // The row's info line: the fair's contents, then their extra words.
                val infos = fair.fairInfoList?.fairInfo.orEmpty()
                // Null and empty entries are dropped from each list separately, so names A, an
                // empty one and B give A and B. The two lists need not line up by index.
                listFairInfoNm = infos.mapNotNull { it.fairInfoNm?.takeIf(String::isNotEmpty) }
                listFairInfoEtc = infos.mapNotNull { it.fairInfoEtc?.takeIf(String::isNotEmpty) }
            }
        }
        // A date chosen again: its rows were put away with its header and footer kept aside (extractHeaderFooter).
        if (adapter.items.isEmpty()) {
            adapter.items.add(adapter.headerDto)
            adapter.items.add(adapter.footerDto)
        }
        // Worked example: items [header, footer] and 3 rows give addAll(1, rows), which yields
        // [header, r1, r2, r3, footer]; a second page of 2 then goes in at index 4, before the
        // footer.
        adapter.items.addAll(adapter.items.size - 1, rows)
        offset += rows.size
        pageNumber++
        selectedDate?.let {
            // M/d gives month and day without leading zeros, and (E) gives the short weekday name
            // in parentheses, both in the Japanese locale.
            dayText?.text = SimpleDateFormat("M/d", Locale.JAPAN).format(it)
            weekText?.text = SimpleDateFormat("(E)", Locale.JAPAN).format(it)
        }
        // Shows the total count, not the number of rows loaded so far.
        numberOfFairsText?.text = totalCount.toString()
        headerView?.visibility = View.VISIBLE
        // The footer stays while more rows remain: with totalCount 45, it shows after offsets of
        // 20 and 40, and hides once offset reaches 45.
        footerView?.visibility = if (offset < totalCount) View.VISIBLE else View.GONE
        // A full refresh, since items was changed in place instead of through range notifications.
        adapter.notifyDataSetChanged()
    }
}
