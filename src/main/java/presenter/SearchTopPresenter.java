package presenter;

import android.content.Context;

import api.ApiTask;
import app.api.ApiClient;
import app.api.ApiRequests;
import app.interceptor.RequestCallback;
import app.util2.AppUtils;
import net.Zenrorex.dto.ws.MemberClipExtClientClipResults;
import net.Zenrorex.dto.ws.SearchShimidashiFairResults;
import net.Zenrorex.preference.EncryptionHallPreference;
import request.RequestParams;

/**
 * The search top's data: the member's hall clips, read again each time the screen starts, after
 * which its clip badge is cleared (a guest has no clips, so the badge is cleared at once).
 */
public final class SearchTopPresenter {
    public final Context context;
    public final Callback callback;
    public ApiTask<MemberClipExtClientClipResults> clipTask;
    public ApiTask<SearchShimidashiFairResults> fairTask;

    public SearchTopPresenter(Context context, Callback callback) {
        this.context = context;
        this.callback = callback;
    }

    public void start() {
        if (!AppUtils.isLoggedIn(context)) {
            callback.resetClipBadge();
            return;
        }
        RequestParams params = ApiClient.newParams();
        params.add(new EncryptionHallPreference(context, 0).token, "token");
        params.add("0", "extClipMode");
        params.add("1", "start");
        clipTask = new ApiTask<>(ApiRequests.listClientClip(context, new RequestCallback() {
            @Override
            public void onError(int code) {
            }

            @Override
            public void onStart2() {
            }

            @Override
            public void onSuccess(Object result) {
                callback.resetClipBadge();
            }
        }, params.items));
    }

    public interface Callback {
        void resetClipBadge();
    }
}
