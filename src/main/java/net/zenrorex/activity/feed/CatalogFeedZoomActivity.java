/*
 * Shows one catalog image enlarged, with its client name, a button that opens the full catalog in
 * a web view, and a clip toggle. The CatalogFeed comes from the launching intent and is used by
 * every handler. onResume reads the saved clip state into `clipped` and the icon's selected state.
 * A tap on the icon hands the opposite action to ClipController and shows a spinner in place of
 * the icon. The controller's result comes back through onSuccess or onError, which restore the
 * icon and its listener.
 */
package net.Zenrorex.activity.feed;

import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import app.task.ActivityTransitions;

import app.clip.CatalogClipListener;

import app.display.ClipController;

import app.imageconfig.EmptyList;
import app.imageconfig.ListUtils;

import insets.InsetsListener;

import gyoshu.GyoshuType;

import app.media.ImageLoadOptions;
import app.media.ImageSize;
import app.media.ImageSizeSpec;

import app.helpers.WindowInsetsHelper;

import compat.ColorResources;

import java.util.List;

import app.launch2.WebViewLauncher;

import app.common.MiscUtils;

import net.Zenrorex.R;
import net.Zenrorex.activity.BaseActivity;
import net.Zenrorex.dto.clip.CatalogClipperDto;
import net.Zenrorex.dto.ws.feed.CatalogFeed;
import net.Zenrorex.sc.TrackingHelper;
import net.Zenrorex.sc.dto.def.feed.CatalogExpansionFeed;

import app.param.base.PackLink;

import analytics.page.ClipButtonTapLink;

import app.util2.AppUtils;

public class CatalogFeedZoomActivity extends BaseActivity implements View.OnClickListener, CatalogClipListener {
    public CatalogFeed feed;
    public ImageView clipImage;
    public ProgressBar clipProgress;
    /**
     * Mirrors the stored clip state. It is refreshed in onResume, after a successful clip call and
     * after error 101.
     */
    public boolean clipped = false;

    @Override
    public final void onCreate( Bundle savedInstanceState ) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.feed_catalog_zoom);

        View rootView = (View) findViewById(R.id.rootLayout);
        WindowInsetsHelper.setOnApplyWindowInsetsListener(rootView, new InsetsListener(6));

        // The intent must carry a CatalogFeed under keyCatalogFeed, because feed is dereferenced a
        // few lines below and in every later callback.
        feed = (CatalogFeed) ColorResources.getParcelableExtra(getIntent(), "keyCatalogFeed", CatalogFeed.class);

        clipImage = (ImageView) findViewById(R.id.feed_catalog_zoom_clip_imageview);
        clipProgress = (ProgressBar) findViewById(R.id.feed_catalog_zoom_clip_progress);

        ImageView image = (ImageView) findViewById(R.id.feed_catalog_zoom_img_imageview);
        TextView clientName = (TextView) findViewById(R.id.feed_catalog_zoom_clientname_textview);
        Button moreButton = (Button) findViewById(R.id.feed_catalog_zoom_more_button);

        // The same color resource is passed for all three color arguments of ImageLoadOptions.
        Integer baseColor = R.color.base_bg;
        GyoshuType gyoshuType = GyoshuType.findByCode(feed.gyoshuCd);
        // ウェディング・リゾート以外は業種ごとの画像サイズを使う
        List sizes = gyoshuType != GyoshuType.WEDDING && gyoshuType != GyoshuType.RESORT
                ? ListUtils.listOf(new ImageSizeSpec[]{ActivityTransitions.imageSizeFor(gyoshuType)})
                : ListUtils.listOf(new ImageSizeSpec[]{ImageSize.SIZE_544_544, ImageSize.SIZE_218_218});
        // For WEDDING or RESORT the loader receives two sizes, 544x544 and then 218x218; every
        // other type gets the single size from ActivityTransitions.imageSizeFor.
        MiscUtils.loadImage(feed.imageUrl, image, new ImageLoadOptions(baseColor, baseColor, baseColor, sizes, false, EmptyList.INSTANCE, null, null, null));
        clientName.setText(feed.clientNm);

        moreButton.setOnClickListener(this);
        clipImage.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch(view.getId()) {
            case R.id.feed_catalog_zoom_more_button:
                PackLink params = new PackLink();
                // prop63 is stored through setGetParam before the web view opens.
                params.prop63 = "expanded_catalog";
                TrackingHelper.setGetParam(this.getApplication(), params);

                WebViewLauncher wBuilder = new WebViewLauncher(this,  ActivityTransitions.catalogUrl(feed.gyoshuCd, feed.clientCd, feed.productCd));
                wBuilder.build().launch();
            break;

            case R.id.feed_catalog_zoom_clip_imageview:
                // The last argument is the state being requested, true when the catalog is about
                // to be clipped.
                TrackingHelper.track(this.getApplication(), new ClipButtonTapLink(feed.gyoshuCd, feed.clientCd, feed.productCd, "カタログ拡大", !this.clipped));

                CatalogClipperDto catalog = new CatalogClipperDto();
                catalog.clientCd = feed.clientCd;
                catalog.gyoshuCd = feed.gyoshuCd;
                catalog.imgPath = feed.imageUrl;
                catalog.productCd = feed.productCd;

                // An already clipped catalog sends 2 and an unclipped one sends 1; onSuccess
                // treats a returned status of 1 as clipped.
                int clipAction = clipped ? 2 : 1;

                // The icon is hidden and loses its listener while the request runs, so it cannot
                // start a second clip call. Both onSuccess and onError restore it.
                clipProgress.setVisibility(View.VISIBLE);
                clipImage.setVisibility(View.GONE);
                clipImage.setOnClickListener(null);

                new ClipController(this, this, catalog, clipAction).runClipAction();
                break;
            default:
        }
    }

    /**
     * クリップ済みか判定する
     */
    @Override
    public final void onResume() {
        // Runs on every return to the screen, so the view is tracked each time and a clip changed
        // on another screen is shown here.
        TrackingHelper.track(this.getApplication(), new CatalogExpansionFeed(this.feed));

        clipped = AppUtils.isClipCatalogSaved(this, feed.clientCd, feed.productCd);
        clipImage.setSelected(clipped);
        super.onResume();
    }

    @Override
    public final void onError(String clientCd, String productCd, int errorCode, int clipStatus) {
        clipProgress.setVisibility(View.GONE);
        clipImage.setVisibility(View.VISIBLE);
        clipImage.setOnClickListener(this);
        // Only error 101 re-reads the saved state; other errors leave `clipped` unchanged. An
        // error toast is shown for every code, 101 included.
        if (101 == errorCode) {
            //クリップ済判定
            clipped = AppUtils.isClipCatalogSaved(this, feed.clientCd, feed.productCd);
            clipImage.setSelected(clipped);
        }

        AppUtils.showErrorToast(this, errorCode);
    }

    /**
     * Intentionally empty; the spinner set in onClick already covers the loading phase.
     */
    @Override
    public final void onLoad(String clientCd, String productCd, int clipStatus) {}

    @Override
    public final void onSuccess(String clientCd, String productCd, int clipStatus) {
        // A clipStatus of 1 means clipped and any other value means not clipped. The zoom-out
        // animation runs only on the change to clipped.
        clipped = (1 == clipStatus) ? true : false;
        clipImage.setSelected(clipped);
        clipProgress.setVisibility(View.GONE);
        clipImage.setVisibility(View.VISIBLE);
        clipImage.setOnClickListener(this);

        //クリップ時のアニメーション
        if (clipped) {
            Animation anim = AnimationUtils.loadAnimation(this, R.anim.clip_zoom_out);
            clipImage.startAnimation(anim);
        }
    }
}
