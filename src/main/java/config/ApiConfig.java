package config;

import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import androidx.lifecycle.MutableLiveData;

import com.journeyapps.barcodescanner.BarcodeCallback;
import com.journeyapps.barcodescanner.BarcodeResult;

import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import app.api.ApiRequests;
import app.interceptor.RequestCallback;
import app.launch2.ScreenLauncher;
import app.util2.AppUtils;
import gyoshu.GyoshuType;
import net.Zenrorex.R;
import net.Zenrorex.activity.feed.QRReaderActivity;
import net.Zenrorex.dto.ws.ClientResults;
import app.util6.QueryParam;

/**
 * Holder of one screen's settings or callback target, picked by kind. Kind 2 is the QR reader's
 * scan callback; kind 19 and the one-argument form hold preferences. The shared instance carries
 * the app-wide events screens observe.
 */
public final class ApiConfig implements BarcodeCallback, RequestCallback {
    private static ApiConfig instance;

    public final int kind;
    public final Object owner;
    /** The preferences this holder reads, under the names its readers use. */
    public Object preferences;
    public Object preferenceStore;
    public Object store;
    public Object holder;
    public Object callback;

    /** App-wide events of the shared instance. */
    public final MutableLiveData<Object> liveData = new MutableLiveData<>();
    public final MutableLiveData<Object> eventAnalyticLogger = new MutableLiveData<>();
    public final MutableLiveData<Object> value = new MutableLiveData<>();

    /** The web API service this holder stands for in the hall repositories. */
    public Object getService() {
        return new app.request.ZexyRequestService(owner);
    }

    public ApiConfig(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
        this.preferences = owner;
        this.preferenceStore = owner;
        this.store = owner;
        this.holder = owner;
        this.callback = owner;
    }

    public ApiConfig(int kind) {
        this(kind, null);
    }

    /** Saves the guest-count setting (its code) in the held AppPreferences; null removes it. */
    public void setTkchCode(app.tkch.ClientTkchCode code) {
        android.content.SharedPreferences.Editor editor = ((net.Zenrorex.preference.AppPreferences) preferences).getPrefs().edit();
        if (code == null) {
            editor.remove("clientFeatureGuestNinzuV100000");
        } else {
            editor.putString("clientFeatureGuestNinzuV100000", code.code);
        }
        editor.apply();
    }

    public ApiConfig(Object preferences) {
        this(19, preferences);
    }

    public static synchronized ApiConfig getInstance() {
        if (instance == null) {
            instance = new ApiConfig(0);
        }
        return instance;
    }

    /**
     * Kind 2: a scanned hall QR code (a URL holding c_{clientCd}) loads the hall, then opens its
     * top screen. Any other code is refused and scanning goes on.
     */
    @Override
    public void barcodeResult(BarcodeResult result) {
        QRReaderActivity activity = (QRReaderActivity) owner;
        String text = result.getText();
        Matcher matcher = Pattern.compile("/c_([0-9A-Za-z]+)").matcher(text == null ? "" : text);
        if (!matcher.find()) {
            Toast.makeText(activity, R.string.qr_reader_title, Toast.LENGTH_SHORT).show();
            activity.barcodeView.decodeSingle(this);
            return;
        }
        String clientCd = matcher.group(1);
        activity.feedId = Uri.parse(text).getQueryParameter("vos");
        activity.isScanning = false;
        activity.loadingView.setVisibility(View.VISIBLE);
        ArrayList<QueryParam> params = new ArrayList<>();
        params.add(new QueryParam("clientCd", clientCd));
        activity.scannerHelper = ApiRequests.fetchClient(activity, new RequestCallback() {
            @Override
            public void onStart2() {
                activity.loadingView.setVisibility(View.GONE);
            }

            @Override
            public void onError(int code) {
                activity.loadingView.setVisibility(View.GONE);
                activity.isScanning = true;
                activity.barcodeView.decodeSingle(ApiConfig.this);
            }

            @Override
            public void onSuccess(Object response) {
                activity.loadingView.setVisibility(View.GONE);
                ClientResults results = (ClientResults) response;
                if (results == null || results.client == null || results.client.clientHeader == null) {
                    onError(0);
                    return;
                }
                activity.client = results.client;
                QRReaderActivity.trackQrRead(activity);
                GyoshuType type = GyoshuType.requireByCode(AppUtils.getClientGyoshuCd(results.client));
                new ScreenLauncher(activity, type, clientCd).launch().start();
                activity.finish();
            }
        }, params);
    }

    // ---- kind 18: the article search request of an ArticleSearchUpdater

    @Override
    public void onStart2() {
    }

    /** The search's answer joins the display rules; the updater shows both once both are in. */
    @Override
    public void onSuccess(Object result) {
        app.search2.ArticleSearchUpdater updater = (app.search2.ArticleSearchUpdater) owner;
        updater.isReady = true;
        updater.searchResults = result;
        updater.applyDiagnosticSearch();
    }

    /** A failed search shows the fragment's network error with its retry button. */
    @Override
    public void onError(int code) {
        app.search2.ArticleSearchUpdater updater = (app.search2.ArticleSearchUpdater) owner;
        if (updater.fragmentRef != null) {
            ((net.Zenrorex.activity.feed.fragment.ArticleFwSearchResultFragment) ((ApiConfig) updater.fragmentRef).owner).getEmptyLayout().setVisibility(View.VISIBLE);
        }
    }
}
