/*
 * Shows a debug list of a fixed set of experiments, each with the group AbTestMapper assigns and
 * the case saved locally in the ab_test table. onCreate reads every saved row into selectedCases,
 * turns each experiment into an ABTestItem row in displayItems, and hands a copy of that list to
 * the adapter through setItems. The reset button empties the ab_test table, drops those
 * experiments' keys from selectedCases and rebuilds every row with placeholder labels. It then
 * shows showRestartSnackbar. setItems needs abTestAdapter, which is only assigned partway through
 * onCreate.
 */
package net.Zenrorex.debug

import android.os.Bundle
import android.widget.Button

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.snackbar.Snackbar

import app.abtest.ABTestItem
import app.abtest.DebugABTestInsetsListener
import app.hall.adapter.SearchListAdapter
import app.campaign.AllXyConcurrentReviewExperiment
import app.campaign.CancelReasonHearingExperiment
import app.campaign.ExperimentEntry
import app.campaign.ExperimentGroup
import app.campaign.ReservationFormExperiment
import app.campaign.ReservationFormRevisionExperiment
import app.campaign.ReservationFormStyleRefresh
import app.campaign.WeddingRingGlossaryExperiment
import app.store.StoreDbHelper
import testdata.TestCase
import app.testdata.TestCaseTable

import app.abtest.AbTestMapper

import androidx.collection.ArrayMap

import net.Zenrorex.R

import setup.AppSetup

class DebugABTestActivity : AppCompatActivity() {
    private lateinit var abTestRepository: TestCaseTable
    private lateinit var abTestAdapter: SearchListAdapter
    /**
     * The row order follows this list, both at start and after a reset.
     */
    private val abTestItems: List<ExperimentEntry> =
        listOf(
            ReservationFormExperiment.instance,
            ReservationFormRevisionExperiment.instance,
            CancelReasonHearingExperiment.instance,
            AllXyConcurrentReviewExperiment.instance,
            ReservationFormStyleRefresh.instance,
            WeddingRingGlossaryExperiment.instance
        )
    /**
     * Maps test_id to case_id as read from ab_test; it starts with capacity 0.
     */
    private val selectedCases: ArrayMap<String, String> = ArrayMap(0)

    private val displayItems = ArrayList<ABTestItem>()

    /** The rows on screen; a case picked in the dialog replaces its row here. */
    val items: ArrayList<ABTestItem>
        get() = displayItems

    /** The ab_test table's columns and context, for the case dialog's reads and writes. */
    val abTestDao: TestCaseTable
        get() = abTestRepository

    override fun onCreate(savedInstanceState: Bundle?) {
        // Runs before super.onCreate, so this setup is done before any base-class creation work.
        AppSetup.init(this)
        super.onCreate(savedInstanceState)

        setContentView(R.layout.debug_abtest)

        ViewCompat.setOnApplyWindowInsetsListener(
            findViewById(R.id.rootLayout),
            DebugABTestInsetsListener(this)
        )

        abTestRepository = TestCaseTable(applicationContext)
        val testCases = ArrayList<TestCase>()
        val db = StoreDbHelper.getInstance(applicationContext)
        // Reads every saved row, lowest _id first. use closes the cursor even if a read throws.
        // getColumnIndexOrThrow fails if test_id or case_id is not among the queried columns.
        db.readableDatabase.query(
            "ab_test",
            TestCaseTable.COLUMNS,
            null, null, null, null,
            "_id ASC"
        ).use { cursor ->
            while (cursor.moveToNext()) {
                val testId = cursor.getString(cursor.getColumnIndexOrThrow("test_id"))
                val caseId = cursor.getString(cursor.getColumnIndexOrThrow("case_id"))
                testCases.add(TestCase(testId, caseId))
            }
        }
        testCases.forEach {
            // If two rows share a test_id, the later one (the higher _id) wins, because its value
            // overwrites the map entry.
            selectedCases[it.testId] = it.caseId
        }
        abTestItems.map {
            // This is null when no group is assigned yet, and the row then shows a placeholder
            // label instead of a group id.
            val entry = AbTestMapper.getAssignedGroup(it)
            // Variants that are not ExperimentGroup are dropped from patterns. localCase falls
            // back to a placeholder label when no row was saved for this testKey.
            ABTestItem(
                testId = it.testKey,
                testName = it.description,
                patterns = it.variants.filterIsInstance<ExperimentGroup>(),
                currentCaseName = entry?.id ?: "テスト実行前",
                localCase = selectedCases[it.testKey] ?: "未設定"
            )
        }.also {
            displayItems.addAll(it)
        }

        // The adapter is assigned after displayItems is filled and before the setItems call at the
        // end of onCreate. Because the field is lateinit, calling setItems before this line would
        // throw.
        abTestAdapter = SearchListAdapter(DebugABTestInsetsListener(this))

        val recyclerView = findViewById<RecyclerView>(R.id.debug_abtest_list)
        recyclerView.adapter = abTestAdapter

        val resetButton = findViewById<Button>(R.id.debug_abtest_reset_button)
        resetButton.setOnClickListener {
            AlertDialog.Builder(this)
                .setMessage("すべてのAB条件をリセットします。本当によろしいですか？")
                .setPositiveButton("リセット") { _, _ ->
                    val db = StoreDbHelper.getInstance(applicationContext)
                    // 保存済みのAB条件を削除
                    db.writableDatabase.delete("ab_test", null, null)

                    // Only the listed experiments' keys leave selectedCases. Every row gets both
                    // placeholder labels, whatever AbTestMapper currently reports.
                    val itemsList = abTestItems.map {
                        selectedCases.remove(it.testKey)

                        ABTestItem(
                            testId = it.testKey,
                            testName = it.description,
                            patterns = it.variants.filterIsInstance<ExperimentGroup>(),
                            currentCaseName = "テスト実行前",
                            localCase = "未設定"

                        )
                    }
                    // displayItems is cleared and refilled in place, so the items getter keeps
                    // returning the same list object.
                    displayItems.clear()
                    displayItems.addAll(itemsList)
                    setItems(displayItems)
                    showRestartSnackbar()
                }
                .setNegativeButton("キャンセル", null)
                .show()
        }
        setItems(displayItems)
    }

    fun showRestartSnackbar() {
        Snackbar.make(
            findViewById(android.R.id.content),
            "変更を適用するにはアプリを再起動してください",
            Snackbar.LENGTH_SHORT
        ).show()
    }

    fun setItems(items: ArrayList<ABTestItem>) {
        // toList() gives the adapter a separate list, so a later clear and addAll on displayItems
        // does not change the list it was handed.
        abTestAdapter.submitList(items.toList())
    }

    companion object {
        /** The request code the case picker is opened with from the test list. */
        const val REQUEST_CODE = 1
    }
}
