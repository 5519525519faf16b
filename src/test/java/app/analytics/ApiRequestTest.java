/*
 * Checks ApiRequest.mapResponseError against hand-built OkHttp responses that differ only in
 * status code. 403 maps to INVALID_REQUEST and 503 to SERVER_ERROR, while the other codes tried
 * here, 404 and 500, both fall to FAILED.
 */
package app.analytics;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import app.result.RequestResult;
import okhttp3.MediaType;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/** How the push SDK's workers classify a response that is not successful. */
public class ApiRequestTest {

    /**
     * OkHttp's builder needs a request, a protocol and a message, and a small JSON body gives the
     * response content, so the status code is the only input that varies.
     */
    private static Response response(int code) {
        return new Response.Builder()
                .request(new Request.Builder().url("https://device.push-service.example/device").build())
                .protocol(Protocol.HTTP_1_1)
                .code(code)
                .message("status " + code)
                .body(ResponseBody.create("{}", MediaType.get("application/json")))
                .build();
    }

    @Test
    public void onlyForbiddenAndUnavailableGetTheirOwnResult() {
        assertEquals(RequestResult.INVALID_REQUEST, ApiRequest.mapResponseError(response(403)));
        assertEquals(RequestResult.SERVER_ERROR, ApiRequest.mapResponseError(response(503)));
        assertEquals(RequestResult.FAILED, ApiRequest.mapResponseError(response(404)));
        // 500 is a server error as well, yet only 503 gets SERVER_ERROR.
        assertEquals(RequestResult.FAILED, ApiRequest.mapResponseError(response(500)));
    }
}
