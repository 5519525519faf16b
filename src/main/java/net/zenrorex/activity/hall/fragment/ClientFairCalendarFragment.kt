/*
 * Shows a week-grid calendar header for the fair list. onCreate reads the week items and two dates
 * from the arguments, and onViewCreated hands them, together with the host listener, to a
 * CalendarWeekAdapter laid out in a seven-column grid. The host activity must implement
 * ClientRalneZoHost, which is imported here as CalendarListener. The status of the activity-scoped
 * EventObserverViewModel is observed through LiveDataObserver with code 2 for as long as the view
 * lives.
 */
package net.Zenrorex.activity.hall.fragment

import net.Zenrorex.activity.hall.fragment.ClientRalneZoHost as CalendarListener
import net.Zenrorex.dto.hall.CalendarItem as WeekItem
import app.hall.ui.CalendarWeekAdapter
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import net.Zenrorex.R
import net.Zenrorex.activity.hall.LiveDataObserver
import viewmodel.EventObserverViewModel
import java.util.ArrayList
import java.util.Date

open class ClientFairCalendarFragment : Fragment() {
    var weekItemList: ArrayList<WeekItem> = ArrayList()
    private var currentDate: Date? = null
    private var calendarRecyclerView: RecyclerView? = null
    /**
     * Set in onViewCreated; reading it before then throws UninitializedPropertyAccessException.
     */
    lateinit var calendarAdapter: CalendarWeekAdapter
    private var calendarListener: CalendarListener? = null
    private var dateAfterTwoMonths: Date? = null

    private lateinit var calendarViewModel: EventObserverViewModel

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Throws ClassCastException when the host does not implement ClientRalneZoHost.
        calendarListener = context as CalendarListener
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        if (arguments != null) {
            // A missing list key gives an empty list; with no arguments at all, the empty list set
            // at construction stays.
            weekItemList = requireArguments().getParcelableArrayList("week_item_list") ?: ArrayList()
            currentDate = requireArguments().getSerializable("current_date") as Date?
            dateAfterTwoMonths = requireArguments().getSerializable("date_after_two_month") as Date?
        }

        // Scoped to the activity, so this instance is shared with other fragments of the same
        // activity, such as ClientRalneZoFragment.
        calendarViewModel = ViewModelProvider(requireActivity())[EventObserverViewModel::class.java]

    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.hall_clientfairlist_header_calendar, container, false)
    }

    override fun onDetach() {
        calendarListener = null
        super.onDetach()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        calendarRecyclerView = view.findViewById(R.id.client_fair_list_calendar_recycle_view)
        calendarAdapter = CalendarWeekAdapter(weekItemList, currentDate, dateAfterTwoMonths, calendarListener)
        val mainSectionWidth = resources.displayMetrics.widthPixels

        // The decoration gets the full screen width in pixels and the stretch_36 dimension in
        // pixels.
        calendarRecyclerView!!.addItemDecoration(
            TagSpacingItemDecoration(
                mainSectionWidth,
                resources.getDimensionPixelSize(R.dimen.stretch_36)
            )
        )
        // Seven columns, so each grid row holds seven consecutive items of weekItemList.
        calendarRecyclerView!!.layoutManager = GridLayoutManager(context, 7)
        calendarRecyclerView!!.adapter = calendarAdapter
        // Tied to viewLifecycleOwner, so observation stops when the view is destroyed and a new
        // observer is added with the next view.
        calendarViewModel.status.observe(viewLifecycleOwner, LiveDataObserver(2, this))
    }
}
