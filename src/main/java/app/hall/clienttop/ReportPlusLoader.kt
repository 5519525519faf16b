/*
 * Fetches the wedding report plus on the repository's dispatcher, then maps the result onto the
 * view model's loading state. On success it reloads the client top with the format's cluster code
 * and manuscript type. It then stores the report, signals completion through a one-shot Event and
 * marks loading as successful last.
 */
package app.hall.clienttop

import event.Event
import kotlinx.coroutines.withContext
import net.Zenrorex.dto.hall.Resource
import net.Zenrorex.dto.hall.ViewState
import net.Zenrorex.dto.ws.weddingClientTop.WeddingReportPlus

/**
 * Loads the wedding report plus for the current client and reloads the client top
 * with the cluster and manuscript type of its format.
 */
class ReportPlusLoader(private val viewModel: HallClientTopViewModel,
                       private val clientCd: String,
                       private val clusterCd: String) {
    suspend fun execute() {
        val repository = viewModel.clientRepository
        val clientDto = viewModel.clientDto
        // Only the fetch runs on the repository dispatcher. The state writes below happen after
        // withContext returns, on the caller's context.
        val task = withContext(repository.dispatcher) {
            repository.fetchWeddingReportPlus(clientDto, clientCd, clusterCd)
        }
        when (task) {
            is Resource.Error -> viewModel.loadingState.value = ViewState.Error(task.errorCd)
            is Resource.Cancel -> viewModel.loadingState.value = ViewState.Cancel.INSTANCE
            is Resource.Success -> {
                // A success with no data counts as an error with code -1 and leaves
                // reportPlusLoaded unset.
                val weddingReportPlus = task.data as WeddingReportPlus?
                if (weddingReportPlus == null) {
                    viewModel.loadingState.value = ViewState.Error(-1)
                    return
                }
                // If no wedding client is cached, the reload is skipped, but the report is still
                // stored and success is still reported.
                viewModel.weddingClient.value?.let { client ->
                    val hallReportPlusFormat = weddingReportPlus.hallReportPlusFormat
                    HallClientTopViewModel.loadClientTop(viewModel, client, viewModel.pendingClusterCd, hallReportPlusFormat?.clusterCd, hallReportPlusFormat?.manuscriptShubetsu)
                }
                viewModel.updateReportPlus(weddingReportPlus)
                viewModel.reportPlusLoaded.value = Event(true)
                // Success is set only after the report and the event are in place.
                viewModel.loadingState.value = ViewState.Success.INSTANCE
            }
        }
    }
}
