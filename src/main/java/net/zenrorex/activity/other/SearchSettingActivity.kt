/*
 * Shows a settings list of five fixed entries and reacts to the outcome of confirmation dialogs
 * about opening web pages in an external browser. onCreate fills a SearchListAdapter with string
 * resource IDs. The two dialog callbacks then branch on request codes 1, 2 and 3, and each code is
 * tied to one page. A positive button records an open event, turns the page address into a Uri
 * through AppUtils.buildVosUri and launches a VIEW intent, while any other button or a plain
 * cancel records a cancel event.
 */
package net.Zenrorex.activity.other

import app.hall.adapter.SearchListAdapter
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ui2.MarkerInterface
import dialog.CommonDialogCallback
import net.Zenrorex.R
import net.Zenrorex.fragment.dialog.CommonDialogFragment
import net.Zenrorex.sc.TrackingHelper
import net.Zenrorex.sc.dto.def.other.ExternalBrowserDialogCancelEvent
import net.Zenrorex.sc.dto.def.other.ExternalBrowserMigrationDialogOpenButton
import net.Zenrorex.ui.header.CommonHeader
import app.util2.AppUtils

class SearchSettingActivity : OtherBaseActivity(), MarkerInterface, CommonDialogCallback {

    /**
     * Built when the activity object is constructed, with the activity passed in, so it already
     * exists when onCreate attaches it and submits the entries.
     */
    private val adapter: SearchListAdapter = SearchListAdapter(this)
    private var recyclerView: RecyclerView? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        createBaseView(R.layout.other_searchsetting)
        val commonHeader = findViewById<CommonHeader>(R.id.common_header)
        commonHeader.setHeaderTitle(getString(R.string.other_searchsetting_title))
        commonHeader.setHeaderSecondLayer(true)
        commonHeader.setElevation(1)

        recyclerView = findViewById(R.id.recyclerView)
        recyclerView?.let { recyclerView ->
            recyclerView.adapter = adapter
            recyclerView.layoutManager = LinearLayoutManager(this)
            // Turns off the overscroll edge effect at both ends of the list.
            recyclerView.overScrollMode = View.OVER_SCROLL_NEVER
        }

        // Entries are string resource IDs rather than text, and their insertion order is the
        // on-screen order: app info, terms of use, privacy policy, licence, contact us.
        val item: MutableList<Int> = ArrayList()
        item.add(R.string.search_settings_app_info)
        item.add(R.string.search_settings_terms_of_use)
        item.add(R.string.search_settings_privacy_policy)
        item.add(R.string.search_settings_licence)
        item.add(R.string.search_settings_contact_us)
        // The cast only widens the static type; the elements the adapter receives are still Int
        // resource IDs.
        adapter.submitList(item as List<Any>)
    }

    /**
     * requestCode selects which page the dialog was about, and which is the DialogInterface button
     * constant that was pressed; the three branches differ only in the page path. Unknown codes
     * throw IllegalStateException.
     */
    override fun onDialogButton(requestCode: Int, dialogFragment: CommonDialogFragment?, which: Int, activeCheckBoxes: IntArray?) {
        when (requestCode) {
            // Request code 1 is tied to the agreement page.
            1 -> {
                when (which) {
                    DialogInterface.BUTTON_POSITIVE -> {
                        TrackingHelper.track(application, ExternalBrowserMigrationDialogOpenButton())
                        // The address is assembled as an https string with Uri.Builder, then
                        // passed with R.string.common_vos_code to buildVosUri, and the Uri it
                        // returns is the one opened.
                        val uri = AppUtils.buildVosUri(applicationContext, Uri.Builder().scheme("https").authority("wedding-info.example").path("contents/guide/help/agreement.html").build().toString(), R.string.common_vos_code)
                        val intent = Intent(Intent.ACTION_VIEW, uri)
                        // FLAG_ACTIVITY_NEW_TASK starts the viewer in its own task instead of on
                        // this activity's back stack.
                        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                        AppUtils.startActivitySafely(this, intent)
                    }
                    else -> TrackingHelper.track(application, ExternalBrowserDialogCancelEvent())
                }
            }
            // Request code 2 is tied to the privacy page.
            2 -> {
                when (which) {
                    DialogInterface.BUTTON_POSITIVE -> {
                        TrackingHelper.track(application, ExternalBrowserMigrationDialogOpenButton())
                        val uri = AppUtils.buildVosUri(applicationContext, Uri.Builder().scheme("https").authority("wedding-info.example").path("contents/guide/help/privacy.html").build().toString(), R.string.common_vos_code)
                        val intent = Intent(Intent.ACTION_VIEW, uri)
                        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                        AppUtils.startActivitySafely(this, intent)
                    }
                    else -> TrackingHelper.track(application, ExternalBrowserDialogCancelEvent())
                }
            }
            // Request code 3 opens a directory-style path ending in a slash rather than an html
            // file.
            3 -> {
                when (which) {
                    DialogInterface.BUTTON_POSITIVE -> {
                        TrackingHelper.track(application, ExternalBrowserMigrationDialogOpenButton())
                        val uri: Uri = AppUtils.buildVosUri(applicationContext, Uri.Builder().scheme("https").authority("wedding-info.example").path("contents/guide/faq/").build().toString(), R.string.common_vos_code)
                        val intent = Intent(Intent.ACTION_VIEW, uri)
                        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                        AppUtils.startActivitySafely(this, intent)
                    }
                    else -> TrackingHelper.track(application, ExternalBrowserDialogCancelEvent())
                }
            }
            else -> throw IllegalStateException("ダイアログから想定外のrequestCode=" + requestCode + "が返却されました")
        }
    }

    /**
     * For the three known codes, closing the dialog without pressing a button is logged the same
     * way as the negative button. Unknown codes fail in the same way as in onDialogButton.
     */
    override fun onDialogCancel(requestCode: Int, dialogFragment: CommonDialogFragment?) {
        when (requestCode) {
            1, 2, 3 -> {
                TrackingHelper.track(application, ExternalBrowserDialogCancelEvent())
            }
            else -> throw IllegalStateException("ダイアログから想定外のrequestCode=" + requestCode + "が返却されました")
        }
    }
}
