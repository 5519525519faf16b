/*
 * Screen that scans a single QR code: onCreate sets up the header and toolbar, keeps the overlay
 * texts above the camera preview, and starts a one-shot decode whose result is handled by a
 * wrapped callback. onResume and onPause resume and pause the camera. onPause also cancels any
 * request held in scannerHelper and marks the screen as paused. trackQrRead sends a completion
 * event built from client and feedId, so both must already be set when it runs.
 */
package net.Zenrorex.activity.feed;

import app.action.ResultCallback;
import app.action.ClickDispatcher;
import app.interceptor.HttpRequest;
import app.support.TaggedHolder;
import app.util2.AppUtils;
import app.ui2.ZexyBaseView;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.Toolbar;

import com.journeyapps.barcodescanner.BarcodeView;
import com.journeyapps.barcodescanner.CompoundBarcodeView;
import com.journeyapps.barcodescanner.DecoratedBarcodeView;

import config.ApiConfig;

import net.Zenrorex.R;
import net.Zenrorex.activity.BaseActivity;
import net.Zenrorex.dto.ws.client.Client;
import net.Zenrorex.sc.dto.def.feed.QrCodeReadCompleteFeed;
import net.Zenrorex.sc.dto.def.feed.QrCameraLaunchLink;
import net.Zenrorex.sc.TrackingHelper;
import net.Zenrorex.ui.LoadingAnimationView;
import net.Zenrorex.ui.header.CommonHeader;

/**
 * QRReader画面のActivityClass。
 * BaseActivityクラスをExtendsしている
 */
public class QRReaderActivity extends BaseActivity {
    public HttpRequest scannerHelper;
    public boolean wasPaused;
    public Client client;
    public String feedId;
    public CompoundBarcodeView barcodeView;
    public LoadingAnimationView loadingView;
    public static final int DEFAULT_MODE = 0;
    public boolean isScanning;

    public final ResultCallback backClickListener = new ResultCallback(0, this);

    /**
     * 画面を表示に画面共通部分のセットアップをする。
     * @param savedInstanceState 画面状態に（savedInstanceState）が渡される
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 画面を表示と共通view取得
        ZexyBaseView controller = createBaseView(R.layout.qr_reader);
        // The footer is hidden because the camera view occupies the screen.
        controller.setVisibilityFooter(View.GONE);

        CommonHeader header = (CommonHeader) findViewById(R.id.common_header);
        header.setHeaderTitle(getString(R.string.qr_reader_title));
        header.setHeaderSecondLayer(true);
        header.setElevation(1);
        header.setHeaderHasOptionMenu(true);
        Toolbar toolbar = header.getToolbar();
        // Only a non-null toolbar becomes the support action bar, which is where the header's
        // options menu is shown.
        if (toolbar != null) {
            setSupportActionBar(toolbar);
        }

        loadingView = (LoadingAnimationView) findViewById(R.id.loading_animation);
        // textviewがcameraの上に表示されるために必要
        findViewById(R.id.qr_reader_header_textview).bringToFront();
        findViewById(R.id.qr_reader_footer_textview).bringToFront();

        this.barcodeView = (CompoundBarcodeView) findViewById(R.id.qr_reader_zxing_qr_scanner);
        //オリジナルのステータス表示は不要で非表示
        this.barcodeView.getStatusView().setVisibility(View.GONE);
        //バーコードを読み取る
        DecoratedBarcodeView decoratedView = this.barcodeView;
        ApiConfig callback = new ApiConfig(2, this);
        BarcodeView innerView = decoratedView.getBarcodeView();
        // decodeSingle stops after one result, so a further scan needs another decode request.
        TaggedHolder wrappedCallback = new TaggedHolder(decoratedView, callback, 13, false);
        innerView.decodeSingle(wrappedCallback);
    }

    /**
     * Header Menuの戻すボタンのハンドリング設定。
     * @param menu BarMenu
     * @return boolean
     */
    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_qr_reader, menu);

        // The first menu item is shown, and its action view's image is replaced with the close
        // icon.
        MenuItem menuItem = menu.getItem(0);
        menuItem.setVisible(true);

        View actionView = menuItem.getActionView();
        ImageView imageView = (ImageView) actionView.findViewById(R.id.item_image_view);
        imageView.setImageDrawable(getDrawable(R.drawable.icon_header_close));

        // Clicks go to the action view itself, so they are not routed through
        // onOptionsItemSelected.
        actionView.setOnClickListener(new ClickDispatcher(0, this));
        return super.onCreateOptionsMenu(menu);
    }

    /**
     * QRReader画面を起動した時に呼ばれる。
     * QRカーメラをアクチベートする
     */
    @Override
    public final void onResume() {
        super.onResume();
        // The camera resumes after super, and on every return to the screen, because onPause
        // releases it.
        this.barcodeView.resume();

        TrackingHelper.track(getApplication(), new QrCameraLaunchLink());
    }

    /**
     * QRReader画面を中断した時に呼ばれる。
     * QRカメーラを非アクチベートする
     */
    @Override
    public final void onPause() {
        super.onPause();
        // Cancelling the in-flight request stops its result from arriving while the screen is in
        // the background.
        this.barcodeView.pause();
        // 現在実行中の通信処理を中断
        if (this.scannerHelper != null) {
            this.scannerHelper.cancel();
        }
        // wasPaused is never reset in this class, so it stays true after the first pause.
        this.wasPaused = true;
    }

    public static void trackQrRead(final QRReaderActivity activity) {
        String gyoshuCd = AppUtils.getClientGyoshuCd(activity.client);
        // The business-type code is mapped to a category: "01" gives "wedding", "02" gives
        // "resort", and any other value, null included, gives an empty string because equals is
        // called on the literal.
        String eventCategoryName = "01".equals(gyoshuCd)
                ? "wedding"
                : "02".equals(gyoshuCd)
                ? "resort" : "";
        // The client and its clientHeader are dereferenced directly, so trackQrRead expects a
        // loaded client.
        String jyuhbanCode = activity.client.clientHeader.clientCd;

        QrCodeReadCompleteFeed feed = new QrCodeReadCompleteFeed(activity.feedId, eventCategoryName, jyuhbanCode);
        TrackingHelper.track(activity.getApplication(), feed);
    }

}
