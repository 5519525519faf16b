package clip;

import android.content.Context;
import android.text.TextUtils;

import app.util2.AppUtils;
import net.Zenrorex.R;
import net.Zenrorex.activity.web.WebviewActivity;
import net.Zenrorex.dto.clip.HallAndItemClipperDto;
import net.Zenrorex.dto.ws.MemberClipExtAddResults;

/**
 * A clip a web page asks for through the web screen's bridge: a member's goes to the member clip
 * API and its answer comes back here; a guest's is written to the guest bookmark tables (their
 * DAOs are opened when first needed).
 */
public final class ClipManager {
    public final Context context;
    public final WebviewActivity activity;
    public final HallAndItemClipperDto dto;
    public final boolean loggedIn;
    public Object clientDao;
    public Object productDao;

    public ClipManager(Context context, WebviewActivity activity, HallAndItemClipperDto dto) {
        this.context = context;
        this.activity = activity;
        this.dto = dto;
        this.loggedIn = AppUtils.isLoggedIn(context);
    }

    /**
     * The member clip API's answer: an expired token logs the member out (101), the clip limit
     * gives 102 and any other error 103; a clip made is shown and the clip lists load again.
     */
    public void onClipAdded(MemberClipExtAddResults results) {
        AppUtils.saveToken(context, results.token);
        if (AppUtils.clearSessionOnTokenError(context, results.error)) {
            activity.onErrorClip(101);
        } else if (results.error != null) {
            boolean limit = TextUtils.equals(context.getString(R.string.clip_error_message_limit_over), results.error.message);
            activity.onErrorClip(limit ? 102 : 103);
        } else {
            AppUtils.stampPrefF(context);
            activity.showClipToast();
        }
    }

    /** The request failed (network, timeout): the code goes to the screen. */
    public void onClipError(int code) {
        activity.onErrorClip(code);
    }
}
