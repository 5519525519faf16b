package abtest;

import static org.junit.Assert.assertTrue;

import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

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
        Map<String, String> form = new HashMap<>();
        form.put("appIdText", "net.Zenrorex");
        form.put("appKey", Base64.getEncoder().encodeToString("net.Zenrorex".getBytes(StandardCharsets.UTF_8)));
        form.put("deviceId", "a1b2c3d4");
        form.put("apiVersion", "1.0");
        form.put("sdkVersion", "2.1.1");
        Response response = AbTestSender.send(Collections.singletonMap("debug_checkInterval", "0"), form);
        AbTestResponse parsed = (AbTestResponse) JsonCodec.INSTANCE.fromJson(response.body().string(), AbTestResponse.class);
        assertTrue(StatusKt.isOK(parsed.getResults().getStatus()));
    }
}
