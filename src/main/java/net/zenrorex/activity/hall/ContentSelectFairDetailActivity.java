/*
 * Lets the user pick which events of one fair to book, then opens the booking web page. The header
 * shows the fair date and name and, for tour-based fairs, up to five tour rows that act as radio
 * buttons. The list beneath holds event entries, which refreshEventList rebuilds from detailDto,
 * keeping only the selected tour's events when tourFlag is set. Tapping another tour clears every
 * event check, updates detailDto.tourNoSelected and rebuilds the list. The booking button is
 * enabled only while hasCheckedEvent finds a checked or single entry, and pressing it builds a URL
 * from the chosen events, launches it through FairClientLauncher and closes this screen.
 */
package net.Zenrorex.activity.hall;

import androidx.core.content.IntentCompat;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import io.repro.android.Repro;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

import app.action.ActivityActionTask;
import app.action.ClickDispatcher;
import app.hall.ui.ClientFairEventAdapter;
import app.util4.AppHelpers;
import dialog.CommonDialogBuilder;
import dialog.CommonDialogCallback;
import app.helpers.TaggedHandler;
import app.launch2.FairClientLauncher;
import net.Zenrorex.R;
import net.Zenrorex.activity.BaseActivity;
import net.Zenrorex.dto.hall.ClientDto;
import net.Zenrorex.dto.hall.ContentSelectFairDetailDto;
import net.Zenrorex.dto.hall.TourDto;
import net.Zenrorex.dto.hall.tran.ClientFairEventHoldTimeDto;
import net.Zenrorex.dto.web.ClientActionWebviewDto;
import net.Zenrorex.fragment.dialog.CommonDialogFragment;
import net.Zenrorex.preference.EncryptionHallPreference;
import net.Zenrorex.preference.HistoryListPreference;
import net.Zenrorex.preference.ItemEntry;
import net.Zenrorex.sc.TrackingHelper;
import net.Zenrorex.sc.dto.def.hall.BookingCloseDialogCancelDto;
import net.Zenrorex.sc.dto.def.hall.HallCloseButtonDialogDto;
import net.Zenrorex.sc.dto.def.hall.HallFairContentSelectDto;
import net.Zenrorex.sc.dto.def.hall.ReservationTimeChangeModalLink;
import net.Zenrorex.ui.header.CommonHeader;
import app.util3.AppUtils2;
import app.util2.CommonUtil;
import app.ui2.ZexyBaseView;
import app.ui2.TourItemView;

public class ContentSelectFairDetailActivity extends BaseActivity implements View.OnClickListener, CommonDialogCallback {
	public static final int DEFAULT_ID = 0;

	public ClientFairEventAdapter eventAdapter;
	/**
	 * The same list instance is handed to eventAdapter, so clearing and refilling it here changes
	 * what the adapter shows.
	 */
	public ArrayList<ClientFairEventHoldTimeDto> eventHoldTimeList;
	public ContentSelectFairDetailDto detailDto;
	/**
	 * Container of the tour rows; onClick walks its children to repaint the radio state.
	 */
	public ViewGroup tourSelectLayout;
	public int selectedColor;
	public int unselectedColor;
	public ClientDto client;
	public String productCd;
	public String prop26;

	public FrameLayout bookingButton;

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		getOnBackPressedDispatcher().addCallback(this, new ActivityActionTask(9, this));

		ZexyBaseView baseView = createBaseView(R.layout.hall_clientfairdetail_content_select);
		CommonHeader header = findViewById(R.id.common_header);
		header.setHeaderTitle(getString(R.string.label_hall_client_fairdetail_contentselect_title));
		header.setHeaderSecondLayer(true);
		header.setElevation(1);
		header.setHeaderHasOptionMenu(true);
		Toolbar toolbar = header.getToolbar();
		if (toolbar != null) {
			setSupportActionBar(toolbar);
		}

		baseView.setVisibilityFooter(View.GONE);

		ListView listViewEvent = findViewById(R.id.list_item_event_select);

		bookingButton = findViewById(R.id.btn_booking);
		// Stays disabled until refreshEventList finds a checked or single event entry.
		bookingButton.setEnabled(false);
		bookingButton.setOnClickListener(this);

		findViewById(R.id.booking_layout).setPadding(AppUtils2.dpToPx(this, 16), AppUtils2.dpToPx(this, 8), AppUtils2.dpToPx(this, 16), AppUtils2.dpToPx(this, 8));

		Intent intent = getIntent();
		// When saved state exists, the intent extra is not read, so the selected tour and event
		// checks survive recreation.
		detailDto = savedInstanceState != null
				? (ContentSelectFairDetailDto) AppHelpers.getParcelableCompat(savedInstanceState, "TAG_DTO", ContentSelectFairDetailDto.class)
				: (ContentSelectFairDetailDto) IntentCompat.getParcelableExtra(intent, "keyContentSelectFairDetail", ContentSelectFairDetailDto.class);

		// The client is always read from the intent. It feeds the history entry below, the resume
		// tracking and the booking URL.
		client = (ClientDto) IntentCompat.getParcelableExtra(intent, "keyClient", ClientDto.class);

		productCd = intent.getStringExtra("keyProductCD");
		prop26 = intent.getStringExtra("keyProp26");

		intent.getStringExtra("keyHallPictureUrl");
		eventHoldTimeList = new ArrayList<>();
		eventAdapter = new ClientFairEventAdapter(this, eventHoldTimeList, new TaggedHandler(9, this));
		listViewEvent.setAdapter(eventAdapter);

		LayoutInflater inflater = (LayoutInflater)getSystemService(LAYOUT_INFLATER_SERVICE);
		selectedColor = getColor(R.color.text_pink);
		unselectedColor = getColor(R.color.base_deep);

		if (inflater != null) {
			View header2 = inflater.inflate(R.layout.hall_clientfairdetail_content_select_header, listViewEvent, false);

			TextView holdTimeTextView = header2.findViewById(R.id.hold_time_textView);
			TextView fairNameTextView = header2.findViewById(R.id.fair_name_textView);

			StringBuilder strBuilder = new StringBuilder();
			// Formats month and day without zero padding, followed by the Japanese weekday
			// abbreviation in full-width parentheses.
			Date holdTime = CommonUtil.parseDateStrict(detailDto.holdDate);

			SimpleDateFormat simpleDateFormat = new SimpleDateFormat("M/d（E）", Locale.JAPAN);

			strBuilder.append(simpleDateFormat.format(holdTime));

			// The clock time is appended only for fairs without tours, since tour fairs show their
			// times on each tour row.
			if (!detailDto.tourFlag) {
				strBuilder.append(detailDto.holdTime);
			}

			holdTimeTextView.setText(strBuilder.toString());
			fairNameTextView.setText(detailDto.fairNm);

			LinearLayout tourLayout = header2.findViewById(R.id.tour_layout);
			if (detailDto.tourFlag && !CommonUtil.isNullOrEmpty(detailDto.tourList)) {
				tourLayout.setVisibility(View.VISIBLE);
				ViewGroup tourLayoutSelect = header2.findViewById(R.id.tour_select_layout);
				tourSelectLayout = tourLayoutSelect;

				tourLayoutSelect.removeAllViews();
				// At most five tours are listed
				int size = Math.min(5, detailDto.tourList.size());
				TourItemView tourItemView;
				for (int i = 0; i < size; i++) {
					tourItemView = new TourItemView(this);
					tourItemView.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
					View.inflate(tourItemView.getContext(), R.layout.hall_clientfairdetail_content_select_tour_time_item, tourItemView);

					tourItemView.frameLayout = (FrameLayout) tourItemView.findViewById(R.id.frame_content_item_layout);
					tourItemView.checkbox = (ImageView) tourItemView.findViewById(R.id.content_item_checkbox);
					tourItemView.labelTour = (TextView) tourItemView.findViewById(R.id.label_tour);
					tourItemView.explainText = (TextView) tourItemView.findViewById(R.id.explain_textView);
					tourItemView.remainderIcon = (ImageView) tourItemView.findViewById(R.id.img_remainder_icon);
					tourItemView.bottomView = tourItemView.findViewById(R.id.view_bottom);
					tourItemView.separatorView = tourItemView.findViewById(R.id.view_separate);

					int textColor = selectedColor;
					ContentSelectFairDetailDto tour = detailDto;

					TourDto dto = tour.tourList.get(i);
					// Parts are appended exactly as stored. For example, tourPart "1", start
					// "10"/"00" and end "12"/"00" give the order label, 1, the part label, then "
					// 10:00～12:00".
					StringBuilder tourLabel = new StringBuilder().append(tourItemView.getContext().getString(R.string.label_hall_client_fairdetail_order))
							.append(dto.tourPart)
							.append(tourItemView.getContext().getString(R.string.label_hall_client_fairdetail_part))
							.append(" ")
							.append(dto.tourStartHour)
							.append(":")
							.append(dto.tourStartMinute)
							.append("～")
							.append(dto.tourEndHour)
							.append(":")
							.append(dto.tourEndMinute);

					// The separator is hidden on the last row only.
					tourItemView.separatorView.setVisibility(i == size - 1 ? View.GONE : View.VISIBLE);
					tourItemView.labelTour.setText(tourLabel);

					// Only the initially selected tour gets the radio-on image and highlight
					// colour; the other rows keep the layout's default look until onClick repaints
					// them.
					if (TextUtils.equals(dto.tourNo, tour.tourNoSelected)) {
						tourItemView.checkbox.setImageResource(R.drawable.hall_clientfairdetail_radio_on);
						tourItemView.labelTour.setTextColor(textColor);
						tourItemView.explainText.setTextColor(textColor);
					}

					// An inactive tour gets an overlay and a hidden checkbox, and no click
					// listener is set, so it can never become the selected tour.
					if (dto.isInActiveTour) {
						tourItemView.frameLayout.setForeground(tourItemView.getContext().getDrawable(R.drawable.hall_clientfairdetail_cell_event_inactive_foreground));
						tourItemView.checkbox.setVisibility(View.INVISIBLE);
					} else {
						tourItemView.frameLayout.setOnClickListener(this);
					}

					// A no-reservation tour takes the no-booking icon first. Otherwise a remainder
					// icon appears only with real-time booking and a resolved resource greater
					// than 0.
					int remainderCd = CommonUtil.getRemainderIconRes(dto.remainderCd);
					if (dto.isAllNoReservationRequired) {
						tourItemView.remainderIcon.setImageResource(R.drawable.hall_clientfairdetail_no_booking_require);
					} else if (tour.realTimeYoyakuFlg && remainderCd > 0) {
						tourItemView.remainderIcon.setImageResource(remainderCd);
					}

					// The explanation line shows for remainder code "03" under real-time booking
					// or for no-reservation tours; in every other case it is hidden and the bottom
					// spacer is shown instead.
					if (tour.realTimeYoyakuFlg && "03".equals(dto.remainderCd)) {
						tourItemView.explainText.setText(tourItemView.getContext().getString(R.string.label_hall_client_fairdetail_remainder_03_explain));
					} else if (dto.isAllNoReservationRequired) {
						tourItemView.explainText.setText(tourItemView.getContext().getString(R.string.label_hall_client_fairdetail_no_required_reservation_explain));
					} else {
						tourItemView.explainText.setVisibility(View.GONE);
						tourItemView.bottomView.setVisibility(View.VISIBLE);
					}
					// The frame's tag tells onClick which tour was tapped, and the checkbox's tag
					// is compared there to decide which radio to turn on.
					tourItemView.frameLayout.setTag(dto.tourNo);
					tourItemView.checkbox.setTag(dto.tourNo);

					tourSelectLayout.addView(tourItemView);
				}
			}

			// Added as a non-selectable header, so tapping it does not act as a list item.
			listViewEvent.addHeaderView(header2, null, false);

			// Runs only when the inflater was obtained, so the list and the booking button stay
			// empty and disabled otherwise.
			refreshEventList();
		}

		HistoryListPreference preference = new HistoryListPreference(this, 0);
		// Records this client in the recent-history preference each time the screen is created.
		preference.addRecent(new ItemEntry(client.gyoshuCd, client.clientCd, productCd, client.clientName, client.hanCd));
	}

	@Override
	public final void onDialogButton(int dialogId, CommonDialogFragment dialog, int buttonId, int[] checkedItemIds) {
		// Dialog id 1 is the close confirmation built in showCloseConfirm. Positive tracks the
		// close and finishes; negative goes through onDialogCancel, so cancelling by button or by
		// dismissal logs the same event.
		if (dialogId == 1) {
			if (buttonId == DialogInterface.BUTTON_POSITIVE) {
				TrackingHelper.track(getApplication(), new HallCloseButtonDialogDto());

				finish();
			} else if (buttonId == DialogInterface.BUTTON_NEGATIVE) {
				onDialogCancel(dialogId, dialog);
			}
		}
	}

	@Override
	public final void onDialogCancel(int dialogId, CommonDialogFragment dialog) {
		if (dialogId == 1) {
			TrackingHelper.track(getApplication(), new BookingCloseDialogCancelDto());
		}
	}

	/**
	 * Flattens every tour's event entries into eventHoldTimeList, skipping events of other tours
	 * when tourFlag is set. Each entry's holdTime is recomputed, then the adapter is refreshed and
	 * the booking button re-evaluated. Nothing happens when detailDto or its tourList is null or
	 * empty, which leaves the previous list in place.
	 */
	public final void refreshEventList() {
		if (detailDto != null && !CommonUtil.isNullOrEmpty(detailDto.tourList)) {
			eventHoldTimeList.clear();

			for (TourDto tourDto : detailDto.tourList) {
				for (ClientFairEventHoldTimeDto clientFairEventHoldTimeDto : tourDto.clientFairEventHoldTimeDtoList) {
					if (detailDto.tourFlag && !TextUtils.equals(clientFairEventHoldTimeDto.tourNo, detailDto.tourNoSelected)) {
						continue;
					}

					StringBuilder holdTime = new StringBuilder();

					// The reference time is the tour's time for tour fairs and the fair-wide time
					// otherwise.
					String currentTourStartHour = detailDto.tourFlag ? tourDto.tourStartHour : detailDto.startHour;
					String currentTourStartMinute = detailDto.tourFlag ? tourDto.tourStartMinute : detailDto.startMinute;
					String currentTourEndHour = detailDto.tourFlag ? tourDto.tourEndHour : detailDto.endHour;
					String currentTourEndMinute = detailDto.tourFlag ? tourDto.tourEndMinute : detailDto.endMinute;

					boolean startTimeExist = !(TextUtils.isEmpty(clientFairEventHoldTimeDto.startHour)
							|| TextUtils.isEmpty(clientFairEventHoldTimeDto.startMinute));
					boolean endTimeExist = !(TextUtils.isEmpty(clientFairEventHoldTimeDto.endHour)
							|| TextUtils.isEmpty(clientFairEventHoldTimeDto.endMinute));
					// ok is true when any of the four time fields differs from the reference.
					boolean ok = !(TextUtils.equals(currentTourStartHour, clientFairEventHoldTimeDto.startHour)
							&& TextUtils.equals(currentTourStartMinute, clientFairEventHoldTimeDto.startMinute)
							&& TextUtils.equals(currentTourEndHour, clientFairEventHoldTimeDto.endHour)
							&& TextUtils.equals(currentTourEndMinute, clientFairEventHoldTimeDto.endMinute));

					// The event's own time is shown only when it differs from the tour or fair time
					if ((startTimeExist || endTimeExist) && ok) {
						// For example, with reference 10:00～12:00 and an event of "10"/"30" start
						// and empty end, the result is "10:30～". An event matching 10:00～12:00
						// exactly gets an empty string.
						if (startTimeExist) {
							holdTime.append(clientFairEventHoldTimeDto.startHour).append(":").append(clientFairEventHoldTimeDto.startMinute);
						}
						holdTime.append("～");
						if (endTimeExist) {
							holdTime.append(clientFairEventHoldTimeDto.endHour).append(":").append(clientFairEventHoldTimeDto.endMinute);
						}
					}
					// Always overwritten, including with an empty string, so text from an earlier
					// refresh under another tour cannot remain.
					clientFairEventHoldTimeDto.holdTime = holdTime.toString();

					eventHoldTimeList.add(clientFairEventHoldTimeDto);
				}
			}
			eventAdapter.items = eventHoldTimeList;
			eventAdapter.notifyDataSetChanged();

			bookingButton.setEnabled(hasCheckedEvent());
		}
	}

	/**
	 * An entry flagged isSingleEventDto counts as chosen even when it is not checked, matching the
	 * booking loop in onClick.
	 */
	public final boolean hasCheckedEvent() {
		for (ClientFairEventHoldTimeDto clientFairEventHoldTimeDto : eventHoldTimeList) {
			if (clientFairEventHoldTimeDto.checked || clientFairEventHoldTimeDto.isSingleEventDto) {
				return true;
			}
		}
		return false;
	}

	public final void showCloseConfirm() {
		// Returns without showing the dialog when CommonUtil.isClickAllowed reports false.
		if (!CommonUtil.isClickAllowed()) {
			return;
		}

		CommonDialogBuilder builder = new CommonDialogBuilder(this);
		builder.setMessage(R.string.dialog_title_confirm_close);
		builder.setPositiveLabel(R.string.dialog_button_positive_ok);
		builder.setNegativeLabel(R.string.dialog_button_negative_cancel);
		// Id 1 is what onDialogButton and onDialogCancel test for.
		CommonDialogFragment fragment = builder.create(1);
		fragment.show(getSupportFragmentManager(), null);
	}

	@Override
	public final boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.menu_webview, menu);
		// Uses the fourth item of menu_webview, made visible, whose action view dispatches through
		// ClickDispatcher with code 17.
		MenuItem item = menu.getItem(3);
		View actionView = item.getActionView();
		item.setVisible(true);
		actionView.setOnClickListener(new ClickDispatcher(17, this));
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public void onClick(View view) {
		int id = view.getId();
		if (id == R.id.btn_booking) {
			StringBuilder builder = new StringBuilder();
			String selectedTourNo = null;

			// Selected events joined as "fairTkchCd_holdTimeSortNo" separated by commas
			for (ClientFairEventHoldTimeDto dto : eventHoldTimeList) {
				// selectedTourNo ends up as the tourNo of the last chosen entry in list order.
				if (dto.checked || dto.isSingleEventDto) {
					builder.append(dto.fairTkchCd)
							.append("_")
							.append(dto.holdTimeSortNo)
							.append(",");
					selectedTourNo = dto.tourNo;
				}
			}
			// Drops the trailing comma. This relies on at least one chosen entry, which the
			// button's enabled state ensures; with none, length - 1 would be -1 and substring
			// would throw.
			String tkch = builder.substring(0, builder.length() - 1);

			Uri.Builder uriBuilder = new Uri.Builder()
					.scheme("https")
					.authority("bridal.example")
					.path("s/entry/apFairYoyaku/");

			uriBuilder.appendQueryParameter("gyoshuCd", client.gyoshuCd);
			uriBuilder.appendQueryParameter("clientCd", client.clientCd);
			uriBuilder.appendQueryParameter("productCd", productCd);

			String action = uriBuilder.build().toString();
			// The base URL is passed through buildClusterUri with action_vos_code, and the
			// returned Uri is extended. tourNo is added only when a chosen entry carried a
			// non-null tourNo, while tkch is always added.
			uriBuilder = CommonUtil.buildClusterUri(getApplicationContext(), action, R.string.action_vos_code).buildUpon();
			if (selectedTourNo != null) {
				uriBuilder.appendQueryParameter("tourNo", selectedTourNo);
				uriBuilder.appendQueryParameter("tkch", tkch);
			} else {
				uriBuilder.appendQueryParameter("tkch", tkch);
			}
			action = uriBuilder.build().toString();

			ClientActionWebviewDto clientActionWebviewDto = new ClientActionWebviewDto();
			clientActionWebviewDto.url = action;
			clientActionWebviewDto.channel = 2;
			clientActionWebviewDto.hanCd = client.hanCd;
			clientActionWebviewDto.clientCd = client.clientCd;
			clientActionWebviewDto.prop26 = prop26;

			EncryptionHallPreference preference = new EncryptionHallPreference(this, MODE_PRIVATE);
			String token = preference.token;
			// The stored token is sent as a POST parameter only when it is non-empty.
			if (!TextUtils.isEmpty(token)) {
				clientActionWebviewDto.postParam = getString(R.string.action_webview_post_token_key, token);
			}

			FairClientLauncher launcher = new FairClientLauncher(this, clientActionWebviewDto);
			launcher.setPrimaryFlag(true);
			launcher.launch().start();
			// The screen closes right after the web page launch starts, so returning does not land
			// back on this selection.
			finish();
		} else if (id == R.id.frame_content_item_layout && view.getTag() != null) {
			String tag = (String) view.getTag();
			if (!TextUtils.equals(tag, detailDto.tourNoSelected)) {
				for (TourDto tourDto : detailDto.tourList) {
					for (ClientFairEventHoldTimeDto clientFairEventHoldTimeDto : tourDto.clientFairEventHoldTimeDtoList) {
						clientFairEventHoldTimeDto.checked = false;
					}
				}
				TrackingHelper.track(getApplication(), new ReservationTimeChangeModalLink());
				detailDto.tourNoSelected = (String) view.getTag();

				for (int i = 0; i < tourSelectLayout.getChildCount(); i++) {
					View itemView = tourSelectLayout.getChildAt(i);
					ImageView radioImageView = itemView.findViewById(R.id.content_item_checkbox);
					TextView labelTour = itemView.findViewById(R.id.label_tour);
					TextView explainText = itemView.findViewById(R.id.explain_textView);

					// Each row is repainted by comparing its checkbox tag with the new selection;
					// this is where unselected rows first get the radio-off image.
					if (detailDto.tourNoSelected.equals(radioImageView.getTag())) {
						radioImageView.setImageResource(R.drawable.hall_clientfairdetail_radio_on);
						labelTour.setTextColor(selectedColor);
						explainText.setTextColor(selectedColor);
					} else {
						radioImageView.setImageResource(R.drawable.hall_clientfairdetail_radio_off);
						labelTour.setTextColor(unselectedColor);
						explainText.setTextColor(unselectedColor);
					}
				}

				refreshEventList();
			}
		}
	}

	@Override
	public final void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// The DTO is saved with tourNoSelected and the events' checked flags, which onCreate
		// restores in place of the intent extra.
		outState.putParcelable("TAG_DTO", detailDto);
	}

	@Override
	public final void onResume() {
		super.onResume();
		// Sends a screen-view event on every resume, with the formatted hanCd, client code,
		// product code and prop26.
		TrackingHelper.track(getApplication(), new HallFairContentSelectDto(CommonUtil.formatHanCd(client.hanCd), client.clientCd,
				productCd, prop26));

		Repro.track("ハコ_個社フェア詳細_コンテンツ選択モーダル");
	}
}
