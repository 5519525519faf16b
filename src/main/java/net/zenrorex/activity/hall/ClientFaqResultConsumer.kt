/*
 * Receives a result value whose expected type depends on the mode. Mode 0 casts it to
 * WeddingClientInfo and sends a first-view tracking event. Mode 1 casts it to Boolean and sends a
 * Repro event only when it is true. Any other mode casts it to Boolean and, when true, records a
 * ClientFAQDalnoFen for the client.
 */
package net.Zenrorex.activity.hall

import io.repro.android.Repro
import androidx.core.util.Consumer
import app.dalnofen.DalnoFenManager
import net.Zenrorex.dto.pvlog.def.clientfaq.ClientFAQDalnoFen
import net.Zenrorex.preference.EncryptionHallPreference
import net.Zenrorex.sc.TrackingHelper
import net.Zenrorex.sc.dto.def.hall.WeddingHallFirstDef
import net.Zenrorex.sc.dto.param.option.WeddingClientInfo

class ClientFaqResultConsumer(private val activity: ClientFAQActivity, private val mode: Int) : Consumer<Any?> {
  override fun accept(any: Any?) {
    when (mode) {
      0 -> {
        // A value that is null or not a WeddingClientInfo makes this cast throw instead of
        // skipping the event.
        TrackingHelper.track(activity.application, WeddingHallFirstDef(activity.viewModel.clientDto.clientCd, activity.viewModel.clientDto.hanCd, any as WeddingClientInfo, EncryptionHallPreference(activity, 1).currentHanCd))
      }
      1 -> {
        // A false value sends nothing, and null or a non-Boolean value throws at the cast.
        if (any as Boolean) {
          Repro.track("\u30cf\u30b3_\u500b\u793eFAQ")
        }
      }
      else -> {
        if (any as Boolean) {
          // The record carries the clientCd and gyoshuCd from the current view model.
          DalnoFenManager.recordDalnoFen(activity.application, ClientFAQDalnoFen(381, activity.viewModel.clientDto.clientCd, activity.viewModel.clientDto.gyoshuCd))
        }
      }
    }
  }
}
