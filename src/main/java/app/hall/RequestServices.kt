package app.hall

import app.delegate.MultiTypeDelegate
import app.dispatch4.ResponseHandler
import app.dispatch4.TaskRouter
import app.request.ZexyRequestService

/*
 * The web API service that each service holder handed to the hall repositories stands for: every
 * holder reaches the same API through its own ZexyRequestService.
 */
internal val TaskRouter.service: Any get() = ZexyRequestService(target)

internal val ResponseHandler.service: Any get() = ZexyRequestService()

internal val MultiTypeDelegate.service: Any get() = ZexyRequestService()
