/*
 * Runs ApiRequests calls end to end against the test server under the StartApp device runner, and
 * an Answer callback collects the outcome. A member token comes from the apLogin sign-in and is
 * passed as the token parameter, after which reserveHistory delivers a parsed
 * ReserveHistoryResults. A reportPlus answer that holds an error element reports the parser's code
 * 101. A request with no server to reach reports -101. Requests complete off the test thread, so
 * JobRun.waitFor polls until either a result or an error is set.
 */
package app.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;

import app.interceptor.RequestCallback;
import request.RequestParams;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import net.Zenrorex.dto.ws.ReserveHistoryResults;
import standin.JobRun;
import standin.SignIn;
import standin.StartApp;

/** The web API layer: a member request built by ApiRequests, sent to the server and read by its parser. */
@RunWith(StartApp.DeviceRunner.class)
@Config(application = net.Zenrorex.ZexyApplication.class)
public class ApiRequestsTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Records whichever of onSuccess or onError fires. Both fields are volatile because the
     * request thread writes them while the test thread polls them in JobRun.waitFor.
     */
    static final class Answer implements RequestCallback {
        volatile Object result;
        volatile Integer error;

        @Override
        public void onError(int code) {
            error = code;
        }

        @Override
        public void onStart2() {
        }

        @Override
        public void onSuccess(Object result) {
            this.result = result;
        }
    }

    /**
     * Builds the parameters with ApiClient.newParams and adds the token with the value first and
     * the name second. It then sends reserveHistory and blocks until the callback has answered.
     */
    private Answer reserveHistory(String token) throws Exception {
        RequestParams params = ApiClient.newParams();
        params.add(token, "token");
        Answer answer = new Answer();
        ApiRequests.reserveHistory(app, answer, params.items);
        JobRun.waitFor(() -> answer.result != null || answer.error != null);
        return answer;
    }

    @Test
    public void aMembersReservationsComeBackParsed() throws Exception {
        String token = new JSONObject(SignIn.post("/s/entry/apLogin/", "memberId=M0000001&password=hanako&format=json")).getString("token");
        Answer answer = reserveHistory(token);
        assertNull(answer.error);
        ReserveHistoryResults results = (ReserveHistoryResults) answer.result;
        // The signed-in member M0000001 has three reservations, so the reported count and the
        // parsed list size are both 3.
        assertEquals(3, results.resultsAvailable);
        assertEquals(3, results.reserveHistoryList.reserveHistoryList.size());
    }

    @Test
    public void anErrorElementGivesTheParsersCodeAndNoServerMinus101() throws Exception {
        RequestParams params = ApiClient.newParams();
        params.add("0000000000", "clientCd");
        params.add("01", "gyoshuCd");
        Answer answer = new Answer();
        ApiRequests.reportPlus(app, answer, params.items);
        JobRun.waitFor(() -> answer.result != null || answer.error != null);
        assertEquals(Integer.valueOf(101), answer.error);

        // After this the API points at port 1 on the loopback address. The next request finds no
        // server and reports -101 instead of a parser code.
        System.setProperty("zexy.api.server", "http://127.0.0.1:1");
        assertEquals(Integer.valueOf(-101), reserveHistory("TKunknown").error);
    }
}
