/*
 * Runs the hall search top screen, which opens the client search, jewelry and esthe searches.
 * onCreate may first forward to SearchClientTopActivity when the "IntentClass" extra names a
 * client screen. It then builds the menu layout, header and footer and wires the three buttons to
 * onClick. Each onStart cancels the previous presenter's clip and fair requests and starts a new
 * SearchTopPresenter. The presenter calls back into resetClipBadge.
 */
package net.Zenrorex.activity.hall;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import net.Zenrorex.R;
import net.Zenrorex.activity.web.WebviewActivity;
import net.Zenrorex.dto.web.WebViewDto;
import net.Zenrorex.dto.ws.MemberClipExtClientClipResults;
import net.Zenrorex.dto.ws.SearchShimidashiFairResults;
import net.Zenrorex.sc.TrackingHelper;
import net.Zenrorex.sc.dto.def.hall.ClientJewelryClickEvent;
import net.Zenrorex.sc.dto.def.hall.JewelryClickEvent;
import net.Zenrorex.ui.header.CommonHeader;

import api.ApiTask;
import config.FooterSetting;
import presenter.SearchTopPresenter;
import settings.SettingReader;
import storage.PreferenceStore;
import web.UrlBuilder;
import widget.BaseContentView;

public class SearchTopActivity extends HallBaseActivity implements View.OnClickListener, SearchTopPresenter.Callback {

    /**
     * Replaced on every onStart and kept so that the next onStart can cancel the requests it still
     * has pending.
     */
    public SearchTopPresenter searchPresenter;
    public BaseContentView searchTopView;

    /**
     * Presenter callback that hides the clip badge on the content view created in onCreate, so it
     * needs onCreate to have run.
     */
    @Override
    public final void resetClipBadge() {
        this.searchTopView.setClipBadge(false);
    }

    @Override
    public void onClick(View view) {
        // Stays null for any view id not handled below, so such a click starts nothing.
        Intent intent = null;
        switch (view.getId()) {
            // Jewelry opens the in-app web view on the ring search page. The DTO travels under its
            // class's canonical name as the extra key.
            case R.id.search_client_jewelry_jewelry:
                intent = new Intent(this, WebviewActivity.class);
                WebViewDto webViewDto = new WebViewDto();
                webViewDto.url = UrlBuilder.build("https", "wedding-portal.example", "s/ring/");
                intent.putExtra(WebViewDto.class.getCanonicalName(), webViewDto);
                //Analytics
                TrackingHelper.track(getApplication(), new JewelryClickEvent());
                break;
            // Client stays in the app and opens the client search screen. Only this button and
            // jewelry send a tracking event.
            case R.id.search_client_jewelry_client:
                intent = new Intent(this, SearchClientTopActivity.class);
                //Analytics
                TrackingHelper.track(getApplication(), new ClientJewelryClickEvent());
                break;
            // Esthe opens the web view the same way as jewelry, with its own path and no tracking.
            case R.id.search_esthe:
                intent = new Intent(this, WebviewActivity.class);
                WebViewDto webViewDtoEsthe = new WebViewDto();
                webViewDtoEsthe.url = UrlBuilder.build("https", "wedding-portal.example", "s/esthe/");
                intent.putExtra(WebViewDto.class.getCanonicalName(), webViewDtoEsthe);
                break;
        }
        if (intent != null) startActivity(intent);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Intent intent = getIntent();
        // When the activity is restored, the saved state is read in place of the launch extras.
        Bundle extras = savedInstanceState == null ? intent.getExtras() : savedInstanceState;
        // Copies the bundle, so removing a key later leaves the source bundle as it was.
        Bundle forwardExtra = new Bundle(extras);
        //他戻り画面からの戻りの場合は初期表示の画面に飛ばす
        //クライアントトップとウェディングトップの２パターンがあるのでここで判定→他戻り対応
        boolean isSkipAnalytics = false;
        Class<?> nextActivityIntentClass = (Class<?>) forwardExtra.getSerializable("IntentClass");
        Intent nextActivityIntent = null;
        // A direct request for the client search screen forwards there with every extra. For
        // example, IntentClass = SearchClientTopActivity.class starts that screen and sets the
        // skip flag.
        if (null != nextActivityIntentClass && nextActivityIntentClass.equals(SearchClientTopActivity.class)) {
            nextActivityIntent = new Intent(this, SearchClientTopActivity.class);
            nextActivityIntent.putExtras(forwardExtra);
            isSkipAnalytics = true;
        } else {
            nextActivityIntentClass = (Class<?>) forwardExtra.getSerializable("IntentClass");
            // Coming back from ClientBasicActivity or WeddingClientTopActivity also lands on the
            // client search screen with the same extras. Any other class, or none, stays here.
            if (null != nextActivityIntentClass && (nextActivityIntentClass.equals(ClientBasicActivity.class) || nextActivityIntentClass.equals(WeddingClientTopActivity.class))) {
                nextActivityIntent = new Intent(this, SearchClientTopActivity.class);
                nextActivityIntent.putExtras(forwardExtra);
                isSkipAnalytics = true;
            }
        }
        // This activity is not finished, so it still builds its own layout and stays beneath the
        // forwarded screen.
        if (nextActivityIntent != null) {
            forwardExtra.remove("IntentClass");
            startActivity(nextActivityIntent);
        }
        // When this screen is only a pass-through on the way back, page-view tracking is
        // suppressed.
        if (isSkipAnalytics) {
            // 他画面の復帰時にはページビュー計測しないようにする。
            TrackingHelper.setSkip(this.getApplication(), true);
        }

        this.searchTopView = setBaseContentView(R.layout.client_searchtop);

        // The footer is hidden only when the stored footer setting is variant B; any other value
        // keeps it visible.
        if (FooterSetting.Variant.B == new SettingReader(new PreferenceStore(this.getApplicationContext())).read(FooterSetting.KEY)) {
            this.searchTopView.setVisibilityFooter(View.GONE);
        }

        CommonHeader commonHeader = findViewById(R.id.common_header);
        commonHeader.setHeaderTitle(getString(R.string.hall_searchtop_title));
        commonHeader.setHeaderSecondLayer(false);
        commonHeader.setElevation(1);

        // All three menu entries route to onClick above.
        findViewById(R.id.search_client_jewelry_client).setOnClickListener(this);
        findViewById(R.id.search_client_jewelry_jewelry).setOnClickListener(this);
        findViewById(R.id.search_esthe).setOnClickListener(this);
    }

    @Override
    public final void onStart() {
        super.onStart();

        // Cancels the old presenter's clip and fair tasks first, so requests from an earlier start
        // are not left running next to the new ones.
        if (searchPresenter != null) {
            ApiTask<MemberClipExtClientClipResults> clipTask = searchPresenter.clipTask;
            if (clipTask != null) {
                clipTask.cancel();
            }
            ApiTask<SearchShimidashiFairResults> fairTask = searchPresenter.fairTask;
            if (fairTask != null) {
                fairTask.cancel();
            }
        }

        // Each start gets a new presenter built on the application context, with this activity as
        // its callback.
        this.searchPresenter = new SearchTopPresenter(this.getApplicationContext(), this);
        this.searchPresenter.start();
    }
}
