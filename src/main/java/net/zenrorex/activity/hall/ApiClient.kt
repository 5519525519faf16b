package net.Zenrorex.activity.hall

import app.area.data.AreaRepository
import provider.ContextDataProvider
import request.RequestParams

/**
 * What the fair search list keeps beside its screen: the screen while it lives (cleared in
 * onDestroy), the area repository and the holiday calendar, loaded on first use.
 */
class ApiClient(var view: Any?, val areaRepository: AreaRepository, holidays: ContextDataProvider) {
    val holidayCalendar: Any by lazy { holidays.load() }

    companion object {
        @JvmStatic
        fun newParams(): RequestParams = app.api.ApiClient.newParams()
    }
}
