package tracking

import android.net.Uri
import app.util6.QueryParam
import net.Zenrorex.dto.ws.MovieManifestsResults
import network.ApiRequestClient

/**
 * The movie service: the manifests (playable urls) of a movie by its access key.
 */
class HallMovieTrackingApi(override val client: ApiRequestClient) : repository.ClientApi {
    suspend fun fetchManifests(accessKey: String): MovieManifestsResults? {
        val url = Uri.Builder().scheme("https").authority("media.example").path("smfs/smbbmovieManifests.php")
            .appendQueryParameter("site_id", "partner.example").build().toString()
        return client.post(url, listOf(QueryParam("akeys", arrayOf(accessKey).contentToString())), 26) as MovieManifestsResults?
    }
}
