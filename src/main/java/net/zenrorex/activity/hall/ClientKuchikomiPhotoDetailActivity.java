/*
 * Shows a full-screen, swipeable gallery of review photos passed in the starting Intent, with one
 * ClientKuchikomiPhotoDetailFragment page per photo and a caption panel that onPageSelected
 * refills from the selected photo. onCreate reads the photo list, the start index and the review
 * kind code, builds the pages, and wires up the pager, the swipe layout and the info-panel
 * animations. Tapping a photo toggles the info and detail panels with a shared pair of animations,
 * and the end callback of the hide animation removes them. hideDetailView posts a value to the
 * shared state holder and plays a slide-down exit on the swipe root. Tracking events use the hanCd
 * of the client read from the Intent.
 */
package net.Zenrorex.activity.hall;

import android.text.Spanned;
import androidx.core.content.IntentCompat;

import androidx.core.view.ViewCompat;

import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.TextAppearanceSpan;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.List;

import app.action.ActivityActionTask;
import app.action.ClickDispatcher;
import app.hall.ui.FairPagerAdapter;
import app.core2.ActivityCallbackRef;
import config.ApiConfig;

import net.Zenrorex.dto.hall.ClientKuchikomiPhotoDto;
import net.Zenrorex.fragment.hall.ClientKuchikomiPhotoDetailFragment;
import net.Zenrorex.sc.TrackingHelper;
import net.Zenrorex.sc.dto.def.hall.RecommendedReviewDetailPage;
import net.Zenrorex.sc.dto.def.hall.ReviewFortDetailTrack;
import net.Zenrorex.ui.SwipeLayout;
import pager.PageChangeListener;
import app.util2.AppUtils;
import app.ui2.PhotoViewTapListener;
import widget.SwipeMode;
public class ClientKuchikomiPhotoDetailActivity extends HallDetailBaseActivity implements PageChangeListener, PhotoViewTapListener, Animation.AnimationListener {

	/**
	 * Caption panel and detail panel; onPhotoTap treats them as one unit, showing or hiding both
	 * together.
	 */
	public View infoLayout;
	public View detailLayout;
	public ViewPager viewPager = null;
	public String kuchikomiKindCode;
	/**
	 * Total number of photos, used as the denominator of the page indicator.
	 */
	public int photoCount = 0;
	/**
	 * Index of the selected page; it starts as the Intent's KeyPhotoIndex (0 if absent) and is
	 * overwritten on each page selection.
	 */
	public int currentIndex;
	/**
	 * Set on the first page selection and never cleared in this class.
	 */
	public boolean isInfoShown;
	public ArrayList<ClientKuchikomiPhotoDto> photoList;

	public TextView categoryNameText;
	public TextView explainText;
	public TextView nicknameDateText;
	public LinearLayout eventDateLayout;
	public TextView eventDateTitleText;
	public TextView eventDateText;
	public TextView yoteiDateTitleText;
	public TextView yoteiDateText;
	public TextView indicatorText;

	/**
	 * Shared value taken from the ApiConfig singleton; hideDetailView posts "photoLoadingComplete"
	 * to it.
	 */
	public androidx.lifecycle.MutableLiveData<Object> stateHolder;
	/**
	 * Each animation is started on both panels at once, and this activity listens to both, so
	 * onAnimationEnd tells a hide from a show by identity.
	 */
	public Animation showAnimation;
	public Animation hideAnimation;

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getOnBackPressedDispatcher().addCallback(this, new ActivityActionTask(6, this));

		setContentView(net.Zenrorex.R.layout.hall_client_kuchikomi_photo_detail);

		// apply window insets handling to the swipe layout
		View swipeRoot = findViewById(net.Zenrorex.R.id.hall_client_kuchikomi_photo_detail_swipe_layout);
		ActivityCallbackRef insetsCallback = new ActivityCallbackRef(23);
		ViewCompat.setOnApplyWindowInsetsListener(swipeRoot, insetsCallback);

		final Intent intent = getIntent();

		if (intent != null) {
			// A missing extra leaves photoList null; it is replaced with an empty list further
			// down, before the pages are built.
			photoList = IntentCompat.getParcelableArrayListExtra(intent, "keyClientKuchikomiPhotoList", ClientKuchikomiPhotoDto.class);
			currentIndex = intent.getIntExtra("KeyPhotoIndex", 0);

			// May be null when the extra is missing; onPageSelected calls equals on the literal
			// codes, so a null code simply matches none of them.
			kuchikomiKindCode = intent.getStringExtra("KeyKuchikomiKindCode");
		}
		// photoCount stays 0 when the list is null or empty. It is read by the page indicator
		// and by the manual first-page call below.
		if (!AppUtils.isCollectionEmpty(photoList)) {
			photoCount = photoList.size();
		}
		stateHolder = ApiConfig.getInstance().value;

		showAnimation = AnimationUtils.loadAnimation(this, net.Zenrorex.R.anim.hall_photodetail_photo_gallery_detail_info_open);
		hideAnimation = AnimationUtils.loadAnimation(this, net.Zenrorex.R.anim.hall_photodetail_photo_gallery_detail_info_close);
		showAnimation.setAnimationListener(this);
		hideAnimation.setAnimationListener(this);

		infoLayout = findViewById(net.Zenrorex.R.id.hall_client_kuchikomi_photo_detail_info_layout);

		categoryNameText = (TextView) findViewById(net.Zenrorex.R.id.hall_client_kuchikomi_photo_detail_category_name);
		explainText = (TextView) findViewById(net.Zenrorex.R.id.hall_client_kuchikomi_photo_detail_explain);
		detailLayout = findViewById(net.Zenrorex.R.id.hall_client_kuchikomi_photo_detail_layout);
		nicknameDateText = (TextView) findViewById(net.Zenrorex.R.id.hall_client_kuchikomi_photo_detail_nickname_datepost_textview);
		eventDateLayout = (LinearLayout) findViewById(net.Zenrorex.R.id.hall_client_kuchikomi_photo_detail_event_date_layout);
		eventDateTitleText = (TextView) findViewById(net.Zenrorex.R.id.hall_client_kuchikomi_photo_detail_event_date_title_textview);
		eventDateText = (TextView) findViewById(net.Zenrorex.R.id.hall_client_kuchikomi_photo_detail_event_date_textview);
		yoteiDateTitleText = (TextView) findViewById(net.Zenrorex.R.id.hall_client_kuchikomi_photo_detail_yotei_date_title_textview);
		yoteiDateText = (TextView) findViewById(net.Zenrorex.R.id.hall_client_kuchikomi_photo_detail_yotei_date_textview);
		indicatorText = (TextView) findViewById(net.Zenrorex.R.id.hall_client_kuchikomi_photo_detail_indicator);
		findViewById(net.Zenrorex.R.id.hall_client_kuchikomi_photo_detail_close_layout).setOnClickListener(new ClickDispatcher(13, this));

		// Guarantees a non-null list, so the fragment loop runs zero times instead of failing and
		// onPageSelected always has a list to read.
		if (photoList == null) {
			photoList = new ArrayList<>();
		}
		final ArrayList<Fragment> fragments = new ArrayList<>();

		Fragment fragment = null;
		android.os.Bundle args = null;

		// One page fragment per photo, in list order, so pager position i maps to photoList index
		// i.
		for (ClientKuchikomiPhotoDto photoDto : photoList) {
			fragment = new ClientKuchikomiPhotoDetailFragment();
			args = new android.os.Bundle();
			args.putParcelable("photo_list_photo_detail", photoDto);
			fragment.setArguments(args);
			fragments.add(fragment);
		}

		viewPager = (ViewPager) findViewById(net.Zenrorex.R.id.hall_client_kuchikomi_photo_detail_viewpager);

		FairPagerAdapter adapter = new FairPagerAdapter(getSupportFragmentManager(), 1, 1);
		adapter.fragments = fragments;
		viewPager.setAdapter(adapter);

		// The listener is added before setCurrentItem so that moving to a nonzero start page
		// reaches onPageSelected and fills the caption.
		viewPager.addOnPageChangeListener(this);
		viewPager.setCurrentItem(currentIndex);

		// ViewPager raises no selection event when asked for the page it already shows, which is 0
		// right after setAdapter, so the first page is filled in here by hand. The photoCount > 0
		// check keeps this from reading index 0 of an empty list.
		if (currentIndex == 0 && photoCount > 0) {
			this.onPageSelected(currentIndex);
		}
		// clientDto has to be set here because onResume and reloadContent read its hanCd.
		clientDto = this.readClientFromIntent();
		// Transparent window background at start; hideDetailView swaps it for the black_alpha_50
		// colour before the exit animation.
		getWindow().setBackgroundDrawable(getDrawable(net.Zenrorex.R.color.transparent));
		SwipeLayout swipeLayout = (SwipeLayout) findViewById(net.Zenrorex.R.id.hall_client_kuchikomi_photo_detail_swipe_layout);
		swipeLayout.setShowMode(SwipeMode.LAYDOWN);
		swipeLayout.setBottomLayout(swipeLayout.findViewById(net.Zenrorex.R.id.hall_client_kuchikomi_photo_detail_bottom_layout));

		// Only a top swipe is enabled, and the HallDetailTarget listener added below receives the
		// swipe events.
		swipeLayout.setRightSwipeEnabled(false);
		swipeLayout.setTopSwipeEnabled(true);

		HallDetailTarget swipeListener = new HallDetailTarget(this, 0);
		swipeLayout.swipeListeners.add(swipeListener);

	}

	@Override
	public final void onResume() {
		super.onResume();
		// Passing 0, 0 turns off the window transition animation, here and again in onPause.
		this.overridePendingTransition(0, 0);
		// Sends a review-detail tracking event with the client's hanCd each time the screen
		// returns to the foreground.
		TrackingHelper.track(this.getApplication(), new ReviewFortDetailTrack(this.clientDto.hanCd));
	}

	@Override
	public final void onPause() {
		super.onPause();
		this.overridePendingTransition(0, 0);
	}

	@Override
	public final void onDestroy() {
		// The pager is detached from its adapter and released before the base class's own destroy
		// step runs.
		if (viewPager != null) {
			viewPager.setAdapter(null);
			viewPager = null;
		}
		super.onDestroy();
	}

	@Override
	public final void onPageSelected(int position) {
		currentIndex = position;
		if (this.photoList != null) {
			// position comes from the pager, whose page count equals photoList.size(), so get()
			// stays in range.
			ClientKuchikomiPhotoDto currentPhoto = photoList.get(position);
			categoryNameText.setText(currentPhoto.kuchikomiPhotoCategoryNm);

			// An empty or null explanation hides the text view rather than showing a blank line.
			if (TextUtils.isEmpty(currentPhoto.kuchikomiPhotoExplain)) {
				explainText.setVisibility(View.GONE);
			} else {
				explainText.setVisibility(View.VISIBLE);
				explainText.setText(currentPhoto.kuchikomiPhotoExplain);
			}

			final StringBuilder sb = new StringBuilder();
			sb.append(currentPhoto.nickname);
			// The nickname alone is shown first; when a post date exists, the text is replaced
			// below by the nickname, a space and the styled date.
			nicknameDateText.setText(sb);

			if (!TextUtils.isEmpty(currentPhoto.createDate)) {
				sb.append(" ");
				sb.append(currentPhoto.createDate);

				final SpannableString sp = new SpannableString(sb);
				// The style covers only the date, skipping the nickname and the space. With a
				// 3-character nickname and a 10-character date, the span runs from 4 to 14.
				sp.setSpan(new TextAppearanceSpan(this, net.Zenrorex.R.style.style_post_date), currentPhoto.nickname.length() + 1, sb.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
				nicknameDateText.setText(sp);
			}

			String eventDate = currentPhoto.eventDate;
			TextView eventDateTitle = this.eventDateTitleText;
			TextView eventDateTxt = this.eventDateText;
			String yoteiDate = currentPhoto.yoteiDate;

			// Title and value are shown or hidden as a pair, depending only on whether eventDate
			// has text.
			if (TextUtils.isEmpty(eventDate)) {
				eventDateTitle.setVisibility(View.GONE);
				eventDateTxt.setVisibility(View.GONE);
			} else {
				eventDateTitle.setVisibility(View.VISIBLE);
				eventDateTxt.setVisibility(View.VISIBLE);

				// The title text is set only for the four known kind codes; any other code keeps
				// whatever text the view already holds, such as the previous page's title.
				if ("01".equals(kuchikomiKindCode)) {
					eventDateTitle.setText(this.getApplicationContext()
					                           .getString(net.Zenrorex.R.string.hall_client_kuchikomi_wedding_date_title));
				} else if ("02".equals(kuchikomiKindCode)) {
					eventDateTitle.setText(this.getApplicationContext()
					                           .getString(net.Zenrorex.R.string.hall_client_kuchikomi_contract_date_title));
				} else if ("03".equals(kuchikomiKindCode)) {
					eventDateTitle.setText(this.getApplicationContext()
					                           .getString(net.Zenrorex.R.string.hall_client_kuchikomi_visit_date_title));
				} else if ("04".equals(kuchikomiKindCode)) {
					eventDateTitle.setText(this.getApplicationContext()
					                           .getString(net.Zenrorex.R.string.hall_client_kuchikomi_guest_date_title));
				}

				eventDateTxt.setText(eventDate);
			}

			// The scheduled-date title view is only shown or hidden here; its text is never
			// changed.
			if (TextUtils.isEmpty(yoteiDate)) {
				yoteiDateTitleText.setVisibility(View.GONE);
				yoteiDateText.setVisibility(View.GONE);
			} else {
				yoteiDateTitleText.setVisibility(View.VISIBLE);
				yoteiDateText.setVisibility(View.VISIBLE);
				yoteiDateText.setText(yoteiDate);
			}

			// The enclosing row disappears only when both dates are empty; with either one present
			// it stays visible.
			if (TextUtils.isEmpty(eventDate) && TextUtils.isEmpty(yoteiDate)) {
				eventDateLayout.setVisibility(View.GONE);
			} else {
				eventDateLayout.setVisibility(View.VISIBLE);
			}

			// Positions are 0-based, so the third of five photos passes "3" and "5" into the
			// string resource.
			indicatorText.setText(getString(net.Zenrorex.R.string.hall_client_photo_detail_current_image, String.valueOf(currentIndex + 1), String.valueOf(photoCount)));

			if (!isInfoShown) isInfoShown = true;

		}
	}

	/**
	 * Clip state changes have no effect on this screen.
	 */
	@Override
	public final void updateClipState(HallClipAction clipAction) {

	}

	@Override
	public final void reloadContent() {
		// Unlike onResume, this sends the recommended-review detail page event for the same hanCd.
		TrackingHelper.track(this.getApplication(), new RecommendedReviewDetailPage(this.clientDto.hanCd));
	}

	/**
	 * Only completed selections update the screen, so scroll progress is ignored.
	 */
	@Override
	public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

	}

	@Override
	public final void onPageScrollStateChanged(int state) {

	}

	@Override
	public final void onPhotoTap() {
		// Both panels must exist; otherwise a tap does nothing.
		if (null != infoLayout && null != detailLayout) {
			// When both panels are visible, the tap hides them: they stay visible while the hide
			// animation plays and become GONE in onAnimationEnd. Any other combination shows them,
			// and they are made visible first so the show animation can be seen.
			if (infoLayout.getVisibility() == View.VISIBLE && (detailLayout.getVisibility() == View.VISIBLE)) {
				infoLayout.startAnimation(hideAnimation);
				detailLayout.startAnimation(hideAnimation);
			} else {
				infoLayout.setVisibility(View.VISIBLE);
				detailLayout.setVisibility(View.VISIBLE);
				infoLayout.startAnimation(showAnimation);
				detailLayout.startAnimation(showAnimation);
			}
		}
	}

	@Override
	public final void onAnimationEnd(Animation animation) {
		// Only the hide animation changes visibility when it ends; the show animation leaves the
		// panels visible.
		if (animation.equals(hideAnimation)) {
			infoLayout.setVisibility(View.GONE);
			detailLayout.setVisibility(View.GONE);
		}
	}

	@Override
	public final void onAnimationRepeat(Animation animation) {

	}

	@Override
	public final void onAnimationStart(Animation animation) {

	}

	@Override
	public final void onPointerCaptureChanged(boolean hasCapture) {

	}

	public final void hideDetailView() {
		// Posts "photoLoadingComplete" to observers of the shared state holder before the exit
		// animation starts; setValue must run on the main thread.
		stateHolder.setValue("photoLoadingComplete");

		getWindow().setBackgroundDrawable(getDrawable(net.Zenrorex.R.color.black_alpha_50));

		View layout = findViewById(net.Zenrorex.R.id.hall_client_kuchikomi_photo_detail_swipe_layout);
		Animation animation = AnimationUtils.loadAnimation(this, net.Zenrorex.R.anim.slide_down_exit);
		layout.startAnimation(animation);
		// What happens when the slide-down ends is handled by HallDetailAnimationListener with
		// code 1.
		animation.setAnimationListener(new HallDetailAnimationListener(this, 1));
	}

}
