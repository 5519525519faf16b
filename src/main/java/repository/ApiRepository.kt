package repository

import app.dispatch.MultiTypeHolder

/** A movie service api, sent through its client. */
interface ClientApi {
    val client: network.ApiRequestClient
}

/** One movie service api, held by the movie modal's view model. */
class ApiRepository(val api: ClientApi) : MultiTypeHolder(api)
