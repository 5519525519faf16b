/*
 * Shows the dress or ring catalog top screen according to the "gyoshuCd" intent extra, falling
 * back to the dress catalog when the code is missing or unknown. onCreate picks the layout, title
 * and category buttons, and onResume reports a page view for the same type. The chosen type is
 * kept in catalogType, which both requestCatalog and tracking read afterwards.
 */
package net.Zenrorex.activity.catalog;

import android.os.Bundle;


import gyoshu.GyoshuType;

import app.launch2.CatalogHomeLauncher;

import app.catalog.listener.CatalogCategoryClickListener;

import net.Zenrorex.R;
import net.Zenrorex.activity.BaseActivity;
import net.Zenrorex.sc.TrackingHelper;

import app.support2.AppUtils;

import app.catalog.CatalogDressTopPage;
import app.catalog.CatalogRingTopPage;

/**
 * DRESS / RING カタログTOPページ用Activity.
 */
public class CatalogActivity extends BaseActivity {
    /** The category list position selected when the screen opens. */
	public static final int DEFAULT_INDEX = 0;
	/** カタログタイプ. */
	public GyoshuType catalogType = GyoshuType.DRESS;

    /**
     * カタログリクエストを行います.
     */
    public final void requestCatalog(final String selectedGyoshuCode) {
        // Uses the catalogType set in onCreate, so a call made before onCreate runs sends the
        // DRESS default.
        new CatalogHomeLauncher(this, catalogType, selectedGyoshuCode).createRequest().execute();
    }

	@Override
	public final void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// 表示可能なカテゴリに対するインテントか確認する
		final GyoshuType tagetGyoshu =
			GyoshuType.findByCode(getIntent().getStringExtra("gyoshuCd"));
		// findByCode returning null, for an absent or unrecognised extra, leaves the screen on the
		// dress catalog.
		catalogType = tagetGyoshu != null ? tagetGyoshu : GyoshuType.DRESS;

		// 業種に合わせtype毎に表示するカタログを分ける
		if (catalogType == GyoshuType.RING) {
			// jewelryカタログ表示対応
			createBaseView(R.layout.catalog_top_ring);
			setTitle(getString(R.string.catalog_jewelry) + getString(R.string.catalog_catalog));
        	// The ring screen passes category indices 0 and 1, and the dress screen passes 2 to 4,
        	// so each button gets a distinct index across both layouts.
        	AppUtils.setClickListenerSafe(findViewById(R.id.catalog_engage_ring),
				new CatalogCategoryClickListener(this, 0));
        	AppUtils.setClickListenerSafe(findViewById(R.id.catalog_marriage_ring),
				new CatalogCategoryClickListener(this, 1));
			// Returning here keeps the dress layout and its listeners from being applied on top of
			// the ring screen.
			return;
		}
		// dressカタログ表示対応
		createBaseView(R.layout.catalog_top_dress);
		setTitle(getString(R.string.catalog_dress) + getString(R.string.catalog_catalog));

        AppUtils.setClickListenerSafe(findViewById(R.id.catalog_dress),
			new CatalogCategoryClickListener(this, 2));
        AppUtils.setClickListenerSafe(findViewById(R.id.catalog_color_dress),
			new CatalogCategoryClickListener(this, 3));
        AppUtils.setClickListenerSafe(findViewById(R.id.catalog_kimono),
			new CatalogCategoryClickListener(this, 4));
	}

	@Override
	public final void onResume() {
		// Runs on every return to the screen, so a page view is recorded each time the screen
		// comes back to the foreground, not only on first creation.
		super.onResume();
		// トラッキング
		if (catalogType == GyoshuType.RING) {
			// ring
			TrackingHelper.track(getApplication(), new CatalogRingTopPage());
		} else if (catalogType == GyoshuType.DRESS) {
			// dress
			TrackingHelper.track(getApplication(), new CatalogDressTopPage());
		}
	}
}
