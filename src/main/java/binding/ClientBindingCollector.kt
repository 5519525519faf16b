package binding

import app.request.ZexyRequestService

/**
 * The web API service of the user-cluster requests.
 */
class ClientBindingCollector(source: Any?) : ZexyRequestService(source)
