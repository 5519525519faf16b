/*
 * Shows a swipeable full-screen gallery of the photos held in a ClientPhotoDetailTranDto, with a
 * row of dot indicators below it. onCreate takes the DTO from saved state or else from the intent,
 * and finishes at once if it holds no photos. Otherwise it builds the initial indicator row and
 * hands the list to CommonPhotoPagerAdapter. Each page selection writes the index back into the
 * DTO and rebuilds the indicator row with the chosen dot focused, and tapping a photo shows or
 * hides the row with animations. The DTO, including its current index, is saved with the instance
 * state, so a recreated screen returns to the same page.
 */
package net.Zenrorex.activity.hall;

import androidx.core.content.IntentCompat;

import androidx.core.view.ViewCompat;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import java.util.List;

import app.action.ClickDispatcher;
import app.hall.ui.CommonPhotoPagerAdapter;
import app.util4.AppHelpers;
import insets.InsetsListener;
import net.Zenrorex.R;
import net.Zenrorex.activity.BaseActivity;
import net.Zenrorex.dto.hall.tran.ClientPhotoDetailTranDto;
import pager.PageChangeListener;
import app.util2.AppUtils;
import app.ui2.PhotoViewTapListener;

public class CommonPhotoViewerActivity extends BaseActivity implements PageChangeListener, PhotoViewTapListener {

	public ViewPager viewPager = null;
	public int photoCount = 0;
	public static final int START_INDEX = 0;
	/**
	 * Index of the previously selected page, or -1 until onPageSelected first runs.
	 */
	public int lastIndex = -1;
	public List photoDtoList;
	public ClientPhotoDetailTranDto photoDetail;
	public LinearLayout indicatorLayout;
	public View[] indicatorViews;

	public Animation openAnimation;
	public Animation closeAnimation;


	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.clientcommon_photo_detail);

		View rootLayout = findViewById(R.id.rootLayout);
		ViewCompat.setOnApplyWindowInsetsListener(rootLayout, new InsetsListener(27));

		// Saved state is checked before the intent extra because its currentIndex reflects the
		// page the user last swiped to.
		if (savedInstanceState != null) {
			photoDetail = (ClientPhotoDetailTranDto) AppHelpers.getParcelableCompat(savedInstanceState, "keyPhotoDetail", ClientPhotoDetailTranDto.class);
		}

		if (photoDetail == null) {
			photoDetail = (ClientPhotoDetailTranDto) IntentCompat.getParcelableExtra(getIntent(), "keyClientPhotoDetail", ClientPhotoDetailTranDto.class);
		}

		if (photoDetail == null || photoDetail.dtoList == null || photoDetail.dtoList.isEmpty()) {
			finish();
			return;
		}

		photoDtoList = photoDetail.dtoList;
		photoCount = photoDtoList.size();

		// An index past the end, such as 7 with 5 photos, falls back to the first photo.
		if (photoDetail.currentIndex >= photoCount)
			photoDetail.currentIndex = START_INDEX;

		openAnimation = AnimationUtils.loadAnimation(this, R.anim.hall_photodetail_photo_gallery_text_open);
		closeAnimation = AnimationUtils.loadAnimation(this, R.anim.hall_photodetail_photo_gallery_text_close);

		indicatorLayout = (LinearLayout)findViewById(R.id.hall_clientphotodetail_indicator_layout);

		if (indicatorLayout != null) {
			LayoutInflater inflater = (LayoutInflater)getSystemService(LAYOUT_INFLATER_SERVICE);

			if (inflater != null) {
				indicatorViews = new View[photoCount];

				// The initial row puts the focused dot first and plain dots after it.
				// onPageSelected replaces the whole row whenever a page is chosen.
				View view = View.inflate(this, R.layout.indicator_clientcommon_image_focus_item, null);
				indicatorLayout.addView(view);
				for(int index = 1; index < photoCount; index++) {
					view = View.inflate(this, R.layout.indicator_clientcommon_image_item_layout, null);
					indicatorViews[index] = view.findViewById(R.id.image_indicator);
					indicatorLayout.addView(view);
				}
			}
		}

		clicks.ClickUtils.setClickListenerSafe(findViewById(R.id.hall_clientphotodetail_close_layout), new ClickDispatcher(16, this));

		viewPager = ((ViewPager)findViewById(R.id.hall_clientphotodetail_viewpager));
		viewPager.setAdapter(new CommonPhotoPagerAdapter(this.getSupportFragmentManager(), photoDtoList, photoCount, this));
		viewPager.addOnPageChangeListener(this);
		viewPager.setCurrentItem(photoDetail.currentIndex);

		// ViewPager dispatches onPageSelected only when the item changes, so staying on page 0 of
		// a fresh pager fires nothing. The direct call still records the index and draws the
		// indicator row.
		if (photoDetail.currentIndex == START_INDEX) {
			onPageSelected(photoDetail.currentIndex);
		}
	}

	@Override
	public final void onDestroy() {
		if (viewPager != null) {
			// Clearing the adapter detaches the pager from the photo list before the activity is
			// destroyed.
			viewPager.setAdapter(null);
			viewPager = null;

		}
		super.onDestroy();
	}

	@Override
	public final void onPageScrollStateChanged(int state) {
	}

	@Override
	public final void onPageScrolled(int pos, float posOffset, int posOffsetPx) {
	}

	@Override
	public final void onPageSelected(int pos) {
		// Written back into the DTO so that onSaveInstanceState keeps the current page.
		photoDetail.currentIndex = pos;

		if (photoDtoList != null) {
			LayoutInflater inflater = (LayoutInflater)getSystemService(LAYOUT_INFLATER_SERVICE);
			if (indicatorViews != null && pos < indicatorViews.length) {
				// The row is rebuilt from scratch, with the focus layout at pos and the plain
				// layout elsewhere. For example, pos 2 of 4 gives plain, plain, focus, plain.
				indicatorLayout.removeAllViews();

				if (inflater != null) {
					for(int index = 0; index < photoCount; index++) {
						if (index != pos) {
							indicatorViews[index] = View.inflate(this, R.layout.indicator_clientcommon_image_item_layout, null);
							indicatorLayout.addView(indicatorViews[index]);
						} else {
							indicatorViews[pos] = View.inflate(this, R.layout.indicator_clientcommon_image_focus_item, null);
							indicatorLayout.addView(indicatorViews[pos]);
						}
					}
				}
				indicatorLayout.setGravity(Gravity.CENTER);

				if (lastIndex >= 0 && lastIndex != pos) {
					indicatorViews[lastIndex].setEnabled(false);
				}

				lastIndex = pos;
			}
		}
	}

	@Override
	public final void onPhotoTap() {
		if (indicatorLayout != null) {
			// The close animation starts before the view is hidden, and the open animation starts
			// after it is shown, so the view is on screen while either animation plays.
			if (indicatorLayout.getVisibility() == View.VISIBLE) {
				indicatorLayout.startAnimation(closeAnimation);
				indicatorLayout.setVisibility(View.GONE);
			} else {
				indicatorLayout.setVisibility(View.VISIBLE);
				indicatorLayout.startAnimation(openAnimation);
			}
		}
	}

	@Override
	public final void onSaveInstanceState(Bundle outState) {
		outState.putParcelable("keyPhotoDetail", photoDetail);
		super.onSaveInstanceState(outState);
	}
}
