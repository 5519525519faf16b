package abtest;

import static org.junit.Assert.assertTrue;

import java.util.Collections;

import calvizo.sds.model.AbTestResponse;
import calvizo.sds.model.StatusKt;

import json.JsonCodec;

import okhttp3.Response;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import standin.ApiServer;

/** The in-app SDK's A/B test request reaches the stand-in server through the zexy.api.server setting, and its answer reads as OK. */
public class AbTestSenderTest {
    private ApiServer server;

    @Before
    public void startServer() throws Exception {
        server = ApiServer.start(0);
        System.setProperty("zexy.api.server", server.url());
    }

    @After
    public void stopServer() {
        System.clearProperty("zexy.api.server");
        server.stop();
    }

    @Test
    public void theAbTestPostIsAnsweredWithAnOkStatus() throws Exception {
        Response response = AbTestSender.send(Collections.singletonMap("debug_checkInterval", "0"),
                Collections.singletonMap("appIdText", "net.Zenrorex"));
        AbTestResponse parsed = (AbTestResponse) JsonCodec.INSTANCE.fromJson(response.body().string(), AbTestResponse.class);
        assertTrue(StatusKt.isOK(parsed.getResults().getStatus()));
    }
}
