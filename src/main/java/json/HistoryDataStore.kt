package json

import app.db2.ZexyDatabaseHelper
import app.hall.listener.RefreshListener
import app.interceptor.RequestCallback
import app.support.ClipRequestQueue
import app.util2.AppUtils
import net.Zenrorex.dto.history.HistoryDto
import net.Zenrorex.dto.ws.SearchClientResults

/**
 * The halls (gyoshu 01 and 02) the user looked at, newest first, as the device keeps them: each load
 * searches them again and hands the listener the ones still listed, with their fair and report
 * flags. [loadState] is 1 while a load runs; a load asked for meanwhile is dropped.
 */
class HistoryDataStore(@JvmField val storage: ZexyDatabaseHelper, @JvmField val requestQueue: ClipRequestQueue) {
    @JvmField
    var loadState = 0

    fun load(count: Int, listener: RefreshListener) {
        if (loadState == 1) {
            return
        }
        loadState = 1
        // The history rows are client rows joined with their products, so a client can come more
        // than once; its first (newest) row is kept.
        val entries = LinkedHashMap<String, HistoryDto>()
        for (row in storage.listByCategory(arrayOf("01", "02"))) {
            val history = row as HistoryDto?
            if (history?.clientCd != null && !entries.containsKey(history.clientCd)) {
                entries[history.clientCd] = history
            }
        }
        val latest = entries.values.take(count)
        val byGyoshu = latest.groupBy { it.clientGyoshuCd }
        if (byGyoshu.isEmpty()) {
            loadState = 0
            listener.onItemsLoaded(latest)
            return
        }
        val listed = HashSet<String>()
        var pending = byGyoshu.size
        for ((gyoshuCd, histories) in byGyoshu) {
            requestQueue.request(true, histories.map { it.clientCd }, gyoshuCd, histories.size, object : RequestCallback {
                override fun onStart2() {
                }

                override fun onSuccess(result: Any?) {
                    for (client in (result as SearchClientResults).clientList?.client.orEmpty()) {
                        val history = entries[client.clientCd] ?: continue
                        if ("true" == client.keisaiOchiFlg) {
                            continue
                        }
                        history.clientOnFlag = true
                        history.reportPlusFlg = client.hallInfo?.reportPlusFlg ?: false
                        history.isFairAvailable = AppUtils.isFairAvailable(client)
                        listed.add(client.clientCd)
                    }
                    pending--
                    if (pending == 0 && loadState == 1) {
                        loadState = 0
                        listener.onItemsLoaded(latest.filter { listed.contains(it.clientCd) })
                    }
                }

                override fun onError(code: Int) {
                    // The first failure ends the load; the other search's answer is then ignored.
                    if (loadState == 1) {
                        loadState = 0
                        listener.onRefresh()
                    }
                }
            })
        }
    }
}
