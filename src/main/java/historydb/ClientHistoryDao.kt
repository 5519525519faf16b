package historydb

import android.content.Context
import app.db2.ZexyDatabaseHelper
import net.Zenrorex.ds.provider.ZexyContentProvider
import net.Zenrorex.dto.history.HistoryDto

/**
 * Reads the halls the user has viewed (table client_history), newest first. [variant] is the
 * table kind of the caller (0: hall history).
 */
class ClientHistoryDao(context: Context, @Suppress("UNUSED_PARAMETER") variant: Short) {
    private val resolver = context.applicationContext.contentResolver

    /** The newest [limit] entries of the wedding-hall and resort-hall history. */
    fun list(limit: Int): List<HistoryDto> {
        val result = ArrayList<HistoryDto>()
        resolver.query(ZexyContentProvider.clientHistoryUri, null, null, null, "date DESC")?.use { cursor ->
            while (result.size < limit && cursor.moveToNext()) {
                ZexyDatabaseHelper.readHistory(cursor)?.let { result.add(it) }
            }
        }
        return result
    }
}
