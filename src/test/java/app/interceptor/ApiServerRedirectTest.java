package app.interceptor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.util.concurrent.atomic.AtomicReference;

import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.junit.After;
import org.junit.Test;

/** The zexy.api.server setting sends the *.example API hosts to the stand-in server, and nothing else. */
public class ApiServerRedirectTest {
    private final AtomicReference<Request> sent = new AtomicReference<>();
    private final OkHttpClient client = new OkHttpClient.Builder()
            .addInterceptor(new ApiServerRedirect())
            .addInterceptor(chain -> {
                sent.set(chain.request());
                return new Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1).code(200)
                        .message("OK").body(ResponseBody.create("", null)).build();
            })
            .build();

    @After
    public void clearSetting() {
        System.clearProperty("zexy.api.server");
    }

    private Request send(String url) throws Exception {
        client.newCall(new Request.Builder().url(url).build()).execute().close();
        return sent.get();
    }

    @Test
    public void withTheSettingAnApiHostGoesToTheServerKeepingPathQueryAndHost() throws Exception {
        System.setProperty("zexy.api.server", "http://127.0.0.1:18080");
        Request request = send("https://webservice.bridal.example/wapi/search/client/v1/?format=xml&key=YOUR_API_KEY");
        assertEquals("http://127.0.0.1:18080/wapi/search/client/v1/?format=xml&key=YOUR_API_KEY", request.url().toString());
        assertEquals("webservice.bridal.example", request.header("X-Original-Host"));
    }

    @Test
    public void otherHostsAndRequestsWithoutTheSettingAreLeftAsTheyAre() throws Exception {
        System.setProperty("zexy.api.server", "http://127.0.0.1:18080");
        assertEquals("https://line.naver.jp/x", send("https://line.naver.jp/x").url().toString());
        System.clearProperty("zexy.api.server");
        Request request = send("https://api.example/wapi/search/clientFreeword/v1/");
        assertEquals("https://api.example/wapi/search/clientFreeword/v1/", request.url().toString());
        assertNull(request.header("X-Original-Host"));
    }
}
