package feedback;

import android.accounts.AuthenticatorException;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.work.Constraints;
import androidx.work.ExistingWorkPolicy;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;

import com.google.gson.Gson;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

import app.account.ResultListener;
import app.interceptor.RequestCallback;
import app.clip.TaggedDelegate;
import app.dispatch4.ResponseHandler;
import app.dispatch4.TaskRouter;
import auth.oidc.TokenRequest;
import calvizo.mirerio.rs.internal.data.workers.RegisterWorker;
import jp.co.prilelor.ridsso.view.addaccount.AddAccountPresenter;
import jwt.IdTokenParts;
import net.Zenrorex.dto.ws.FeedDiagnosticArticleDisplayRuleListResult;

/**
 * One holder serving several roles, fixed by the constructor:
 * <ul>
 * <li>a signed ID token (header, payload, signature);</li>
 * <li>the feedback table's DAO of the sds database, or a single wrapped value;</li>
 * <li>the sign-on callbacks 21 (ID token created for an authorization response) and 22 (account
 * added);</li>
 * <li>the article-search holders 14 (request owner; as the request's callback it hands the answer
 * to whatever callback is set, none after the screen detached) and 15 (display rules), and a feed
 * controller around one of them;</li>
 * <li>the push SDK's launch context, the views of a home navigation row (23), and the providers of
 * the area component (6, 9, 17).</li>
 * </ul>
 */
public final class IdToken implements ResultListener, RequestCallback {
    public final int kind;

    // ID token
    public Object header;
    public Object payload;
    public String signature;

    // wrapped value / DAO database / request owner
    public Object value;
    public Object owner;
    public Object callback;
    public Object resultCallback;
    public Object pendingCallback;
    public Object source;
    public Object config;
    public Object first;
    public Object second;
    public Object third;

    // home navigation row
    public Object nameAccess;
    public Object accessStation;
    public Object areaHallType;

    // push SDK launch context
    public android.content.Context context;
    public Object scheduler;
    public Constraints constraints;
    public WorkManager workManager;
    public long launchedAt;

    public IdToken(TokenRequest header, auth.oidc.IdToken payload, String signature) {
        this.kind = 19;
        this.header = header;
        this.payload = payload;
        this.signature = signature;
    }

    public IdToken(IdTokenParts parts, String signature) {
        this(parts.kind);
        this.header = parts.header;
        this.payload = parts.payload;
        this.signature = signature;
    }

    public IdToken(Object value) {
        this(0);
        this.value = value;
    }

    public IdToken(int kind) {
        this.kind = kind;
    }

    public IdToken(int kind, boolean flag) {
        this(kind);
    }

    public IdToken(Object owner, int kind) {
        this(kind);
        this.owner = owner;
        if (kind == 14) {
            this.resultCallback = this;
        }
    }

    public IdToken(Object source, Object config) {
        this(16);
        this.source = source;
        this.config = config;
    }

    public IdToken(Object first, Object second, Object third, int kind) {
        this(kind);
        this.first = first;
        this.second = second;
        this.third = third;
        if (kind == 13) {
            this.owner = first;
        }
    }

    // ---- ID token

    public JSONObject toJson() throws JSONException {
        return new JSONObject()
                .put("header", ((TokenRequest) header).toHeaderJson())
                .put("payload", ((auth.oidc.IdToken) payload).toJson())
                .put("signature", signature);
    }

    /**
     * The token in compact serialization: header.payload.signature, each Base64url.
     */
    public String compact() {
        return ((TokenRequest) header).clientId + "." + ((auth.oidc.IdToken) payload).encoded + "." + signature;
    }

    // ---- sign-on callbacks

    @Override
    public void onSuccess(Object result) {
        if (kind == 14) {
            if (callback != null) {
                ((RequestCallback) callback).onSuccess(result);
            }
            return;
        }
        AddAccountPresenter presenter = (AddAccountPresenter) first;
        if (presenter.isFinished()) {
            return;
        }
        if (kind == 21) {
            // The ID token answers the authorization response: it is posted to the verify page the
            // response named (a post is not routed back through the WebView client).
            String idToken = (String) result;
            if (TextUtils.isEmpty(idToken)) {
                presenter.finishWithError(6, "[AuthenticatorApp] [ResponseAuthZ] can not create IdToken.");
                return;
            }
            presenter.activity.webView.postUrl(((Uri) third).toString(), ("id_token=" + Uri.encode(idToken)).getBytes());
            return;
        }
        if (!Boolean.TRUE.equals(result)) {
            presenter.finishWithError(6, "[AuthenticatorApp] [AddAccount] can not add account.");
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString("accountType", "jp.co.recruit");
        bundle.putString("authAccount", (String) second);
        presenter.authHelper = new TaggedDelegate(28, bundle);
        presenter.activity.finish();
    }

    @Override
    public void onFailure(Exception exception) {
        AddAccountPresenter presenter = (AddAccountPresenter) first;
        int code = exception instanceof AuthenticatorException ? 6 : 4;
        presenter.finishWithError(code, "[AuthenticatorApp] " + exception.getMessage());
    }

    @Override
    public void onError(int code) {
        if (callback != null) {
            ((RequestCallback) callback).onError(code);
        }
    }

    @Override
    public void onStart2() {
        if (callback != null) {
            ((RequestCallback) callback).onStart2();
        }
    }

    // ---- feedback DAO

    private SupportSQLiteDatabase database() {
        return ((RoomDatabase) value).getOpenHelper().getWritableDatabase();
    }

    public List<Feedback> getFeedbacks() {
        List<Feedback> feedbacks = new ArrayList<>();
        Gson gson = new Gson();
        try (Cursor cursor = database().query("SELECT `id`, `opinion`, `rate`, `ext` FROM feedback")) {
            while (cursor.moveToNext()) {
                Feedback feedback = new Feedback();
                feedback.id = cursor.getInt(0);
                feedback.opinion = cursor.getString(1);
                feedback.rate = cursor.isNull(2) ? null : cursor.getInt(2);
                String ext = cursor.getString(3);
                feedback.ext = ext == null ? null : gson.fromJson(ext, new StringMapToken().getType());
                feedbacks.add(feedback);
            }
        }
        return feedbacks;
    }

    public void deleteFeedback(int id) {
        FeedbackSql delete = new FeedbackSql((calvizo.sds.internal.data.persistence.SdsDatabase_Impl) value);
        androidx.sqlite.db.SupportSQLiteStatement statement = delete.acquire();
        statement.bindLong(1, id);
        try {
            statement.executeUpdateDelete();
        } finally {
            delete.release(statement);
        }
    }

    public int selectCount() {
        try (Cursor cursor = database().query("SELECT COUNT(*) FROM feedback")) {
            return cursor.moveToFirst() ? cursor.getInt(0) : 0;
        }
    }

    // ---- article search holders

    /**
     * Loads the display rules of the diagnostic articles; none are published, so the rule list is
     * empty.
     */
    public void load(ResponseHandler callback) {
        callback.onSuccess(emptyRules());
    }

    public void request(TaskRouter callback) {
        callback.onDisplayRuleLoaded(emptyRules());
    }

    private static FeedDiagnosticArticleDisplayRuleListResult emptyRules() {
        FeedDiagnosticArticleDisplayRuleListResult result = new FeedDiagnosticArticleDisplayRuleListResult();
        result.diagnosticArticleDisplayRuleList = new ArrayList<>();
        return result;
    }

    // ---- push SDK launch context

    public void generateOmn() {
        launchedAt = System.currentTimeMillis();
    }

    public long elapsedSince() {
        return launchedAt;
    }

    public void registerLaunch(Object launchStore) {
        OneTimeWorkRequest request = new OneTimeWorkRequest.Builder(RegisterWorker.class)
                .setConstraints(constraints)
                .build();
        workManager.enqueueUniqueWork("register", ExistingWorkPolicy.REPLACE, request);
    }
}
