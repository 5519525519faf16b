/*
 * Binds a RecyclerView list of ClientRalneZoDto rows into four row types chosen from each row's
 * flags. Header and footer rows host the externally supplied headerView and footerView, while fair
 * rows bind times, icons, images, text and bookmark buttons. Every clickable view gets its row DTO
 * as tag and this adapter as listener, so onClick reads the tag back and forwards the click, by
 * view id, to the fragment's host activity. That forwarding is either area tracking, a booking
 * action, or a bookmark toggle that animates the button, updates clip state and saves the clip.
 * extractHeaderFooter and updateClipped change the shared items list from outside.
 */
package app.hall.ui;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import net.Zenrorex.R;
import net.Zenrorex.activity.hall.ClientRalneZoActivity;
import net.Zenrorex.activity.hall.FairClipCallback;
import net.Zenrorex.activity.hall.HallClipAction;
import net.Zenrorex.activity.hall.fragment.ClientRalneZoFragment;
import net.Zenrorex.activity.hall.fragment.ClientRalneZoHost;
import net.Zenrorex.dto.clip.HallAndItemClipperDto;
import net.Zenrorex.dto.clip.ProductClipperDto;
import net.Zenrorex.dto.hall.ClientRalneZoDto;
import app.util2.AppUtils;
import app.player.events.MultiRoleHolder;
import app.imageconfig.EmptyList;
import app.imageconfig.ListUtils;
import app.media.ImageSize;
import app.media.ImageSize3;
import app.media.ImageLoadOptions;
import app.common.MiscUtils;
import filter.AreaFilter;
import helper.ParamUtils;
import app.ui2.ClipToggleButton;

/**
 * Adapter over a list of ClientRalneZoDto rows. One shared click handler serves every row, and
 * each clickable view carries its row DTO as its tag, set during bind.
 */
public final class RalneZoAdapter2 extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener {

	/**
	 * View type ids returned by getItemViewType and mapped to layouts in onCreateViewHolder.
	 */
	private static final int TYPE_HEADER = 0;
	private static final int TYPE_FAIR_REPRESENTATION = 1;
	private static final int TYPE_FAIR = 2;
	private static final int TYPE_FOOTER = 3;

	/**
	 * Header and footer state is assigned from outside; headerView and footerView must be set
	 * before a header or footer row is bound, since binding adds them as they are.
	 */
	public ClientRalneZoDto headerDto, footerDto;
	public View headerView, footerView;
	public final ClientRalneZoFragment fragment;
	/**
	 * Raw list that holds ClientRalneZoDto rows; getItemViewType, onBindViewHolder and
	 * updateClipped cast every entry to that type.
	 */
	public final ArrayList items;

	public RalneZoAdapter2(ArrayList items, ClientRalneZoFragment fragment) {
		this.items = items;
		this.fragment = fragment;
	}

	@Override
	public int getItemCount() {
		return items.size();
	}

	@Override
	public int getItemViewType(int position) {
		// The checks run in order, so isHeaderFlg wins over the other flags and headFairFlg wins
		// over isFooterFlg; a row with none of the three flags is a plain fair row.
		final ClientRalneZoDto item = (ClientRalneZoDto) items.get(position);

		if (item.isHeaderFlg) {
			return TYPE_HEADER;
		} else if (item.headFairFlg) {
			return TYPE_FAIR_REPRESENTATION;
		} else if (item.isFooterFlg) {
			return TYPE_FOOTER;
		} else {
			return TYPE_FAIR;
		}
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
		final Integer placeholderColor = R.color.base_bg;
		ClientRalneZoDto item = (ClientRalneZoDto) items.get(position);

		if (viewHolder.getItemViewType() == TYPE_HEADER) {
			ClientListFrameHolder header = (ClientListFrameHolder) viewHolder;

			// The container is emptied before adding the shared view, so a recycled holder never
			// shows a stale child on top of it.
			header.frameContainer.removeAllViews();
			header.frameContainer.addView(headerView);

		} else if (viewHolder.getItemViewType() == TYPE_FOOTER) {
			ClientListFrameHolder footer = (ClientListFrameHolder) viewHolder;

			footer.frameContainer.removeAllViews();
			footer.frameContainer.addView(footerView);

		} else {
			// Plain fair rows and representation rows share ClientFairItemHolder; fields missing
			// from one layout are only touched in that layout's branch below.
			final ClientFairItemHolder itemHolder = (ClientFairItemHolder) viewHolder;
			final View iconFairNameLayout = itemHolder.iconFairNameLayout;
			final ImageView ichioshiIcon = itemHolder.ichioshiIcon;
			final View representationContent = itemHolder.representationLayout;
			final View startTimeTargetPersonLayout = itemHolder.startTimeTargetLayout;
			final View grayLine = itemHolder.grayLine;
			final View perkDetailLinkText = itemHolder.perkDetailLinkText;
			final View perkLayout = itemHolder.perkLayout;
			final TextView fairNameText = itemHolder.fairNameText;
			final ImageView fairImage = itemHolder.fairImage;
			final View representationIchioshiIcon = itemHolder.ichioshiIcon;
			final View representationKPackLayout = itemHolder.representationKPackHeader;
			final View itemView = itemHolder.itemView;
			final TextView perkNaiyoText = itemHolder.perkNaiyoText;
			final TextView targetPersonText = itemHolder.targetPersonText;
			final TextView tourCountText = itemHolder.tourCountText;
			final TextView fairNameKPackText = itemHolder.fairNameKPackText;
			final View imageView = itemHolder.imageCard;
			final View representationHeader = itemHolder.representationHeader;
			final TextView startTimeText = itemHolder.startTimeText;
			final ClipToggleButton bookmarkKPackButton = itemHolder.bookmarkKPackButton;
			final View contentLayout = itemHolder.contentLayout;
			final ClipToggleButton bookmarkButton = itemHolder.bookmarkButton;
			final Context context = itemView.getContext();
			final ImageView onlineCounselIcon = itemHolder.onlineCounselIcon;

			final View yoyakuButton = itemHolder.yoyakuButton;
			final TextView requiredMinuteText = itemHolder.requiredMinuteText;
			final ImageView feeIcon = itemHolder.feeIcon;
			final ImageView remainderIcon = itemHolder.remainderIcon;
			startTimeText.setText(getPeriodText(item));
			// A result of 0 means no icon for this remainder code, and the icon is then hidden.
			final int zansekiResourceId = AppUtils.getZansekiIcon(item.remainderCd);

			// only show remainder when realtime is enabled
			if (item.realTimeYoyakuFlg && zansekiResourceId != 0) {
				remainderIcon.setImageResource(zansekiResourceId);
				remainderIcon.setVisibility(View.VISIBLE);
			} else {
				// Every visibility is set in both branches because holders are recycled and would
				// otherwise keep the previous row's state.
				remainderIcon.setVisibility(View.GONE);
			}

			final String chargeKbn = item.chargeKbn;
			final int iconResourceId;

			if ("02".equals(chargeKbn)) {
				iconResourceId = R.drawable.icon_yuuryou_clientfairlist; // paid
			} else if ("03".equals(chargeKbn)) {
				iconResourceId = R.drawable.icon_ichibuyuuryou_clientfairlist; // partly paid
			} else {
				iconResourceId = 0; // no fee icon
			}

			if (iconResourceId != 0) {
				feeIcon.setImageResource(iconResourceId);
				feeIcon.setVisibility(View.VISIBLE);
			} else {
				feeIcon.setVisibility(View.GONE);
			}

			if (item.isOnlineCounselSupported) {
				onlineCounselIcon.setVisibility(View.VISIBLE);
			} else {
				onlineCounselIcon.setVisibility(View.GONE);
			}

			final String formattedTime;
			final Context itemContext;
			itemContext = itemView.getContext();

			// Formats the required duration. requiredMinute must be a decimal integer string,
			// because parseInt throws otherwise. For example, 90 gives 90 plus the minute label,
			// 150 gives 2 plus the hour label and then 30 plus the minute label, and 120 gives 2
			// plus the hour label with no minute part; the "about" label is always appended.
			if (TextUtils.isEmpty(item.requiredMinute)) {
				formattedTime = null;
			} else {
				final StringBuilder sb = new StringBuilder();
				final int minutes = Integer.parseInt(item.requiredMinute);

				if (minutes < 120) {
					sb.append(minutes);
					sb.append(itemContext.getString(R.string.label_hall_client_fairdetail_minute));
				} else {
					sb.append(minutes / 60);
					sb.append(itemContext.getString(R.string.label_hall_client_fairdetail_hour));

					final int remainingMinutes = minutes % 60;

					if (remainingMinutes != 0) {
						sb.append(remainingMinutes);
						sb.append(itemContext.getString(R.string.label_hall_client_fairdetail_minute));
					}
				}

				sb.append(itemContext.getString(R.string.label_hall_client_fairdetail_about));
				formattedTime = sb.toString();
			}

			if (!TextUtils.isEmpty(formattedTime)) {
				requiredMinuteText.setVisibility(View.VISIBLE);
				requiredMinuteText.setText(requiredMinuteText.getResources().getString(R.string.hall_client_fair_required, formattedTime));
			} else {
				requiredMinuteText.setVisibility(View.GONE);
			}

			final String uketsukeHowKbn = item.uketsukeHowKbn;
			final int textResId;
			if (TextUtils.equals("1", uketsukeHowKbn)) {
				textResId = R.string.hall_searchfairlist_inquiry_history;
			} else if (TextUtils.equals("2", uketsukeHowKbn)) {
				textResId = R.string.hall_searchfairlist_booking_tel;
			} else if (TextUtils.equals("3", uketsukeHowKbn)) {
				textResId = R.string.hall_searchfairlist_booking_fair;
			} else {
				textResId = 0;
			}

			// The booking button becomes INVISIBLE rather than GONE for unknown reception codes,
			// so it keeps its space in the layout; its text is cleared so a recycled view shows no
			// old label.
			final boolean hasText = textResId != 0;
			yoyakuButton.setVisibility(hasText ? View.VISIBLE : View.INVISIBLE);

			final TextView textView = itemHolder.yoyakuButtonText;
			final String resText;

			if (hasText) {
				resText = textView.getResources().getString(textResId);
			} else {
				resText = "";
			}

			textView.setText(resText);
			startTimeText.setText(getPeriodText(item));
			// The tag is the row DTO that onClick reads to get the reception code, booking URL and
			// product code.
			yoyakuButton.setTag(item);
			yoyakuButton.setOnClickListener(this);

			if (viewHolder.getItemViewType() == TYPE_FAIR_REPRESENTATION) {
				// Pack code "30" uses the compact header with its own name text and bookmark
				// button, and loads no image; other representation rows show the full header with
				// a SIZE_458 image.
				if ("30".equals(item.packKbn)) {
					representationHeader.setVisibility(View.GONE);
					representationKPackLayout.setVisibility(View.VISIBLE);
					fairNameKPackText.setText(item.fairNm);
					fairNameKPackText.setTag(item);
					fairNameKPackText.setOnClickListener(this);
					bookmarkKPackButton.setVisibility(View.VISIBLE);
					bookmarkKPackButton.resizeBackground();
					bookmarkKPackButton.setImageState(item.isClipped);
					bookmarkKPackButton.setTag(item);
					bookmarkKPackButton.setOnClickListener(this);
				} else {
					representationHeader.setVisibility(View.VISIBLE);
					representationKPackLayout.setVisibility(View.GONE);

					if (item.ichioshiFlg) {
						representationIchioshiIcon.setVisibility(View.VISIBLE);
					} else {
						representationIchioshiIcon.setVisibility(View.GONE);
					}

					List sizes = ListUtils.asList(new ImageSize3[] { ImageSize.SIZE_458 });
					ImageLoadOptions options = new ImageLoadOptions(placeholderColor, placeholderColor, placeholderColor, sizes, false, EmptyList.INSTANCE, null, null, null);
					MiscUtils.loadImageSized(item.fairImageUrl, fairImage, options);
					fairNameText.setText(item.fairNm);
					bookmarkButton.setVisibility(View.VISIBLE);
					bookmarkButton.resizeBackground();
					bookmarkButton.setImageState(item.isClipped);
					bookmarkButton.setTag(item);
					bookmarkButton.setOnClickListener(this);
					representationHeader.setTag(item);
					representationHeader.setOnClickListener(this);
				}

				final String strTourCount;
				// The && short-circuits, so tourCount is parsed only when tourFlg is set; it must
				// then be numeric.
				if (item.tourFlg && Integer.parseInt(item.tourCount) > 0) {
					strTourCount = context.getString(R.string.label_hall_client_fairdetail_tour_count, item.tourCount);
				} else {
					strTourCount = null;
				}

				if (!TextUtils.isEmpty(strTourCount)) {
					tourCountText.setVisibility(View.VISIBLE);
					tourCountText.setText(strTourCount);
				} else {
					tourCountText.setVisibility(View.GONE);
				}

				final String strTargetPerson;
				// accessData and fairPerk may be null; either being null, or holding an empty
				// string, hides the matching line.
				if (item.accessData == null || TextUtils.isEmpty(item.accessData.targetPerson)) {
					strTargetPerson = null;
				} else {
					strTargetPerson = context.getString(R.string.hall_client_fair_target_person, item.accessData.targetPerson);
				}

				if (!TextUtils.isEmpty(strTargetPerson)) {
					targetPersonText.setVisibility(View.VISIBLE);
					targetPersonText.setText(strTargetPerson);
				} else {
					targetPersonText.setVisibility(View.GONE);
				}

				final String naiyo;

				if (item.fairPerk == null || TextUtils.isEmpty(item.fairPerk.naiyo)) {
					naiyo = null;
				} else {
					naiyo = item.fairPerk.naiyo;
				}

				if (!TextUtils.isEmpty(naiyo)) {
					perkLayout.setVisibility(View.VISIBLE);
					perkNaiyoText.setText(naiyo);

					perkNaiyoText.setTag(item);
					perkNaiyoText.setOnClickListener(this);

					perkDetailLinkText.setTag(item);
					perkDetailLinkText.setOnClickListener(this);
				} else {
					perkLayout.setVisibility(View.GONE);
				}

				// The divider depends on the total row count, which includes any header and footer
				// rows still in items; it shows only when there are more than 3.
				final int size = items.size();
				grayLine.setVisibility((size > 3 ? View.VISIBLE : View.GONE));

				startTimeTargetPersonLayout.setTag(item);
				startTimeTargetPersonLayout.setOnClickListener(this);

				representationContent.setTag(item);
				representationContent.setOnClickListener(this);

			} else {
				if (item.ichioshiFlg) {
					ichioshiIcon.setVisibility(View.VISIBLE);
				} else {
					ichioshiIcon.setVisibility(View.GONE);
				}

				fairNameText.setText(item.fairNm);
				bookmarkButton.setVisibility(View.VISIBLE);
				bookmarkButton.setImageState(item.isClipped);

				// Collects non-empty names from listFairInfoNm, then from listFairInfoEtc, and
				// joins them with a full-width slash. For example, ["A", ""] and ["B"] give "A／B";
				// if nothing survives, a fixed fallback string is shown instead.
				final ArrayList infoList = new ArrayList();

				if (!(AppUtils.isCollectionEmpty(item.listFairInfoNm))) {
					for (int i = 0; i < item.listFairInfoNm.size(); i++) {
						if (!TextUtils.isEmpty(item.listFairInfoNm.get(i))) {
							infoList.add(item.listFairInfoNm.get(i));
						}
					}
				}

				if (!(AppUtils.isCollectionEmpty(item.listFairInfoEtc))) {
					for (int i = 0; i < item.listFairInfoEtc.size(); i++) {
						if (!TextUtils.isEmpty(item.listFairInfoEtc.get(i))) {
							infoList.add(item.listFairInfoEtc.get(i));
						}
					}
				}

				final String infoText;
				if (AppUtils.isCollectionEmpty(infoList)) {
					infoText = context.getString(R.string.label_hall_clientfairlist_fair_info_etc);
				} else {
					infoText = TextUtils.join("／", infoList);
				}

				itemHolder.fairInfoText.setText(infoText);

				// Pack code "30" rows drop the image and its padding and push the clip/booking
				// block 8 units down; other rows restore the padding, the minimum height and a
				// zero top margin, so recycled views are reset either way.
				if ("30".equals(item.packKbn)) {
					// the image is hidden for K-pack items
					imageView.setVisibility(View.GONE);
					contentLayout.setPadding(0, 0, 0, 0);
					contentLayout.setMinimumHeight(0);
					final int marginTop = (int) context.getResources().getDimension(R.dimen.stretch_8);
					applyTopMargin(itemHolder, marginTop);

				} else {
					imageView.setVisibility(View.VISIBLE);
					final int paddingLeft = (int) context.getResources().getDimension(R.dimen.stretch_12);
					contentLayout.setPadding(paddingLeft, 0, 0, 0);

					final int minHeight = (int) context.getResources().getDimension(R.dimen.stretch_80);
					contentLayout.setMinimumHeight(minHeight);

					List sizes = ListUtils.asList(new ImageSize3[] { ImageSize.SIZE_218 });
					ImageLoadOptions options = new ImageLoadOptions(placeholderColor, placeholderColor, placeholderColor, sizes, false, EmptyList.INSTANCE, null, null, null);
					MiscUtils.loadImageSized(item.fairImageUrl, fairImage, options);
					applyTopMargin(itemHolder, 0);
				}

				bookmarkButton.setTag(item);
				bookmarkButton.setOnClickListener(this);
				startTimeText.setTag(item);
				startTimeText.setOnClickListener(this);
				iconFairNameLayout.setTag(item);
				iconFairNameLayout.setOnClickListener(this);
				imageView.setTag(item);
				imageView.setOnClickListener(this);
				contentLayout.setTag(item);
				contentLayout.setOnClickListener(this);
			}
		}
	}

	/**
	 * Replaces the clip-and-booking block's layout params with fresh ones on each call, so a BELOW
	 * rule from an earlier bind does not survive. A positive margin places the block below the
	 * content view; zero leaves it pinned only to the parent's end and bottom.
	 */
	public static void applyTopMargin(ClientFairItemHolder holder, int marginTop) {
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);

		if (marginTop > 0) {
			params.addRule(RelativeLayout.BELOW, R.id.hall_clientfairlist_item_content);
		}

		params.addRule(RelativeLayout.ALIGN_PARENT_END);
		params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		params.setMargins(0, marginTop, 0, 0);
		holder.clipAndBookingLayout.setLayoutParams(params);
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
		LayoutInflater inflater = LayoutInflater.from(viewGroup.getContext());
		if (viewType == TYPE_HEADER) {
			final View headerView = inflater.inflate(R.layout.hall_clientfairlist_header_footer, viewGroup, false);
			return new ClientListFrameHolder(headerView);
		} else if (viewType == TYPE_FAIR_REPRESENTATION) {
			final View fairDetailsViewGroup = inflater.inflate(R.layout.hall_clientfairlist_item_representation, viewGroup, false);
			return new ClientFairItemHolder(fairDetailsViewGroup);
		} else if (viewType == TYPE_FAIR) {
			final View fairDetailsViewGroup = inflater.inflate(R.layout.hall_clientfairlist_item, viewGroup, false);
			return new ClientFairItemHolder(fairDetailsViewGroup);
		} else {
			final View footerView = inflater.inflate(R.layout.hall_clientfairlist_header_footer, viewGroup, false);
			return new ClientListFrameHolder(footerView);
		}
	}

	@Override
	public void onClick(View v) {
		// The host may be null, and every branch then does nothing beyond reading the tag. When it
		// is set it must be a ClientRalneZoActivity, because each branch casts it.
		ClientRalneZoHost host = fragment.listener;

		switch (v.getId()) {
			// Each case relies on the clicked view having been tagged with its row DTO during
			// bind.
			case R.id.hall_clientfairlist_item_fair_yoyaku_button:
				final int id = v.getId();
				ClientRalneZoDto clickedItem = (ClientRalneZoDto) v.getTag();

				if (host != null) {
					String productUrl = clickedItem.fairYoyakuUrl;
					((ClientRalneZoActivity) host).handleFairAction(id, clickedItem.uketsukeHowKbn, productUrl, false, clickedItem.productCd, false, null);
				}

				break;

			// Perk text and perk link clicks are tracked as area "areaC"; the other tracking cases
			// below use null, "areaB" or "areaA" for their view groups.
			case R.id.hall_client_clientfairlist_perk_fair_detail_link:
			case R.id.hall_client_clientfairlist_perk_naiyo_textview:

				ClientRalneZoDto clickedPerkItem = (ClientRalneZoDto) v.getTag();

				if (host != null) {
					((ClientRalneZoActivity) host).trackAreaClick(clickedPerkItem.productCd, "areaC");
				}

				break;

			case R.id.hall_clientfairlist_item_content:
			case R.id.hall_clientfairlist_item_icon_fairname_layout:
			case R.id.hall_clientfairlist_item_imageview:
			case R.id.hall_clientfairlist_item_starttime_text:

				ClientRalneZoDto clickedAreaAItem = (ClientRalneZoDto) v.getTag();

				if (host != null) {
					((ClientRalneZoActivity) host).trackAreaClick(clickedAreaAItem.productCd, null);
				}

				break;

			case R.id.hall_clientfairlist_item_content_representation:
			case R.id.hall_clientfairlist_item_fairname_k_pack_text:
			case R.id.hall_clientfairlist_item_start_time_target_person_layout:

				ClientRalneZoDto clickedAreaBItem = (ClientRalneZoDto) v.getTag();

				if (host != null) {
					((ClientRalneZoActivity) host).trackAreaClick(clickedAreaBItem.productCd, "areaB");
				}

				break;

			case R.id.hall_clientfairlist_item_representation_header:

				ClientRalneZoDto clickedHeaderItem = (ClientRalneZoDto) v.getTag();

				if (host != null) {
					((ClientRalneZoActivity) host).trackAreaClick(clickedHeaderItem.productCd, "areaA");
				}

				break;

			case R.id.hall_clientfairlist_item_bookmark_button:
			case R.id.hall_clientfairlist_item_bookmark_k_pack_button:

				// A false result drops the click, so a repeated tap cannot start a second toggle
				// while the throttle is held.
				if (!AppUtils.acquireThrottleB()) {
					return;
				}

				ClientRalneZoDto ralneZoDto = (ClientRalneZoDto) v.getTag();
				ClipToggleButton clipToggleView = (ClipToggleButton) v;

				if (host != null) {
					ClientRalneZoActivity activity = (ClientRalneZoActivity) host;

					final MultiRoleHolder bookmarkController = MultiRoleHolder.createBookmarkController();
					ProductClipperDto productClipper = null;

					// A null tag leaves the product part unset, so only the client part is saved.
					if (ralneZoDto != null) {
						productClipper = new ProductClipperDto();
						productClipper.clientCd = ralneZoDto.clientCd;
						productClipper.productCd = ralneZoDto.productCd;
						productClipper.productNm = ralneZoDto.fairNm.toString();
						productClipper.productImageUrl = ralneZoDto.fairImageUrl_bookmark;
						productClipper.productType = "1";
					}

					// The previous state is read before the animation and the state update, and it
					// decides the whole toggle: clipped plays animation 2 and removes, unclipped
					// plays 1 and registers, and saveClip receives the new state as !wasClipped.
					final boolean wasClipped = clipToggleView.selected;

					final HallAndItemClipperDto clipper = new HallAndItemClipperDto();
					clipper.client = AreaFilter.toClipperClient(activity.client);

					if (productClipper != null) {
						clipper.product = productClipper;
					}

					// Two callbacks with identical fields are attached to the controller's
					// quaternary and tertiary slots.
					FairClipCallback callback = new FairClipCallback(activity);
					callback.position = 3;
					callback.productType = clipToggleView;
					callback.ralneZoDto = ralneZoDto;
					bookmarkController.quaternary = callback;

					FairClipCallback callback2 = new FairClipCallback(activity);
					callback2.position = 3;
					callback2.productType = clipToggleView;
					callback2.ralneZoDto = ralneZoDto;
					bookmarkController.tertiary = callback2;

					clipToggleView.playAnimation(wasClipped ? 2 : 1);
					activity.updateClipState(wasClipped ? HallClipAction.PRODUCT_REMOVE : HallClipAction.PRODUCT_REGIST, clipToggleView, ralneZoDto);
					bookmarkController.saveClip(clipper, !wasClipped);
				}
				break;

		}
	}

	/**
	 * Builds the time text shown for a row. With tours and a count above 0, each tour start time
	 * is followed by "~" and the entries are separated by "/", so two entries a and b give
	 * "a~/b~". Otherwise the result is fair start and end as "start~end". The leading-zero
	 * stripping is applied to each time first.
	 */
	public static String getPeriodText(ClientRalneZoDto item) {
		StringBuilder strTourSessTimes = new StringBuilder();

		if (item.tourFlg && Integer.parseInt(item.tourCount) > 0) {
			for (int i = 0; i < item.tourStartTimeList.size(); i++) {
				if (i != 0) {
					strTourSessTimes.append("/");
				}
				strTourSessTimes.append(AppUtils.stripLeadingZeroPrefix(item.tourStartTimeList.get(i)));
				strTourSessTimes.append("~");
			}

		} else {
			final String fairStartTime = AppUtils.stripLeadingZeroPrefix(item.fairStartTime);
			final String fairEndTime = AppUtils.stripLeadingZeroPrefix(item.fairEndTime);
			strTourSessTimes.append(fairStartTime);
			strTourSessTimes.append("~");
			strTourSessTimes.append(fairEndTime);
		}

		return strTourSessTimes.toString();
	}

	/**
	 * Keeps the first row as headerDto if it is flagged as a header, and the second row as
	 * footerDto if it is flagged as a footer, then clears items even when neither matched. Nothing
	 * happens when the list is empty.
	 */
	public void extractHeaderFooter() {
		final ArrayList items = this.items;
		if (!AppUtils.isCollectionEmpty(items)) {
			if (((ClientRalneZoDto) items.get(0)).isHeaderFlg) {
				this.headerDto = (ClientRalneZoDto) items.get(0);
			}

			if (((ClientRalneZoDto) ParamUtils.getAt(items, 1)).isFooterFlg) {
				this.footerDto = (ClientRalneZoDto) ParamUtils.getAt(items, 1);
			}

			items.clear();
		}
	}

	/**
	 * Recomputes isClipped for every row from whether its productCd is in the given list, compared
	 * with equals, then rebinds all rows so the bookmark buttons redraw.
	 */
	public void updateClipped(final ArrayList clippedItemCds) {
		for (ClientRalneZoDto dto : (ArrayList<ClientRalneZoDto>) items) {
			dto.isClipped = clippedItemCds.contains(dto.productCd);
		}

		notifyDataSetChanged();
	}
}
