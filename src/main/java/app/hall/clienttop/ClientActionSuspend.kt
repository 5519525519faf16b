/*
 * Turns a numeric action index into one step for the client top screen. Each case reads the view
 * model's client state or client DTO and emits one event into viewModel.scope, while any unlisted
 * index calls loadClientTop again. The class keeps no state of its own besides the view model and
 * index, so execute can run more than once and each call acts afresh.
 */
package app.hall.clienttop

import android.net.Uri
import app.util2.AppUtils
import booking.BookingType
import net.Zenrorex.dto.hall.tran.ClientAccessTranDto

/**
 * Runs one of the client top actions, chosen by [caseIndex], and emits the resulting event.
 */
class ClientActionSuspend(private val viewModel: HallClientTopViewModel,
                          private val caseIndex: Int) {
    /**
     * Emits at most one event per call. A case that finds its data missing returns without
     * emitting anything or reporting an error.
     */
    suspend fun execute() {
        when (caseIndex) {
            0 -> {
                val stateClient = viewModel.client.value
                // The booking method comes from the client's reception flag, and a null client or
                // flag reaches toBookingMethod as null. Any result other than visit or telephone
                // booking makes the action do nothing.
                when (AppUtils.toBookingMethod(stateClient?.clientUketsukeStatus?.kengakuUketsukeKbn)) {
                    BookingType.BOOKING_VISIT -> {
                        viewModel.scope.emit(TransitToAccessScreen(viewModel.clientDto,
                            ClientAccessTranDto().apply {
                                productCd = viewModel.client.value?.hallAccessKengakuYoyaku?.productCd
                                kengakuYoyaku = 1
                            }
                        ))
                    }
                    BookingType.BOOKING_TEL -> {
                        viewModel.scope.emit(TransitToBookingScreen(viewModel.clientDto))
                    }
                    else -> {}
                }
            }
            1 -> {
                viewModel.scope.emit(TransitToRalneZoScreen(viewModel.clientDto))
            }
            2 -> {
                // Uri.Builder percent-encodes both codes as query values. Case 5 builds a URL of
                // the same shape with only the path changed.
                val uriBuilder = Uri.Builder()
                    .scheme("https")
                    .authority("bridal.example")
                    .path("s/entry/toiawase/")
                uriBuilder.appendQueryParameter("gyoshuCd", viewModel.clientDto.gyoshuCd)
                uriBuilder.appendQueryParameter("clientCd", viewModel.clientDto.clientCd)
                viewModel.scope.emit(TransitToExternalBrowser(uriBuilder.build().toString()))
            }
            3 -> {
                val stateClient = viewModel.client.value
                // Null if the product list exists but has no "blog" entry
                val linkUrl = stateClient?.availableProducts?.productTypeList?.productType?.firstOrNull { it.typeName == "blog" }?.linkUrl
                // Without a link the action does nothing, so no browser opens.
                if (linkUrl != null) {
                    viewModel.scope.emit(TransitToExternalBrowser(linkUrl))
                }
            }
            4 -> {
                viewModel.scope.emit(PickupArticleHolder)
            }
            5 -> {
                val uriBuilder = Uri.Builder()
                    .scheme("https")
                    .authority("bridal.example")
                    .path("s/entry/shiryoSeikyu/")
                uriBuilder.appendQueryParameter("gyoshuCd", viewModel.clientDto.gyoshuCd)
                uriBuilder.appendQueryParameter("clientCd", viewModel.clientDto.clientCd)
                viewModel.scope.emit(TransitToExternalBrowser(uriBuilder.build().toString()))
            }
            else -> {
                // Any other index reloads the top from the cached wedding client. It passes null
                // for the cluster code and manuscript type that ReportPlusLoader supplies from a
                // report format. Nothing happens before that client has loaded.
                val stateClient = viewModel.weddingClient.value
                if (stateClient != null) {
                    HallClientTopViewModel.loadClientTop(viewModel, stateClient, viewModel.pendingClusterCd, null, null)
                }
            }
        }
    }
}
