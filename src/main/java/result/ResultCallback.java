/*
 * Handles the kuchikomi detail response for ClientKuchikomiDetailActivity. An unusable answer goes
 * to activity.onResult(null). A usable one is bound into the screen, which then swaps the error
 * view for the scroll view and is marked ready.
 */
package result;

import android.view.View;

import java.util.List;

import app.interceptor.RequestCallback;
import net.Zenrorex.activity.hall.ClientKuchikomiDetailActivity;
import net.Zenrorex.dto.hall.ClientKuchikomiDto;
import net.Zenrorex.dto.ws.ClientKuchikomiResults;
import net.Zenrorex.dto.ws.client.kuchikomi.Kuchikomi;

/**
 * The kuchikomi detail response (kind 12): the one review is built with the client's header and
 * bound; an error, an empty answer or a client not loaded yet shows the error screen.
 */
public final class ResultCallback implements RequestCallback {
    public final int kind;
    public final ClientKuchikomiDetailActivity activity;

    public ResultCallback(int kind, ClientKuchikomiDetailActivity activity) {
        this.kind = kind;
        this.activity = activity;
    }

    /**
     * Every error code is treated the same, whatever its value.
     */
    @Override
    public void onError(int code) {
        activity.onResult(null);
    }

    @Override
    public void onStart2() {
    }

    @Override
    public void onSuccess(Object result) {
        ClientKuchikomiResults results = (ClientKuchikomiResults) result;
        // A missing list element counts the same as an empty list of reviews.
        List<Kuchikomi> reviews = results.kuchikomiList == null ? null : results.kuchikomiList.kuchikomi;
        // The header comes from activity.client, so an answer arriving before that client has
        // loaded is dropped.
        if (reviews == null || reviews.isEmpty() || activity.client == null) {
            activity.onResult(null);
            return;
        }
        // Only the first review is used; any further reviews in the answer are ignored.
        ClientKuchikomiDto dto = new ClientKuchikomiDto(reviews.get(0), activity.client.clientHeader,
                activity.getResources(), activity.readClientFromIntent().gyoshuCd);
        ClientKuchikomiDetailActivity.bindDetail(activity, dto);
        activity.errorScreenView.setVisibility(View.GONE);
        activity.scrollView.setVisibility(View.VISIBLE);
        // Set last, after the views are switched.
        activity.activityReady = true;
    }
}
