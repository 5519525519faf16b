/*
 * Shows one guide article image with optional route buttons that lead on to a category or a
 * search. onCreate reads the image URL, category code, origin flag and phase article from the
 * intent extras. When no article was passed, it builds one from the matching category row in the
 * content provider. It then decides which route buttons to show, styles them for one or two, and
 * starts a background task to load the image while the loading animation shows. showLoadError
 * disposes the pending imageRequest and shows the reload cell, whose button calls reloadContent to
 * start a new loadArticleImage.
 */
package net.Zenrorex.activity.guide;

import android.content.ContentResolver;
import android.database.Cursor;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;

import app.util2.AppUtils;
import app.util2.CallbackBackgroundTask;
import app.util2.CommonUtil;

import coil3.request.Disposable;

import app.guide3.GuideCategoryApi;

import app.common.MiscUtils;

import core.wrapper.DelegatingHolder;

import guide.GuideArticleClickListener;
import guide.BitmapCallback;
import app.action.ActionRouter;

import net.Zenrorex.R;
import net.Zenrorex.ds.provider.ZexyContentProvider;
import net.Zenrorex.dto.guide.GuideCategoryDto;
import net.Zenrorex.dto.guide.GuidePhaseBasicArticleDto;
import net.Zenrorex.sc.TrackingHelper;
import net.Zenrorex.sc.dto.def.guide.GuideCategoryBasicArticle;

import app.imageconfig.EmptyList;

import app.imageconfig.ImageDisplayOptions;

import app.util4.AppHelpers;

import clicks.ClickUtils;

public class GuideBasicArticleActivity extends GuideBaseActivity implements View.OnClickListener {

    /** 基本記事画像URL */
    public String imageUrl;
    /** カテゴリコード */
    public String categoryCode;
    /** ガイドトップからの遷移フラグ */
    public boolean isFromGuideTop;
    /** フェーズ基本記事データ */
    public GuidePhaseBasicArticleDto phaseArticle;

    /**
     * Handle returned by loadArticleImage; showLoadError disposes it when an error is shown, and
     * each reload replaces it.
     */
    public Disposable imageRequest;

    // ui elements
    public LinearLayout imageContainer;

    public LinearLayout routeBottomArea;
    public CardView categoryButton;
    public CardView searchButton;

    public static final int DEFAULT_VALUE = 0;
    /** The article page shown first. */
    public static final int INITIAL_INDEX = 0;

    /**
     * Starts an asynchronous load of the current imageUrl field and keeps the returned handle.
     * Both callback objects passed in hold this activity.
     */
    public final void loadArticleImage() {
        String imageUrl = this.imageUrl;
        imageRequest = MiscUtils.loadImage(this, imageUrl, new ImageDisplayOptions(
                EmptyList.INSTANCE,
                null,
                true,
                null,
                false,
                new BitmapCallback(0, this),
                new ActionRouter(21, this)));
    }

    @Override
    public void onClick(View v) {
        // A click acts only when AppUtils.acquireThrottleA returns true; otherwise it is dropped
        // with no feedback.
        if (AppUtils.acquireThrottleA()) {
            switch (v.getId()) {
                case R.id.basic_article_close_button:
                    this.finish();
                    break;
                case R.id.guide_login_appeal_reload_btn:
                    reloadContent();
                    break;
            }
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // extras
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            // A missing URL gives null. Unless the phase article supplies an image below, onCreate
            // then skips the load and shows the error cell.
            imageUrl = extras.getString("keyGuideBasicArticleImageUrl", null);
            categoryCode = extras.getString("keyGuideCategoryCode");
            isFromGuideTop = extras.getBoolean("keyIsFromGuideTop", false);
            // May stay null; the branch below then builds an article from the category table
            // instead.
            phaseArticle = (GuidePhaseBasicArticleDto) AppHelpers.getSerializableCompat(extras, "keyGuidePhaseBasicArticle", GuidePhaseBasicArticleDto.class);
        }
        // Must run before any findViewById below, since it inflates the article layout into the
        // guide container.
        setContentLayout(R.layout.guide_basic_article);

        this.baseLayout.setVisibilityFooter(View.GONE);

        imageContainer = (LinearLayout) findViewById(R.id.guide_basic_article_image_container);

        findViewById(R.id.toolbar).setVisibility(View.GONE);
        findViewById(R.id.basic_article_close_button).setOnClickListener(this);
        findViewById(R.id.guide_login_appeal_reload_btn).setOnClickListener(this);

        // ルート画面遷移エリア
        routeBottomArea = (LinearLayout) findViewById(R.id.guide_basic_article_route_bottom_area);
        categoryButton = (CardView) findViewById(R.id.guide_basic_article_route_category_button);
        searchButton = (CardView) findViewById(R.id.guide_basic_article_route_search_button);

        GuidePhaseBasicArticleDto currentArticle = phaseArticle;

        // Without a passed article, the fields the route buttons need are taken from the category
        // that matches categoryCode.
        if (currentArticle == null) {
            // 基本情報を検索
            ContentResolver resolver = getContentResolver();
            GuideCategoryDto category = new GuideCategoryDto();
            String code = categoryCode;
            // With a blank code no query runs, and the article is built from a newly created
            // GuideCategoryDto.
            if (!MiscUtils.isBlank(code)) {
                category = new GuideCategoryDto();
                Cursor cursor = null;
                try {
                    cursor = resolver.query(
                            ZexyContentProvider.guideCategoryUri,
                            GuideCategoryApi.guideCategoryColumns,
                            "category_cd=?",
                            new String[]{code},
                            null);
                    if (cursor != null) {
                        // If several rows match, the last one read wins. With no rows, the dto
                        // created above remains.
                        while (cursor.moveToNext()) {
                            category = GuideCategoryApi.readCategory(cursor);
                        }
                    }
                } finally {
                    // Closed in finally so the cursor is released even if reading a row throws.
                    if (cursor != null) {
                        cursor.close();
                    }
                }
            }
            // Only the phase code, category code and the two transition fields are copied;
            // articleImage is not taken from the category.
            GuidePhaseBasicArticleDto t = new GuidePhaseBasicArticleDto();
            phaseArticle = t;
            t.phaseCd = category.phaseCd;
            t.categoryCd = category.categoryCd;
            t.categoryTransitionKbn = category.categoryTransitionKbn;
            t.categoryTransitionButtonText = category.categoryTransitionButtonText;
        }

        // DB画像URLか司会記事画像URLかの判定
        if (!TextUtils.isEmpty(phaseArticle.articleImage)) {
            imageUrl = phaseArticle.articleImage;
        }

        // カテゴリボタン遷移判定
        if (isFromGuideTop && phaseArticle != null) {
            categoryButton.setVisibility(View.VISIBLE);
            ClickUtils.setClickListenerSafe(categoryButton, new GuideArticleClickListener(this, 0));
        } else {
            // カテゴリ一覧からの遷移の場合は非表示
            categoryButton.setVisibility(View.GONE);
        }

        // DBにデータを持っているか判定
        currentArticle = phaseArticle;

        // The search button needs a transition kind to appear; its title comes from the article's
        // button text.
        if (currentArticle == null || TextUtils.isEmpty(currentArticle.categoryTransitionKbn)) {
            // 非表示
            searchButton.setVisibility(View.GONE);
        } else {
            ((TextView) findViewById(R.id.guide_basic_article_route_search_button_title)).setText(phaseArticle.categoryTransitionButtonText);
            searchButton.setVisibility(View.VISIBLE);
            searchButton.setOnClickListener(new GuideArticleClickListener(this, 1));
        }

        // 遷移ボタンの表示判定
        if (categoryButton.getVisibility() == View.VISIBLE
                && searchButton.getVisibility() == View.VISIBLE) {
            // 両方表示の場合
            // スタイル変更
            int stretch14 = getResources().getDimensionPixelSize(R.dimen.stretch_14);
            int stretch20 = getResources().getDimensionPixelSize(R.dimen.stretch_20);
            routeBottomArea.setPadding(stretch14, stretch20, stretch14, stretch20);
            LinearLayout.LayoutParams categoryButtonParams = (LinearLayout.LayoutParams) categoryButton.getLayoutParams();
            categoryButtonParams.weight = 1;
            categoryButton.setRadius(CommonUtil.measureViewHeightByScreenWidth(this, categoryButton) / 2.0F);
            TextView categoryTitle = (TextView) findViewById(R.id.guide_basic_article_route_category_button_title);
            categoryTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.small2));
            LinearLayout.LayoutParams searchButtonParams = (LinearLayout.LayoutParams) searchButton.getLayoutParams();
            searchButtonParams.weight = 1;
            searchButton.setRadius(CommonUtil.measureViewHeightByScreenWidth(this, searchButton) / 2.0F);
            TextView searchTitle = (TextView) findViewById(R.id.guide_basic_article_route_search_button_title);
            searchTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.small2));

        } else {
            // 片方の場合
            // スタイル変更
            int stretch62 = getResources().getDimensionPixelSize(R.dimen.stretch_62);
            int stretch20 = getResources().getDimensionPixelSize(R.dimen.stretch_20);
            routeBottomArea.setPadding(stretch62, stretch20, stretch62, stretch20);

            if (categoryButton.getVisibility() == View.VISIBLE
                    && searchButton.getVisibility() != View.VISIBLE) {
                TextView categoryTitle = (TextView) findViewById(R.id.guide_basic_article_route_category_button_title);
                categoryTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.small));
                categoryTitle.setWidth(getResources().getDimensionPixelSize(R.dimen.stretch_216));
                categoryButton.setRadius(CommonUtil.measureViewHeightByScreenWidth(this, categoryButton) / 2.0F);
            } else {
                TextView searchTitle = (TextView) findViewById(R.id.guide_basic_article_route_search_button_title);
                searchTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.small));
                searchTitle.setWidth(getResources().getDimensionPixelSize(R.dimen.stretch_216));
                searchButton.setRadius(CommonUtil.measureViewHeightByScreenWidth(this, searchButton) / 2.0F);
            }
        }

        // 遷移ボタンエリア全体の表示判定
        if (categoryButton.getVisibility() == View.VISIBLE
                || searchButton.getVisibility() == View.VISIBLE) {
            routeBottomArea.setVisibility(View.VISIBLE);
        } else {
            routeBottomArea.setVisibility(View.GONE);
        }

        // 画像のローディング中表示と画像読み込み
        AsyncTask appealLoaderTask = new CallbackBackgroundTask(3, new DelegatingHolder(1, this));
        // A blank URL cannot load. The reload cell is shown but its retry button is hidden,
        // because a retry would use the same blank imageUrl.
        if (MiscUtils.isNotBlank(imageUrl)) {
            showImageLoading(true);
            appealLoaderTask.execute(new String[]{imageUrl});
        } else {
            showImageLoading(false);
            // 読み込みエラー画面表示
            findViewById(R.id.guide_login_appeal_reload_cell).setVisibility(View.VISIBLE);
            findViewById(R.id.guide_login_appeal_reload_btn).setVisibility(View.GONE);
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Sends a page-view event tagged with the category code on every resume, including returns
        // from other screens.
        TrackingHelper.track(getApplication(), new GuideCategoryBasicArticle(categoryCode));
    }

    @Override
    public final void reloadContent() {
        showImageLoading(true);
        showLoadError(false);
        loadArticleImage();
    }

    /**
     * While loading, the image container becomes INVISIBLE rather than GONE, so it keeps its space
     * in the layout.
     */
    public final void showImageLoading(boolean isShow) {
        findViewById(R.id.image_loading_animation_layout).setVisibility(isShow ? View.VISIBLE : View.GONE);
        findViewById(R.id.image_loading_animation).setVisibility(isShow ? View.VISIBLE : View.GONE);
        imageContainer.setVisibility(isShow ? View.INVISIBLE : View.VISIBLE);
    }

    /**
     * Disposing first cancels the pending image request before the error cell is shown. Hiding the
     * cell leaves imageRequest untouched.
     */
    public final void showLoadError(boolean isShow) {
        if (isShow) {
            Disposable request = imageRequest;
            if (request != null) {
                request.dispose();
            }
            findViewById(R.id.guide_login_appeal_reload_cell).setVisibility(View.VISIBLE);
            Toast.makeText(this, R.string.toast_network_error, Toast.LENGTH_SHORT).show();
        } else {
            findViewById(R.id.guide_login_appeal_reload_cell).setVisibility(View.GONE);
        }
    }
}
