/*
 * Turns the onboarding's wedding image answers into query parameters and sends them through the
 * shared request layer. It adapts that layer's RequestCallback to the screens'
 * ApiRequest.Callback, passing on the start, the error code, and a result mapped from the server's
 * cluster answer.
 */
package app.core.api;

import android.app.Application;

import java.util.ArrayList;
import java.util.List;

import app.api.ApiRequests;
import app.core.api.request.ApiRequest;
import app.interceptor.HttpRequest;
import app.interceptor.RequestCallback;
import app.util6.QueryParam;
import base.data.pair.KeyValuePair;
import net.Zenrorex.dto.ws.ClusterResults;
import net.Zenrorex.dto.ws.SevenQuestionResults;

/**
 * The onboarding's web API calls.
 */
public final class ApiService {
    private ApiService() {
    }

    /**
     * Posts the wedding image answers (register/clusterAns); the callback gets the cluster the
     * server puts the device in.
     */
    public static HttpRequest postClusterAnswers(Application application, final ApiRequest.Callback<SevenQuestionResults> callback,
            List<KeyValuePair<String, String>> answers) {
        // Each answer pair becomes one query parameter, in list order; an empty list adds no
        // answer parameters.
        ArrayList<QueryParam> params = new ArrayList<>();
        for (KeyValuePair<String, String> answer : answers) {
            params.add(new QueryParam(answer.key, answer.value));
        }
        return ApiRequests.clusterInfo(application, new RequestCallback() {
            @Override
            public void onError(int code) {
                callback.onFailure(code);
            }

            @Override
            public void onStart2() {
                callback.onStart();
            }

            @Override
            public void onSuccess(Object result) {
                // Any result that is not a ClusterResults, null included, reaches the callback as
                // a null result rather than a failure. Only the cluster code is copied over.
                SevenQuestionResults results = null;
                if (result instanceof ClusterResults) {
                    results = new SevenQuestionResults();
                    results.clusterCd = ((ClusterResults) result).clusterCd;
                }
                callback.onSuccess(results);
            }
        }, params);
    }
}
