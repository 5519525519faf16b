/*
 * Handles a choice in an A/B test case dialog by saving the chosen pattern id for the test in the
 * ab_test table and then mirroring it in the activity's list. The dialog's which index selects
 * from the patterns of the item stored at position in the activity, while the test id comes from
 * the item passed in. The activity must still hold an item at position when the click arrives.
 */
package app.abtest

import android.content.ContentValues
import android.content.DialogInterface
import app.testdata.TestCaseTable
import app.store.StoreDbHelper
import app.store.StoreDbHelper as AppDbHelper
import app.testdata.TestCaseTable as ABTestDao
import testdata.TestCase as ABTestRecord
import net.Zenrorex.debug.DebugABTestActivity

class DebugABTestCaseClickListener(
    private val activity: DebugABTestActivity,
    private val position: Int,
    private val item: ABTestItem
) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        val itemData = activity.items[position]
        // which must be a valid index into patterns, or this throws before anything is stored.
        val selectedPattern = itemData.patterns[which].id
        val dao = activity.abTestDao
        val testId = item.testId
        val context = dao.context
        // 保存済みのケースがあれば更新、なければ追加する
        val saved = StoreDbHelper.getInstance(context).readableDatabase
            .query("ab_test", TestCaseTable.COLUMNS, "test_id = ?", arrayOf(testId), null, null, "_id  ASC")
            .use { cursor ->
                if (cursor.moveToFirst()) {
                    // Only the first row by ascending _id is read, and it is used only to check
                    // whether the test id already has a saved case.
                    ABTestRecord(
                        cursor.getString(cursor.getColumnIndexOrThrow("test_id")),
                        cursor.getString(cursor.getColumnIndexOrThrow("case_id"))
                    )
                } else {
                    null
                }
            }
        if (saved == null) {
            // runCatching swallows database errors, so a failed write still updates the list
            // below.
            runCatching {
                val writableDatabase = StoreDbHelper.getInstance(context).writableDatabase
                val values = ContentValues()
                values.put("test_id", testId)
                values.put("case_id", selectedPattern)
                writableDatabase.insert("ab_test", null, values)
            }
        } else {
            runCatching {
                val writableDatabase = StoreDbHelper.getInstance(context).writableDatabase
                val values = ContentValues()
                values.put("test_id", testId)
                values.put("case_id", selectedPattern)
                // The update rewrites every row whose test_id matches, not only the row read
                // above.
                writableDatabase.update("ab_test", values, "test_id = ?", arrayOf(testId))
            }
        }
        // Only localCase changes, and currentCaseName keeps its earlier value, so the list can
        // show the saved choice next to the current case.
        activity.items[position] = itemData.copy(
            testId = itemData.testId,
            testName = itemData.testName,
            patterns = itemData.patterns,
            currentCaseName = itemData.currentCaseName,
            localCase = selectedPattern
        )
        activity.setItems(activity.items)
        // The restart prompt follows every selection, including one equal to the case already
        // saved.
        activity.showRestartSnackbar()
    }
}
