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

    /**
     * The newest [limit] halls of the wedding-hall and resort-hall history, read from the history
     * list (each hall joined with its viewed products; a hall's newest row is kept).
     */
    fun list(limit: Int): List<HistoryDto> {
        val result = LinkedHashMap<String?, HistoryDto>()
        resolver.query(ZexyContentProvider.histortPListUri, null, null, null, " ORDER BY c.date DESC, p.date DESC ")?.use { cursor ->
            while (result.size < limit && cursor.moveToNext()) {
                ZexyDatabaseHelper.readHistory(cursor)?.let { result.putIfAbsent(it.clientCd, it) }
            }
        }
        return ArrayList(result.values)
    }
}
