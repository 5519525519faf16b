package app.hall.ui;

import android.app.Application;
import android.content.Context;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.TextAppearanceSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.flexbox.FlexboxLayout;
import com.google.android.gms.internal.measurement.StaticHelpers;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import net.Zenrorex.R;
import net.Zenrorex.activity.hall.SearchClientListActivity;
import net.Zenrorex.activity.hall.SearchClientListCallback;
import net.Zenrorex.activity.hall.ViewHideCallback;
import net.Zenrorex.activity.hall.ViewShowCallback;
import net.Zenrorex.dto.hall.SearchClientMelrozaTagDto;
import net.Zenrorex.dto.hall.SearchClientListDto;
import net.Zenrorex.preference.EncryptionHallPreference;
import net.Zenrorex.sc.TrackingHelper;
import net.Zenrorex.sc.dto.def.hall.ClientListCstBfList;
import net.Zenrorex.sc.dto.def.hall.SCEventSearchClientListClientInfoCassette;
import net.Zenrorex.sc.dto.def.hall.ClientListShimidashiFair;
import net.Zenrorex.sc.dto.def.hall.HallListCompanyCatalogTrack;
import net.Zenrorex.sc.dto.def.hall.HallListDto2;
import net.Zenrorex.sc.dto.def.hall.WeddingHallListTapLink;
import net.Zenrorex.sc.dto.param.option.WeddingClientInfo;

import app.common.MiscUtils;
import app.solver.AuthResultCode;
import app.feed.callback.ClickHandler;

import app.imageconfig.ListUtils;
import app.launch2.ClientFairLauncher;
import app.launch2.ClientRalneZoLauncher;
import app.launch2.ScreenLauncher;
import gyoshu.GyoshuType;
import app.media.ImageLoadOptions;
import app.media.ImageSize;
import app.media.ImageSize3;
import app.media.ImageTransform;
import app.param.base.PackLink;
import app.ui2.ClipToggleButton;
import app.ui2.ListingPlusSpan;
import app.ui2.PrIconSpan;
import app.util2.CommonUtil;
import app.util3.AppUtils;
import photo.ClientPhoto;
import photo.MediaType;

import calvizo.core.view.EllipsizingTextView;

/**
 * Adapter for the search result list. Each row is one SearchClientListDto drawn in one of four
 * layouts chosen by getItemViewType, and each layout keeps its own holder in the row's tag. Rows
 * are not enabled as list items, so every tap goes through listeners set on child views. Most of
 * them route to onClick, which reads the row's SearchClientListDto back from the tapped view's
 * tag.
 */
public final class SearchClientListAdapter extends ArrayAdapter implements View.OnClickListener {
    public final SearchClientListActivity activity;
    public final ArrayList dtoList;
    public final LayoutInflater inflater;
    public final int imageSize;
    /**
     * Holds the same object as activity. onClick reads the host through this field.
     */
    public final SearchClientListActivity hostActivity;
    /**
     * May be null. applyBottomPadding then leaves the row's padding unchanged, so a recycled row
     * keeps whatever padding it had before.
     */
    public SearchClientListCallback hallState;
    /**
     * Starts at -1, meaning no navi row has been bound yet. The first navi row that getView binds
     * claims it, and no code here resets it. From then on, only that position shows the navi
     * title.
     */
    public int selectedPosition;

    public SearchClientListAdapter(SearchClientListActivity activity, ArrayList dtoList) {
        super(activity, 0, dtoList);
        this.activity = activity;
        this.dtoList = dtoList;
        this.inflater = LayoutInflater.from(activity);
        this.hostActivity = activity;
        this.selectedPosition = -1;
        // Photo tiles are squares of a fixed share of the screen width. On a 1080 px wide display
        // this gives 1080 / 2.3 = 469.56, which the cast truncates to 469 px.
        this.imageSize = (int) (CommonUtil.getDisplaySize(activity).x / 2.3);
    }

    /**
     * Gives the very last row of the last page a taller bottom padding (112 dp) than every other
     * row (60 dp). Both conditions must hold: the page count says this is the last page, and i is
     * the final index of dtoList. A row at the end of an earlier page gets the normal 60 dp.
     */
    public final void applyBottomPadding(int i, View view) {
        SearchClientListCallback searchClientListCallback = this.hallState;
        if (searchClientListCallback == null) {
            return;
        }
        SearchClientListActivity activity = searchClientListCallback.activity;
        int i2 = activity.getOffset();
        int i3 = activity.getResultsAvailable();
        Context context = this.activity;
        if (i2 == i3 && i == this.dtoList.size() - 1) {
            view.setPadding(0, 0, 0, CommonUtil.dpToPx(context, 112));
        } else {
            view.setPadding(0, 0, 0, CommonUtil.dpToPx(context, 60));
        }
    }

    /**
     * Rebuilds the horizontal photo strip for one row from the DTO's photoList. The strip is
     * cleared first because the LinearLayout belongs to a recycled row. An empty photoList leaves
     * the strip empty.
     */
    public final void addPhotos(SearchClientListDto searchClientListDto, LinearLayout linearLayout) {
        linearLayout.removeAllViews();
        for (int i = 0; i < searchClientListDto.photoList.size(); i++) {
            ClientPhoto clientPhoto = searchClientListDto.photoList.get(i);
            int size = searchClientListDto.photoList.size();
            Context context = this.activity;
            View inflate = LayoutInflater.from(context).inflate(R.layout.hall_searchclientlist_image_item, linearLayout, false);
            View findViewById = inflate.findViewById(R.id.image_item_layout);
            View findViewById2 = inflate.findViewById(R.id.hall_search_clientlist_common_item_image);
            ImageView imageView = (ImageView) inflate.findViewById(R.id.hall_search_clientlist_common_item);
            ImageView imageView2 = (ImageView) inflate.findViewById(R.id.btn_play_video);
            ImageView imageView3 = (ImageView) inflate.findViewById(R.id.hall_search_clientlist_item_image_more_image);
            // The same square params object is given to the photo and to its "more" overlay, so
            // both always share one size.
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(this.imageSize, this.imageSize);
            imageView.setLayoutParams(layoutParams);
            imageView3.setLayoutParams(layoutParams);
            // -2 is WRAP_CONTENT in both directions.
            LinearLayout.LayoutParams layoutParams2 = new LinearLayout.LayoutParams(-2, -2);
            // The first tile gets a 20 dp leading margin. Later tiles get 8 dp, and the last one
            // also gets a 12 dp trailing margin. With three photos that is (20, 0), (8, 0), (8,
            // 12). A single photo takes the first branch only, so it has no trailing margin.
            if (i == 0) {
                layoutParams2.setMargins(CommonUtil.dpToPx(context, 20), 0, 0, 0);
            } else {
                layoutParams2.setMargins(CommonUtil.dpToPx(context, 8), 0, i == size + (-1) ? CommonUtil.dpToPx(context, 12) : 0, 0);
            }
            findViewById.setLayoutParams(layoutParams2);
            // 8 is GONE. The play and "more" overlays start hidden, and only the media-type branch
            // below turns one of them on.
            imageView2.setVisibility(8);
            imageView3.setVisibility(8);
            MediaType mediaType = clientPhoto.type;
            String str = clientPhoto.url;
            String str2 = clientPhoto.urlExt;
            // The branch goes by the enum's ordinal, so reordering MediaType constants changes
            // which tile style each photo gets. Ordinals 0 and 1 are both drawn as movies from
            // url, with a play icon and black background; only the listener argument differs (1 vs
            // 0). Ordinal 5 is the "more" tile and loads urlExt. Every other ordinal loads urlExt
            // as a plain image.
            int ordinal = mediaType.ordinal();
            if (ordinal != 0) {
                if (ordinal != 1) {
                    if (ordinal != 5) {
                        MiscUtils.loadDefaultImage(str2, imageView);
                        findViewById2.setOnClickListener(new ClientListClickListener(this, searchClientListDto, 3));
                    } else {
                        Integer valueOf = Integer.valueOf(R.color.base_bg);
                        // Loads the "more" tile with the base background color as placeholder and
                        // the flag set to true, and shows the overlay on top.
                        MiscUtils.loadImageSized(str2, imageView, new ImageLoadOptions(valueOf, valueOf, valueOf, MiscUtils.singletonList2(ImageTransform.INSTANCE), true, app.imageconfig.EmptyList.INSTANCE, null, null, null));
                        imageView3.setVisibility(0);
                        findViewById2.setOnClickListener(new ClientListClickListener(this, searchClientListDto, 2));
                    }
                } else {
                    MiscUtils.loadDefaultImage(str, imageView);
                    imageView2.setVisibility(0);
                    imageView.setBackgroundResource(R.color.black);
                    findViewById2.setOnClickListener(new ClientMovieClickListener(this, searchClientListDto, clientPhoto, 0));
                }
            } else {
                MiscUtils.loadDefaultImage(str, imageView);
                imageView2.setVisibility(0);
                imageView.setBackgroundResource(R.color.black);
                findViewById2.setOnClickListener(new ClientMovieClickListener(this, searchClientListDto, clientPhoto, 1));
            }
            linearLayout.addView(inflate);
        }
    }

    /**
     * Builds one melroza tag chip for a row. A tag that is already selected is disabled, along with
     * its text, so it cannot be tapped again.
     */
    public final View createMelrozaTagView(SearchClientListDto searchClientListDto, SearchClientMelrozaTagDto searchClientMelrozaTagDto, ViewGroup viewGroup) {
        View inflate = this.inflater.inflate(R.layout.hall_searchclientlist_listitem_area_melroza_tag_item, viewGroup, false);
        TextView textView = (TextView) inflate.findViewById(R.id.melroza_tag_text);
        textView.setText(searchClientMelrozaTagDto.displayName);
        LinearLayout linearLayout = (LinearLayout) inflate.findViewById(R.id.melrozaTagContainer);
        linearLayout.setOnClickListener(new ClickHandler(this, searchClientListDto, searchClientMelrozaTagDto, 4));
        boolean z = !searchClientMelrozaTagDto.isSelected;
        linearLayout.setEnabled(z);
        textView.setEnabled(z);
        return inflate;
    }

    /**
     * Loads a fair image into imageView with the base background color as placeholder. The extra
     * view is passed to both the show and the hide callback. Callers hide that view before each
     * bind, so a recycled row does not keep it from an earlier item.
     */
    public static void loadImage(String str, ImageView imageView, View view) {
        Integer valueOf = Integer.valueOf(R.color.base_bg);
        MiscUtils.loadImageSized(str, imageView, new ImageLoadOptions(valueOf, valueOf, valueOf, MiscUtils.singletonList2(ImageTransform.INSTANCE), false, app.imageconfig.EmptyList.INSTANCE, null, new ViewShowCallback(1, view), new ViewHideCallback(1, view)));
    }

    // 0: listing plus, 1: navi item, 2: wedding hall, 3: other client
    @Override
    public final int getItemViewType(int i) {
        // Order matters here. listingPlusFlg wins over packKbn "40", which wins over gyoshuCd
        // "01". A listing-plus DTO is therefore always type 0, whatever its other fields hold. A
        // null packKbn or gyoshuCd just falls through to the next check.
        SearchClientListDto searchClientListDto = (SearchClientListDto) this.dtoList.get(i);
        if (searchClientListDto.listingPlusFlg) {
            return 0;
        }
        String packKbn = searchClientListDto.packKbn;
        if (packKbn != null && packKbn.equals("40")) {
            return 1;
        }
        if ("01".equals(searchClientListDto.gyoshuCd)) {
            return 2;
        }
        return 3;
    }

    /**
     * Binds one row. Every value a row can show is set, or its view hidden, on every bind. This is
     * needed because a recycled view still holds the previous item's text, listeners, tags and
     * visibility. Types 2 and 3 share one layout and one holder class but fill it differently:
     * type 2 uses the dynamic photo strip, type 3 the five fixed image slots.
     */
    @Override
    public final View getView(int i, View view, ViewGroup viewGroup) {
        ClientFairSimpleHolder clientFairSimpleHolder;
        ClientFairViewHolder clientFairViewHolder;
        ClientFairHolder clientFairHolder;
        View view2;
        Integer valueOf = Integer.valueOf(R.color.base_bg);
        ArrayList arrayList = this.dtoList;
        LayoutInflater layoutInflater = this.inflater;
        SearchClientListActivity activity = this.activity;
        if (getItemViewType(i) != 0) {
            if (getItemViewType(i) == 1) {
                // The first navi row bound becomes the one that shows the title, even if it is not
                // the first navi row in the list.
                if (this.selectedPosition == -1) {
                    this.selectedPosition = i;
                }
                SearchClientListDto searchClientListDto = (SearchClientListDto) arrayList.get(i);
                if (view == null) {
                    ClientFairHolder clientFairHolder2 = new ClientFairHolder();
                    view = layoutInflater.inflate(R.layout.hall_searchclientlist_navi_item, viewGroup, false);
                    clientFairHolder2.titleText = (TextView) view.findViewById(R.id.navi_title_textview);
                    clientFairHolder2.rootView = view.findViewById(R.id.navi_divided_line);
                    clientFairHolder2.dateText = (TextView) view.findViewById(R.id.navi_client_name_textview);
                    clientFairHolder2.timeText = (TextView) view.findViewById(R.id.navi_client_nearest_station_textview);
                    clientFairHolder2.venueText = (TextView) view.findViewById(R.id.navi_client_area_nm_hall_type_textview);
                    view.setTag(clientFairHolder2);
                    clientFairHolder = clientFairHolder2;
                } else {
                    clientFairHolder = (ClientFairHolder) view.getTag();
                }
                // Only the selected navi row shows its title. Its divider line is hidden when that
                // row sits at position 0, since nothing lies above it.
                if (this.selectedPosition == i) {
                    if (i == 0) {
                        clientFairHolder.rootView.setVisibility(8);
                    } else {
                        clientFairHolder.rootView.setVisibility(0);
                    }
                    clientFairHolder.titleText.setVisibility(0);
                } else {
                    clientFairHolder.rootView.setVisibility(8);
                    clientFairHolder.titleText.setVisibility(8);
                }
                clientFairHolder.dateText.setText(CommonUtil.replaceBackslashWithYen(searchClientListDto.name));
                clientFairHolder.timeText.setText(searchClientListDto.accessStation);
                // Shown as "areaName/hallType". A null part appears as the text "null".
                clientFairHolder.venueText.setText(searchClientListDto.areaName + "/" + searchClientListDto.hallType);
            } else if (getItemViewType(i) == 2) {
                SearchClientListDto searchClientListDto2 = (SearchClientListDto) arrayList.get(i);
                if (view == null) {
                    ClientFairViewHolder clientFairViewHolder2 = new ClientFairViewHolder();
                    view = layoutInflater.inflate(R.layout.hall_searchclientlist_listitem_area, viewGroup, false);
                    clientFairViewHolder2.fairNameText = (TextView) view.findViewById(R.id.hall_searchclientlist_report_plus_title);
                    clientFairViewHolder2.scrollView = (HorizontalScrollView) view.findViewById(R.id.hall_search_clientlist_horizontal_scrollview);
                    clientFairViewHolder2.extraLayout = (LinearLayout) view.findViewById(R.id.hall_search_clientlist_item_image_scroll_component);
                    clientFairViewHolder2.extraLayoutTwo = (LinearLayout) view.findViewById(R.id.resort_search_clientlist_item_image_scroll_component);
                    // The hall layout uses the dynamic photo strip. The fixed five-slot strip of
                    // the same layout is hidden.
                    clientFairViewHolder2.extraLayoutTwo.setVisibility(8);
                    clientFairViewHolder2.extraLayout.setVisibility(0);
                    clientFairViewHolder2.badgeText = view.findViewById(R.id.hall_search_clientlist_main_content);
                    clientFairViewHolder2.scrollIconTwo = (ImageView) view.findViewById(R.id.hall_search_clientlist_ichioshi_icon);
                    clientFairViewHolder2.priceText = (TextView) view.findViewById(R.id.station_area_text_view);
                    clientFairViewHolder2.fairInfoText = (TextView) view.findViewById(R.id.client_name_textview);
                    clientFairViewHolder2.badgeLayout = (TextView) view.findViewById(R.id.main_catch_textview);
                    clientFairViewHolder2.bookmarkButton = (ClipToggleButton) view.findViewById(R.id.search_client_clip_button);
                    clientFairViewHolder2.ribbonImage = (FlexboxLayout) view.findViewById(R.id.hall_searchclientlist_benefits_layout);
                    clientFairViewHolder2.dividerView = view.findViewById(R.id.search_client_ralnezo_button);
                    clientFairViewHolder2.headerView = view.findViewById(R.id.shimidashi_fair_layout);
                    clientFairViewHolder2.ribbonView = (ImageView) view.findViewById(R.id.shimidashi_imageview);
                    clientFairViewHolder2.headerText = view.findViewById(R.id.shimidashi_image_corner_border);
                    clientFairViewHolder2.dividerView2 = view.findViewById(R.id.shimidashi_imageview_layout);
                    clientFairViewHolder2.tagView = view.findViewById(R.id.shimidashi_main_content_layout);
                    clientFairViewHolder2.headerTitleText = (TextView) view.findViewById(R.id.shimidashi_fair_name_textview);
                    clientFairViewHolder2.tagText = (TextView) view.findViewById(R.id.fair_date_textview);
                    clientFairViewHolder2.thumbnailImage = (TextView) view.findViewById(R.id.fair_time_textview);
                    clientFairViewHolder2.iconImage = (ImageView) view.findViewById(R.id.remainder_icon);
                    clientFairViewHolder2.tagImage = (ImageView) view.findViewById(R.id.online_counsel_icon);
                    clientFairViewHolder2.scrollFooter = view.findViewById(R.id.shimidashi_photo);
                    clientFairViewHolder2.flexTagLayout = (FlexboxLayout) view.findViewById(R.id.kimetetag_container);
                    clientFairViewHolder2.bottomView = view.findViewById(R.id.hall_search_clientlist_layout);
                    clientFairViewHolder2.extraView = view.findViewById(R.id.hall_search_clientlist_client_info_button);
                    view.setTag(clientFairViewHolder2);
                    clientFairViewHolder = clientFairViewHolder2;
                } else {
                    ClientFairViewHolder clientFairViewHolder3 = (ClientFairViewHolder) view.getTag();
                    // A reused row would otherwise keep the horizontal scroll offset of the item
                    // it showed before.
                    clientFairViewHolder3.scrollView.scrollTo(0, 0);
                    clientFairViewHolder = clientFairViewHolder3;
                }
                clientFairViewHolder.fairInfoText.setText(CommonUtil.replaceBackslashWithYen(searchClientListDto2.name));
                clientFairViewHolder.priceText.setText(CommonUtil.joinWithParens(searchClientListDto2.accessStation, searchClientListDto2.areaName));
                clientFairViewHolder.bookmarkButton.setImageState(searchClientListDto2.isClipped);
                clientFairViewHolder.bookmarkButton.setVisibility(0);
                clientFairViewHolder.bookmarkButton.setOnClickListener(new SearchClientClickListener(this, searchClientListDto2, clientFairViewHolder, 1));
                // The fair-list button is tagged and wired only when the client has fairs.
                // Otherwise it is hidden, so onClick never sees it with a stale tag.
                if (searchClientListDto2.hasFair) {
                    clientFairViewHolder.dividerView.setVisibility(0);
                    clientFairViewHolder.dividerView.setTag(searchClientListDto2);
                    clientFairViewHolder.dividerView.setOnClickListener(this);
                } else {
                    clientFairViewHolder.dividerView.setVisibility(8);
                }
                if (searchClientListDto2.reportPlusFlg) {
                    clientFairViewHolder.fairNameText.setVisibility(0);
                } else {
                    clientFairViewHolder.fairNameText.setVisibility(8);
                }
                if (TextUtils.isEmpty(searchClientListDto2.mainCatch)) {
                    clientFairViewHolder.badgeLayout.setVisibility(8);
                } else {
                    clientFairViewHolder.badgeLayout.setText(searchClientListDto2.mainCatch);
                    clientFairViewHolder.badgeLayout.setVisibility(0);
                }
                addPhotos(searchClientListDto2, clientFairViewHolder.extraLayout);
                // The benefit chips are rebuilt from scratch each bind, in a fixed order. The two
                // perk flags come first in gold, then charge example, hall type, capacity and
                // wedding style. Empty or null strings add no chip.
                clientFairViewHolder.ribbonImage.removeAllViews();
                if (searchClientListDto2.raikanPerkFlg) {
                    EllipsizingTextView ellipsizingTextView = (EllipsizingTextView) layoutInflater.inflate(R.layout.hall_searchclientlist_benefit_key_word, clientFairViewHolder.ribbonImage, false);
                    ellipsizingTextView.setTextColor(activity.getResources().getColor(R.color.gold));
                    ellipsizingTextView.setText(activity.getResources().getString(R.string.hall_client_raikan_perk_title));
                    clientFairViewHolder.ribbonImage.addView(ellipsizingTextView);
                }
                if (searchClientListDto2.contractPerkFlg) {
                    EllipsizingTextView ellipsizingTextView2 = (EllipsizingTextView) layoutInflater.inflate(R.layout.hall_searchclientlist_benefit_key_word, clientFairViewHolder.ribbonImage, false);
                    ellipsizingTextView2.setTextColor(activity.getResources().getColor(R.color.gold));
                    ellipsizingTextView2.setText(activity.getResources().getString(R.string.hall_client_contract_perk_title));
                    clientFairViewHolder.ribbonImage.addView(ellipsizingTextView2);
                }
                if (!TextUtils.isEmpty(searchClientListDto2.chargeExample)) {
                    EllipsizingTextView ellipsizingTextView3 = (EllipsizingTextView) layoutInflater.inflate(R.layout.hall_searchclientlist_benefit_key_word, clientFairViewHolder.ribbonImage, false);
                    ellipsizingTextView3.setText(searchClientListDto2.chargeExample);
                    clientFairViewHolder.ribbonImage.addView(ellipsizingTextView3);
                }
                if (!TextUtils.isEmpty(searchClientListDto2.hallType)) {
                    EllipsizingTextView ellipsizingTextView4 = (EllipsizingTextView) layoutInflater.inflate(R.layout.hall_searchclientlist_benefit_key_word, clientFairViewHolder.ribbonImage, false);
                    ellipsizingTextView4.setText(searchClientListDto2.hallType);
                    clientFairViewHolder.ribbonImage.addView(ellipsizingTextView4);
                }
                if (!TextUtils.isEmpty(searchClientListDto2.capacityNinzu)) {
                    EllipsizingTextView ellipsizingTextView5 = (EllipsizingTextView) layoutInflater.inflate(R.layout.hall_searchclientlist_benefit_key_word, clientFairViewHolder.ribbonImage, false);
                    ellipsizingTextView5.setText(searchClientListDto2.capacityNinzu);
                    clientFairViewHolder.ribbonImage.addView(ellipsizingTextView5);
                }
                if (!TextUtils.isEmpty(searchClientListDto2.weddingStyle)) {
                    EllipsizingTextView ellipsizingTextView6 = (EllipsizingTextView) layoutInflater.inflate(R.layout.hall_searchclientlist_benefit_key_word, clientFairViewHolder.ribbonImage, false);
                    ellipsizingTextView6.setText(searchClientListDto2.weddingStyle);
                    clientFairViewHolder.ribbonImage.addView(ellipsizingTextView6);
                }
                // The chip area is hidden when no chip was added, so an empty row takes no space.
                if (clientFairViewHolder.ribbonImage.getChildCount() > 0) {
                    clientFairViewHolder.ribbonImage.setVisibility(0);
                } else {
                    clientFairViewHolder.ribbonImage.setVisibility(8);
                }
                // The benefits area gets a 12 dp margin only when the row has no melroza tags, and
                // 0 when tags follow it.
                int margin = AppUtils.isNullOrEmpty(searchClientListDto2.searchClientMelrozaTagDtoList) ? CommonUtil.dpToPixels(clientFairViewHolder.ribbonImage.getContext(), 12) : 0;
                CommonUtil.setVerticalMargins(clientFairViewHolder.ribbonImage, margin, 0);
                clientFairViewHolder.badgeText.setTag(searchClientListDto2);
                clientFairViewHolder.badgeText.setOnClickListener(this);
                // The corner border starts hidden on every bind. loadImage receives it further
                // down.
                clientFairViewHolder.headerText.setVisibility(8);
                // Without a featured fair, the fair block is hidden and the client-info button
                // takes its place.
                if (AppUtils.isNullOrEmpty(searchClientListDto2.shimidashiFairDtoList)) {
                    clientFairViewHolder.headerView.setVisibility(8);
                    clientFairViewHolder.extraView.setVisibility(0);
                    clientFairViewHolder.extraView.setOnClickListener(new ClientListClickListener(this, searchClientListDto2, 0));
                } else {
                    clientFairViewHolder.headerView.setVisibility(0);
                    // Only the first featured fair is shown. The list is non-empty in this branch.
                    SearchClientListDto.ShimidashiFairDto shimidashiFairDto = searchClientListDto2.shimidashiFairDtoList.get(0);
                    int zansekiIcon = app.util2.AppUtils.getZansekiIcon(shimidashiFairDto.remainderCd);
                    // The remaining-seat icon appears only for real-time booking and only when a
                    // non-zero icon resource exists for the remainder code.
                    if (shimidashiFairDto.realTimeYoyakuFlg && zansekiIcon != 0) {
                        clientFairViewHolder.iconImage.setImageResource(zansekiIcon);
                        clientFairViewHolder.iconImage.setVisibility(0);
                    } else {
                        clientFairViewHolder.iconImage.setVisibility(8);
                    }
                    if (shimidashiFairDto.isOnlineCounselSupported) {
                        clientFairViewHolder.tagImage.setVisibility(0);
                    } else {
                        clientFairViewHolder.tagImage.setVisibility(8);
                    }
                    if (shimidashiFairDto.hallIchioshiFlg) {
                        clientFairViewHolder.scrollIconTwo.setVisibility(0);
                    } else {
                        clientFairViewHolder.scrollIconTwo.setVisibility(8);
                    }
                    String formatShortDate = CommonUtil.formatShortDate(shimidashiFairDto.holdDate);
                    SpannableString spannableString = new SpannableString(formatShortDate);
                    // The style covers every character except the last one, so formatShortDate
                    // must return at least one character. With an empty string the end would be -1
                    // and setSpan would throw. 33 is SPAN_EXCLUSIVE_EXCLUSIVE.
                    spannableString.setSpan(new TextAppearanceSpan(activity, R.style.ZexyTheme_Search_Client_List), 0, formatShortDate.length() - 1, 33);
                    clientFairViewHolder.tagText.setText(spannableString);
                    clientFairViewHolder.tagText.setVisibility(0);
                    // Start and end times are joined with a wave dash, U+301C.
                    String str = app.util2.AppUtils.stripLeadingZeroPrefix(shimidashiFairDto.startTime) + "\u301c" + app.util2.AppUtils.stripLeadingZeroPrefix(shimidashiFairDto.endTime);
                    clientFairViewHolder.thumbnailImage.setText(str);
                    clientFairViewHolder.thumbnailImage.setVisibility(0);
                    if (TextUtils.isEmpty(shimidashiFairDto.fairImageUrl)) {
                        clientFairViewHolder.scrollFooter.setVisibility(8);
                    } else {
                        clientFairViewHolder.scrollFooter.setVisibility(0);
                        loadImage(shimidashiFairDto.fairImageUrl, clientFairViewHolder.ribbonView, clientFairViewHolder.headerText);
                    }
                    clientFairViewHolder.headerTitleText.setText(shimidashiFairDto.fairNm);
                    // These two views are tagged and wired only in this branch. When a row has no
                    // featured fair, the fair block containing them is hidden. This is what lets
                    // onClick call get(0) on the fair list.
                    clientFairViewHolder.dividerView2.setTag(searchClientListDto2);
                    clientFairViewHolder.dividerView2.setOnClickListener(this);
                    clientFairViewHolder.tagView.setTag(searchClientListDto2);
                    clientFairViewHolder.tagView.setOnClickListener(this);
                    clientFairViewHolder.extraView.setVisibility(8);
                }
                // Melroza tags are rebuilt on every bind, and the container is hidden when the list
                // is null or empty.
                clientFairViewHolder.flexTagLayout.removeAllViews();
                if (AppUtils.isNullOrEmpty(searchClientListDto2.searchClientMelrozaTagDtoList)) {
                    clientFairViewHolder.flexTagLayout.setVisibility(8);
                } else {
                    clientFairViewHolder.flexTagLayout.setVisibility(0);
                    Iterator it2 = searchClientListDto2.searchClientMelrozaTagDtoList.iterator();
                    while (it2.hasNext()) {
                        clientFairViewHolder.flexTagLayout.addView(createMelrozaTagView(searchClientListDto2, (SearchClientMelrozaTagDto) it2.next(), viewGroup));
                    }
                }
                applyBottomPadding(i, clientFairViewHolder.bottomView);
            } else {
                SearchClientListDto searchClientListDto3 = (SearchClientListDto) arrayList.get(i);
                if (view == null) {
                    ClientFairViewHolder clientFairViewHolder4 = new ClientFairViewHolder();
                    view = layoutInflater.inflate(R.layout.hall_searchclientlist_listitem_area, viewGroup, false);
                    clientFairViewHolder4.scrollView = (HorizontalScrollView) view.findViewById(R.id.hall_search_clientlist_horizontal_scrollview);
                    clientFairViewHolder4.extraLayout = (LinearLayout) view.findViewById(R.id.hall_search_clientlist_item_image_scroll_component);
                    clientFairViewHolder4.extraLayoutTwo = (LinearLayout) view.findViewById(R.id.resort_search_clientlist_item_image_scroll_component);
                    // The other-client layout uses the five fixed image slots instead of the
                    // dynamic strip.
                    clientFairViewHolder4.extraLayout.setVisibility(8);
                    clientFairViewHolder4.extraLayoutTwo.setVisibility(0);
                    ArrayList arrayList2 = new ArrayList();
                    clientFairViewHolder4.photoList = arrayList2;
                    // The holder's photo slots are filled in a fixed order: main image, then sub
                    // images 1 to 4. The loads below index into them by that order.
                    arrayList2.add((ImageView) view.findViewById(R.id.hall_search_clientlist_common_item_main_image_url));
                    clientFairViewHolder4.photoList.add((ImageView) view.findViewById(R.id.hall_search_clientlist_common_item_sub_image_1_url));
                    clientFairViewHolder4.photoList.add((ImageView) view.findViewById(R.id.hall_search_clientlist_common_item_sub_image_2_url));
                    clientFairViewHolder4.photoList.add((ImageView) view.findViewById(R.id.hall_search_clientlist_common_item_sub_image_3_url));
                    clientFairViewHolder4.photoList.add((ImageView) view.findViewById(R.id.hall_search_clientlist_common_item_sub_image_4_url));
                    clientFairViewHolder4.scrollIcon = (ImageView) view.findViewById(R.id.hall_search_clientlist_item_image_more_image_4);
                    FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(this.imageSize, this.imageSize);
                    // All five slots and the "more" overlay share one square params object of
                    // imageSize.
                    Iterator it3 = clientFairViewHolder4.photoList.iterator();
                    while (it3.hasNext()) {
                        ((ImageView) it3.next()).setLayoutParams(layoutParams);
                    }
                    clientFairViewHolder4.scrollIcon.setLayoutParams(layoutParams);
                    ArrayList arrayList3 = new ArrayList();
                    clientFairViewHolder4.tagList = arrayList3;
                    // These five containers only carry the row's DTO as tag and the shared click
                    // listener. In onClick, sub image 4 opens the gallery and the other four open
                    // the client.
                    arrayList3.add(view.findViewById(R.id.hall_search_clientlist_common_item_main_image));
                    clientFairViewHolder4.tagList.add(view.findViewById(R.id.hall_search_clientlist_common_item_sub_image_1));
                    clientFairViewHolder4.tagList.add(view.findViewById(R.id.hall_search_clientlist_common_item_sub_image_2));
                    clientFairViewHolder4.tagList.add(view.findViewById(R.id.hall_search_clientlist_common_item_sub_image_3));
                    clientFairViewHolder4.tagList.add(view.findViewById(R.id.hall_search_clientlist_common_item_sub_image_4));
                    clientFairViewHolder4.badgeText = view.findViewById(R.id.hall_search_clientlist_main_content);
                    clientFairViewHolder4.scrollIconTwo = (ImageView) view.findViewById(R.id.hall_search_clientlist_ichioshi_icon);
                    clientFairViewHolder4.priceText = (TextView) view.findViewById(R.id.station_area_text_view);
                    clientFairViewHolder4.fairInfoText = (TextView) view.findViewById(R.id.client_name_textview);
                    clientFairViewHolder4.badgeLayout = (TextView) view.findViewById(R.id.main_catch_textview);
                    clientFairViewHolder4.bookmarkButton = (ClipToggleButton) view.findViewById(R.id.search_client_clip_button);
                    clientFairViewHolder4.ribbonImage = (FlexboxLayout) view.findViewById(R.id.hall_searchclientlist_benefits_layout);
                    clientFairViewHolder4.dividerView = view.findViewById(R.id.search_client_ralnezo_button);
                    clientFairViewHolder4.headerView = view.findViewById(R.id.shimidashi_fair_layout);
                    clientFairViewHolder4.ribbonView = (ImageView) view.findViewById(R.id.shimidashi_imageview);
                    clientFairViewHolder4.headerText = view.findViewById(R.id.shimidashi_image_corner_border);
                    clientFairViewHolder4.dividerView2 = view.findViewById(R.id.shimidashi_imageview_layout);
                    clientFairViewHolder4.tagView = view.findViewById(R.id.shimidashi_main_content_layout);
                    clientFairViewHolder4.headerTitleText = (TextView) view.findViewById(R.id.shimidashi_fair_name_textview);
                    clientFairViewHolder4.tagText = (TextView) view.findViewById(R.id.fair_date_textview);
                    clientFairViewHolder4.thumbnailImage = (TextView) view.findViewById(R.id.fair_time_textview);
                    clientFairViewHolder4.iconImage = (ImageView) view.findViewById(R.id.remainder_icon);
                    clientFairViewHolder4.tagImage = (ImageView) view.findViewById(R.id.online_counsel_icon);
                    clientFairViewHolder4.scrollFooter = view.findViewById(R.id.shimidashi_photo);
                    clientFairViewHolder4.flexTagLayout = (FlexboxLayout) view.findViewById(R.id.kimetetag_container);
                    clientFairViewHolder4.bottomView = view.findViewById(R.id.hall_search_clientlist_layout);
                    clientFairViewHolder4.extraView = view.findViewById(R.id.hall_search_clientlist_client_info_button);
                    view.setTag(clientFairViewHolder4);
                    clientFairViewHolder = clientFairViewHolder4;
                } else {
                    ClientFairViewHolder clientFairViewHolder5 = (ClientFairViewHolder) view.getTag();
                    clientFairViewHolder5.scrollView.scrollTo(0, 0);
                    clientFairViewHolder = clientFairViewHolder5;
                }
                clientFairViewHolder.fairInfoText.setText(CommonUtil.replaceBackslashWithYen(searchClientListDto3.name));
                clientFairViewHolder.priceText.setText(CommonUtil.joinWithParens(searchClientListDto3.accessStation, searchClientListDto3.areaName));
                clientFairViewHolder.bookmarkButton.setImageState(searchClientListDto3.isClipped);
                clientFairViewHolder.bookmarkButton.setVisibility(0);
                // The bookmark listener gets argument 0 here. Type 2 passes 1, and listing-plus
                // rows use a different handler with 3.
                clientFairViewHolder.bookmarkButton.setOnClickListener(new SearchClientClickListener(this, searchClientListDto3, clientFairViewHolder, 0));
                if (searchClientListDto3.hasFair) {
                    clientFairViewHolder.dividerView.setVisibility(0);
                    clientFairViewHolder.dividerView.setTag(searchClientListDto3);
                    clientFairViewHolder.dividerView.setOnClickListener(this);
                } else {
                    clientFairViewHolder.dividerView.setVisibility(8);
                }
                if (TextUtils.isEmpty(searchClientListDto3.mainCatch)) {
                    clientFairViewHolder.badgeLayout.setVisibility(8);
                } else {
                    clientFairViewHolder.badgeLayout.setText(searchClientListDto3.mainCatch);
                    clientFairViewHolder.badgeLayout.setVisibility(0);
                }
                ImageTransform imageTransform = ImageTransform.INSTANCE;
                MiscUtils.singletonList2(imageTransform);
                ImageSize size544 = ImageSize.SIZE_544_544;
                // Both option sets request the 544 x 544 size together with the transform. They
                // differ only in the boolean flag.
                List list = ListUtils.setItems(new ImageTransform[]{size544, imageTransform});
                ImageLoadOptions imageLoadOptions = new ImageLoadOptions(valueOf, valueOf, valueOf, list, false, app.imageconfig.EmptyList.INSTANCE, null, null, null);
                MiscUtils.singletonList2(imageTransform);
                List list2 = ListUtils.setItems(new ImageTransform[]{size544, imageTransform});
                ImageLoadOptions moreImageLoadOptions = new ImageLoadOptions(valueOf, valueOf, valueOf, list2, true, app.imageconfig.EmptyList.INSTANCE, null, null, null);
                MiscUtils.loadImageSized(searchClientListDto3.mainImageUri, (ImageView) clientFairViewHolder.photoList.get(0), imageLoadOptions);
                MiscUtils.loadImageSized(searchClientListDto3.subImage1Url, (ImageView) clientFairViewHolder.photoList.get(1), imageLoadOptions);
                MiscUtils.loadImageSized(searchClientListDto3.subImage2Url, (ImageView) clientFairViewHolder.photoList.get(2), imageLoadOptions);
                MiscUtils.loadImageSized(searchClientListDto3.subImage3Url, (ImageView) clientFairViewHolder.photoList.get(3), imageLoadOptions);
                // The fifth slot is loaded with the options whose flag is true, the same flag the
                // "more" tile in addPhotos uses.
                MiscUtils.loadImageSized(searchClientListDto3.mainImageUri, (ImageView) clientFairViewHolder.photoList.get(4), moreImageLoadOptions);
                clientFairViewHolder.ribbonImage.removeAllViews();
                if (searchClientListDto3.raikanPerkFlg) {
                    EllipsizingTextView ellipsizingTextView7 = (EllipsizingTextView) layoutInflater.inflate(R.layout.hall_searchclientlist_benefit_key_word, clientFairViewHolder.ribbonImage, false);
                    ellipsizingTextView7.setTextColor(activity.getResources().getColor(R.color.gold));
                    ellipsizingTextView7.setText(activity.getResources().getString(R.string.hall_client_raikan_perk_title));
                    clientFairViewHolder.ribbonImage.addView(ellipsizingTextView7);
                }
                if (searchClientListDto3.contractPerkFlg) {
                    EllipsizingTextView ellipsizingTextView8 = (EllipsizingTextView) layoutInflater.inflate(R.layout.hall_searchclientlist_benefit_key_word, clientFairViewHolder.ribbonImage, false);
                    ellipsizingTextView8.setTextColor(activity.getResources().getColor(R.color.gold));
                    ellipsizingTextView8.setText(activity.getResources().getString(R.string.hall_client_contract_perk_title));
                    clientFairViewHolder.ribbonImage.addView(ellipsizingTextView8);
                }
                if (!TextUtils.isEmpty(searchClientListDto3.chargeExample)) {
                    EllipsizingTextView ellipsizingTextView9 = (EllipsizingTextView) layoutInflater.inflate(R.layout.hall_searchclientlist_benefit_key_word, clientFairViewHolder.ribbonImage, false);
                    ellipsizingTextView9.setText(searchClientListDto3.chargeExample);
                    clientFairViewHolder.ribbonImage.addView(ellipsizingTextView9);
                }
                if (!TextUtils.isEmpty(searchClientListDto3.hallType)) {
                    EllipsizingTextView ellipsizingTextView10 = (EllipsizingTextView) layoutInflater.inflate(R.layout.hall_searchclientlist_benefit_key_word, clientFairViewHolder.ribbonImage, false);
                    ellipsizingTextView10.setText(searchClientListDto3.hallType);
                    clientFairViewHolder.ribbonImage.addView(ellipsizingTextView10);
                }
                if (!TextUtils.isEmpty(searchClientListDto3.capacityNinzu)) {
                    EllipsizingTextView ellipsizingTextView11 = (EllipsizingTextView) layoutInflater.inflate(R.layout.hall_searchclientlist_benefit_key_word, clientFairViewHolder.ribbonImage, false);
                    ellipsizingTextView11.setText(searchClientListDto3.capacityNinzu);
                    clientFairViewHolder.ribbonImage.addView(ellipsizingTextView11);
                }
                if (!TextUtils.isEmpty(searchClientListDto3.weddingStyle)) {
                    EllipsizingTextView ellipsizingTextView12 = (EllipsizingTextView) layoutInflater.inflate(R.layout.hall_searchclientlist_benefit_key_word, clientFairViewHolder.ribbonImage, false);
                    ellipsizingTextView12.setText(searchClientListDto3.weddingStyle);
                    clientFairViewHolder.ribbonImage.addView(ellipsizingTextView12);
                }
                if (clientFairViewHolder.ribbonImage.getChildCount() > 0) {
                    clientFairViewHolder.ribbonImage.setVisibility(0);
                } else {
                    clientFairViewHolder.ribbonImage.setVisibility(8);
                }
                int margin = AppUtils.isNullOrEmpty(searchClientListDto3.searchClientMelrozaTagDtoList) ? CommonUtil.dpToPixels(clientFairViewHolder.ribbonImage.getContext(), 12) : 0;
                CommonUtil.setVerticalMargins(clientFairViewHolder.ribbonImage, margin, 0);
                // Every bind re-tags the image containers, so a tap always carries the DTO
                // currently shown in the row.
                Iterator it4 = clientFairViewHolder.tagList.iterator();
                while (it4.hasNext()) {
                    View view3 = (View) it4.next();
                    view3.setTag(searchClientListDto3);
                    view3.setOnClickListener(this);
                }
                clientFairViewHolder.badgeText.setTag(searchClientListDto3);
                clientFairViewHolder.badgeText.setOnClickListener(this);
                clientFairViewHolder.headerText.setVisibility(8);
                // Unlike type 2, a row without a featured fair shows no client-info button either.
                if (AppUtils.isNullOrEmpty(searchClientListDto3.shimidashiFairDtoList)) {
                    clientFairViewHolder.headerView.setVisibility(8);
                    clientFairViewHolder.extraView.setVisibility(8);
                } else {
                    clientFairViewHolder.headerView.setVisibility(0);
                    SearchClientListDto.ShimidashiFairDto shimidashiFairDto2 = searchClientListDto3.shimidashiFairDtoList.get(0);
                    int zansekiIcon2 = app.util2.AppUtils.getZansekiIcon(shimidashiFairDto2.remainderCd);
                    if (shimidashiFairDto2.realTimeYoyakuFlg && zansekiIcon2 != 0) {
                        clientFairViewHolder.iconImage.setImageResource(zansekiIcon2);
                        clientFairViewHolder.iconImage.setVisibility(0);
                    } else {
                        clientFairViewHolder.iconImage.setVisibility(8);
                    }
                    if (shimidashiFairDto2.isOnlineCounselSupported) {
                        clientFairViewHolder.tagImage.setVisibility(0);
                    } else {
                        clientFairViewHolder.tagImage.setVisibility(8);
                    }
                    if (shimidashiFairDto2.hallIchioshiFlg) {
                        clientFairViewHolder.scrollIconTwo.setVisibility(0);
                    } else {
                        clientFairViewHolder.scrollIconTwo.setVisibility(8);
                    }
                    String formatShortDate2 = CommonUtil.formatShortDate(shimidashiFairDto2.holdDate);
                    SpannableString spannableString2 = new SpannableString(formatShortDate2);
                    spannableString2.setSpan(new TextAppearanceSpan(activity, R.style.ZexyTheme_Search_Client_List), 0, formatShortDate2.length() - 1, 33);
                    clientFairViewHolder.tagText.setText(spannableString2);
                    clientFairViewHolder.tagText.setVisibility(0);
                    String str2 = app.util2.AppUtils.stripLeadingZeroPrefix(shimidashiFairDto2.startTime) + "\u301c" + app.util2.AppUtils.stripLeadingZeroPrefix(shimidashiFairDto2.endTime);
                    clientFairViewHolder.thumbnailImage.setText(str2);
                    clientFairViewHolder.thumbnailImage.setVisibility(0);
                    if (TextUtils.isEmpty(shimidashiFairDto2.fairImageUrl)) {
                        clientFairViewHolder.scrollFooter.setVisibility(8);
                    } else {
                        clientFairViewHolder.scrollFooter.setVisibility(0);
                        loadImage(shimidashiFairDto2.fairImageUrl, clientFairViewHolder.ribbonView, clientFairViewHolder.headerText);
                    }
                    clientFairViewHolder.headerTitleText.setText(shimidashiFairDto2.fairNm);
                    clientFairViewHolder.dividerView2.setTag(searchClientListDto3);
                    clientFairViewHolder.dividerView2.setOnClickListener(this);
                    clientFairViewHolder.tagView.setTag(searchClientListDto3);
                    clientFairViewHolder.tagView.setOnClickListener(this);
                    clientFairViewHolder.extraView.setVisibility(8);
                }
                clientFairViewHolder.flexTagLayout.removeAllViews();
                if (AppUtils.isNullOrEmpty(searchClientListDto3.searchClientMelrozaTagDtoList)) {
                    clientFairViewHolder.flexTagLayout.setVisibility(8);
                } else {
                    clientFairViewHolder.flexTagLayout.setVisibility(0);
                    Iterator it5 = searchClientListDto3.searchClientMelrozaTagDtoList.iterator();
                    while (it5.hasNext()) {
                        clientFairViewHolder.flexTagLayout.addView(createMelrozaTagView(searchClientListDto3, (SearchClientMelrozaTagDto) it5.next(), viewGroup));
                    }
                }
                applyBottomPadding(i, clientFairViewHolder.bottomView);
            }
            view2 = view;
        } else {
            // Listing-plus rows have their own layout and holder. They show no melroza tags and no
            // featured-fair badge icon.
            SearchClientListDto searchClientListDto4 = (SearchClientListDto) arrayList.get(i);
            if (view == null) {
                clientFairSimpleHolder = new ClientFairSimpleHolder();
                view2 = layoutInflater.inflate(R.layout.hall_searchclientlist_listing_plus_client_item, viewGroup, false);
                clientFairSimpleHolder.scrollView = (HorizontalScrollView) view2.findViewById(R.id.hall_search_clientlist_horizontal_scrollview);
                clientFairSimpleHolder.footerLayout = (LinearLayout) view2.findViewById(R.id.hall_search_clientlist_item_image_scroll_component);
                clientFairSimpleHolder.rowView = view2.findViewById(R.id.hall_search_clientlist_main_content);
                clientFairSimpleHolder.subtitleText = (TextView) view2.findViewById(R.id.station_area_text_view);
                clientFairSimpleHolder.titleText = (TextView) view2.findViewById(R.id.client_name_textview);
                clientFairSimpleHolder.detailText = (TextView) view2.findViewById(R.id.main_catch_textview);
                clientFairSimpleHolder.bookmarkButton = (ClipToggleButton) view2.findViewById(R.id.search_client_clip_button);
                clientFairSimpleHolder.tagLayout = (FlexboxLayout) view2.findViewById(R.id.hall_searchclientlist_benefits_layout);
                clientFairSimpleHolder.detailView = view2.findViewById(R.id.search_client_ralnezo_button);
                clientFairSimpleHolder.ribbonView = view2.findViewById(R.id.shimidashi_fair_layout);
                clientFairSimpleHolder.ribbonImage = (ImageView) view2.findViewById(R.id.shimidashi_imageview);
                clientFairSimpleHolder.headerView = view2.findViewById(R.id.shimidashi_image_corner_border);
                clientFairSimpleHolder.dividerView = view2.findViewById(R.id.shimidashi_imageview_layout);
                clientFairSimpleHolder.dividerViewTwo = view2.findViewById(R.id.shimidashi_main_content_layout);
                clientFairSimpleHolder.headerText = (TextView) view2.findViewById(R.id.shimidashi_fair_name_textview);
                clientFairSimpleHolder.timeText = (TextView) view2.findViewById(R.id.fair_date_textview);
                clientFairSimpleHolder.targetText = (TextView) view2.findViewById(R.id.fair_time_textview);
                clientFairSimpleHolder.thumbnailImage = (ImageView) view2.findViewById(R.id.remainder_icon);
                clientFairSimpleHolder.iconImage = (ImageView) view2.findViewById(R.id.online_counsel_icon);
                clientFairSimpleHolder.scrollIcon = view2.findViewById(R.id.shimidashi_photo);
                clientFairSimpleHolder.scrollIconTwo = view2.findViewById(R.id.hall_search_clientlist_layout);
                clientFairSimpleHolder.footerView = view2.findViewById(R.id.hall_search_clientlist_client_info_button);
                view2.setTag(clientFairSimpleHolder);
            } else {
                clientFairSimpleHolder = (ClientFairSimpleHolder) view.getTag();
                clientFairSimpleHolder.scrollView.scrollTo(0, 0);
                view2 = view;
            }
            // The title is the client name with the PR notation appended. The same string resource
            // is read again to find how many trailing characters to style as the tag. For example,
            // a 6-character name and a 2-character notation give name spans 0..6 and tag spans
            // 6..8.
            String format = String.format("%1$s%2$s", CommonUtil.replaceBackslashWithYen(searchClientListDto4.name), activity.getString(R.string.hall_searchclientlist_pr_notation));
            TextView textView = clientFairSimpleHolder.titleText;
            SpannableString spannableString3 = new SpannableString(format);
            int length = activity.getString(R.string.hall_searchclientlist_pr_notation).length();
            spannableString3.setSpan(new TextAppearanceSpan(activity, R.style.SearchClientListListingPlusClientName), 0, spannableString3.length() - length, 33);
            // The notation part gets three spans: the PR tag style, ListingPlusSpan and
            // PrIconSpan.
            spannableString3.setSpan(new TextAppearanceSpan(activity, R.style.SearchClientListListingPlusPRTag), spannableString3.length() - length, spannableString3.length(), 33);
            spannableString3.setSpan(new ListingPlusSpan(), spannableString3.length() - length, spannableString3.length(), 33);
            spannableString3.setSpan(new PrIconSpan(activity), spannableString3.length() - length, spannableString3.length(), 33);
            textView.setText(spannableString3);
            clientFairSimpleHolder.subtitleText.setText(CommonUtil.joinWithParens(searchClientListDto4.accessStation, searchClientListDto4.areaName));
            clientFairSimpleHolder.bookmarkButton.setImageState(searchClientListDto4.isClipped);
            clientFairSimpleHolder.bookmarkButton.setVisibility(0);
            // The bookmark on listing-plus rows goes through ClickHandler with argument 3, not
            // SearchClientClickListener.
            clientFairSimpleHolder.bookmarkButton.setOnClickListener(new ClickHandler(this, searchClientListDto4, clientFairSimpleHolder, 3));
            if (searchClientListDto4.hasFair) {
                clientFairSimpleHolder.detailView.setVisibility(0);
                clientFairSimpleHolder.detailView.setTag(searchClientListDto4);
                clientFairSimpleHolder.detailView.setOnClickListener(this);
            } else {
                clientFairSimpleHolder.detailView.setVisibility(8);
            }
            if (TextUtils.isEmpty(searchClientListDto4.mainCatch)) {
                clientFairSimpleHolder.detailText.setVisibility(8);
            } else {
                clientFairSimpleHolder.detailText.setText(searchClientListDto4.mainCatch);
                clientFairSimpleHolder.detailText.setVisibility(0);
            }
            addPhotos(searchClientListDto4, clientFairSimpleHolder.footerLayout);
            clientFairSimpleHolder.tagLayout.removeAllViews();
            if (searchClientListDto4.raikanPerkFlg) {
                EllipsizingTextView ellipsizingTextView13 = (EllipsizingTextView) layoutInflater.inflate(R.layout.hall_searchclientlist_benefit_key_word, clientFairSimpleHolder.tagLayout, false);
                ellipsizingTextView13.setTextColor(activity.getColor(R.color.gold));
                ellipsizingTextView13.setText(activity.getResources().getString(R.string.hall_client_raikan_perk_title));
                clientFairSimpleHolder.tagLayout.addView(ellipsizingTextView13);
            }
            if (searchClientListDto4.contractPerkFlg) {
                EllipsizingTextView ellipsizingTextView14 = (EllipsizingTextView) layoutInflater.inflate(R.layout.hall_searchclientlist_benefit_key_word, clientFairSimpleHolder.tagLayout, false);
                ellipsizingTextView14.setTextColor(activity.getColor(R.color.gold));
                ellipsizingTextView14.setText(activity.getResources().getString(R.string.hall_client_contract_perk_title));
                clientFairSimpleHolder.tagLayout.addView(ellipsizingTextView14);
            }
            if (!TextUtils.isEmpty(searchClientListDto4.chargeExample)) {
                EllipsizingTextView ellipsizingTextView15 = (EllipsizingTextView) layoutInflater.inflate(R.layout.hall_searchclientlist_benefit_key_word, clientFairSimpleHolder.tagLayout, false);
                ellipsizingTextView15.setText(searchClientListDto4.chargeExample);
                clientFairSimpleHolder.tagLayout.addView(ellipsizingTextView15);
            }
            if (!TextUtils.isEmpty(searchClientListDto4.hallType)) {
                EllipsizingTextView ellipsizingTextView16 = (EllipsizingTextView) layoutInflater.inflate(R.layout.hall_searchclientlist_benefit_key_word, clientFairSimpleHolder.tagLayout, false);
                ellipsizingTextView16.setText(searchClientListDto4.hallType);
                clientFairSimpleHolder.tagLayout.addView(ellipsizingTextView16);
            }
            if (!TextUtils.isEmpty(searchClientListDto4.capacityNinzu)) {
                EllipsizingTextView ellipsizingTextView17 = (EllipsizingTextView) layoutInflater.inflate(R.layout.hall_searchclientlist_benefit_key_word, clientFairSimpleHolder.tagLayout, false);
                ellipsizingTextView17.setText(searchClientListDto4.capacityNinzu);
                clientFairSimpleHolder.tagLayout.addView(ellipsizingTextView17);
            }
            if (!TextUtils.isEmpty(searchClientListDto4.weddingStyle)) {
                EllipsizingTextView ellipsizingTextView18 = (EllipsizingTextView) layoutInflater.inflate(R.layout.hall_searchclientlist_benefit_key_word, clientFairSimpleHolder.tagLayout, false);
                ellipsizingTextView18.setText(searchClientListDto4.weddingStyle);
                clientFairSimpleHolder.tagLayout.addView(ellipsizingTextView18);
            }
            if (clientFairSimpleHolder.tagLayout.getChildCount() > 0) {
                clientFairSimpleHolder.tagLayout.setVisibility(0);
            } else {
                clientFairSimpleHolder.tagLayout.setVisibility(8);
            }
            clientFairSimpleHolder.rowView.setTag(searchClientListDto4);
            clientFairSimpleHolder.rowView.setOnClickListener(this);
            clientFairSimpleHolder.headerView.setVisibility(8);
            if (AppUtils.isNullOrEmpty(searchClientListDto4.shimidashiFairDtoList)) {
                clientFairSimpleHolder.ribbonView.setVisibility(8);
                clientFairSimpleHolder.footerView.setVisibility(0);
                // The client-info button gets listener argument 1 here. Type 2 rows pass 0.
                clientFairSimpleHolder.footerView.setOnClickListener(new ClientListClickListener(this, searchClientListDto4, 1));
            } else {
                clientFairSimpleHolder.ribbonView.setVisibility(0);
                SearchClientListDto.ShimidashiFairDto shimidashiFairDto3 = searchClientListDto4.shimidashiFairDtoList.get(0);
                int zansekiIcon3 = app.util2.AppUtils.getZansekiIcon(shimidashiFairDto3.remainderCd);
                if (shimidashiFairDto3.realTimeYoyakuFlg && zansekiIcon3 != 0) {
                    clientFairSimpleHolder.thumbnailImage.setImageResource(zansekiIcon3);
                    clientFairSimpleHolder.thumbnailImage.setVisibility(0);
                } else {
                    clientFairSimpleHolder.thumbnailImage.setVisibility(8);
                }
                if (shimidashiFairDto3.isOnlineCounselSupported) {
                    clientFairSimpleHolder.iconImage.setVisibility(0);
                } else {
                    clientFairSimpleHolder.iconImage.setVisibility(8);
                }
                String formatShortDate3 = CommonUtil.formatShortDate(shimidashiFairDto3.holdDate);
                SpannableString spannableString4 = new SpannableString(formatShortDate3);
                // As in the other layouts, the last character of the date is left unstyled, and an
                // empty date string would make setSpan throw.
                spannableString4.setSpan(new TextAppearanceSpan(activity, R.style.ZexyTheme_Search_Client_List), 0, formatShortDate3.length() - 1, 33);
                clientFairSimpleHolder.timeText.setText(spannableString4);
                clientFairSimpleHolder.timeText.setVisibility(0);
                clientFairSimpleHolder.targetText.setText(app.util2.AppUtils.stripLeadingZeroPrefix(shimidashiFairDto3.startTime) + "\u301c" + app.util2.AppUtils.stripLeadingZeroPrefix(shimidashiFairDto3.endTime));
                clientFairSimpleHolder.targetText.setVisibility(0);
                if (TextUtils.isEmpty(shimidashiFairDto3.fairImageUrl)) {
                    clientFairSimpleHolder.scrollIcon.setVisibility(8);
                } else {
                    clientFairSimpleHolder.scrollIcon.setVisibility(0);
                    loadImage(shimidashiFairDto3.fairImageUrl, clientFairSimpleHolder.ribbonImage, clientFairSimpleHolder.headerView);
                }
                clientFairSimpleHolder.headerText.setText(shimidashiFairDto3.fairNm);
                clientFairSimpleHolder.dividerView.setTag(searchClientListDto4);
                clientFairSimpleHolder.dividerView.setOnClickListener(this);
                clientFairSimpleHolder.dividerViewTwo.setTag(searchClientListDto4);
                clientFairSimpleHolder.dividerViewTwo.setOnClickListener(this);
                clientFairSimpleHolder.footerView.setVisibility(8);
            }
            applyBottomPadding(i, clientFairSimpleHolder.scrollIconTwo);
        }
        return view2;
    }

    /**
     * The list recycles views per type. getItemViewType returns 0 to 3, so this count must be at
     * least four.
     */
    @Override
    public final int getViewTypeCount() {
        return AuthResultCode.values(4).length;
    }

    /**
     * Every row is disabled as a list item. Taps are handled only by the listeners on child views,
     * never by the list's own item click.
     */
    @Override
    public final boolean isEnabled(int i) {
        return false;
    }

    /**
     * Dispatches by the id of the tapped view. Every view routed here has had a
     * SearchClientListDto set as its tag in getView, and the cast relies on that. Ids not listed
     * are ignored.
     */
    @Override
    public final void onClick(View view) {
        SearchClientListActivity searchClientListActivity = this.hostActivity;
        switch (view.getId()) {
            case R.id.hall_search_clientlist_common_item_main_image:
            case R.id.hall_search_clientlist_common_item_sub_image_1:
            case R.id.hall_search_clientlist_common_item_sub_image_2:
            case R.id.hall_search_clientlist_common_item_sub_image_3:
            case R.id.hall_search_clientlist_main_content:
                SearchClientListDto searchClientListDto = (SearchClientListDto) view.getTag();
                searchClientListActivity.getClass();
                PackLink packLink = new PackLink();
                // Listing plus is checked before report plus, so a DTO with both flags is tracked
                // only as listing plus. For listing-plus number 3, prop18 becomes
                // "hall_list_listing_plus_3".
                if (searchClientListDto.listingPlusFlg) {
                    packLink.prop17 = "hall_list_listing_plus_area";
                    packLink.prop18 = "hall_list_listing_plus_" + searchClientListDto.listingPlusNum;
                    searchClientListActivity.applyGetParams(packLink);
                } else if (searchClientListDto.reportPlusFlg) {
                    packLink.prop17 = "hall_list_report_plus";
                    searchClientListActivity.applyGetParams(packLink);
                }
                // The tracking choice follows the gyoshu code of the screen. The screen to open
                // follows the DTO's own code.
                if ("01".equals(searchClientListActivity.gyoshuCd)) {
                    Application application = searchClientListActivity.getApplication();
                    String clientCd = searchClientListDto.clientCd;
                    WeddingClientInfo weddingClientInfo = searchClientListDto.weddingClientInfo;
                    Context applicationContext = searchClientListActivity.getApplicationContext();
                    String currentHanCd = new EncryptionHallPreference(applicationContext, 1).getCurrentHanCd();
                    String listingPlusParam = searchClientListDto.listingPlusFlg ? SearchClientListActivity.getListingPlusKey(searchClientListDto) : null;
                    // For listing-plus rows, the cassette event also carries the extra parameter
                    // built from the DTO. Other rows pass null.
                    TrackingHelper.trackWithoutGetParam(application, new SCEventSearchClientListClientInfoCassette(clientCd, weddingClientInfo, currentHanCd, listingPlusParam));
                    searchClientListActivity.sendClickLog(searchClientListDto, 311);
                } else {
                    TrackingHelper.trackWithoutGetParam(searchClientListActivity.getApplication(), new HallListCompanyCatalogTrack());
                }
                StaticHelpers.logSearchCondition(searchClientListActivity.getProductClusterCd(), searchClientListActivity.getTkchList(), searchClientListActivity.gyoshuCd, searchClientListActivity.getNinzuSettings());
                GyoshuType.GyoshuHolder.getClass();
                ScreenLauncher screenLauncher = new ScreenLauncher(searchClientListActivity, GyoshuType.fromCode(searchClientListDto.gyoshuCd), searchClientListDto.clientCd);
                String str = searchClientListDto.name;
                // The launcher's client name is replaced only when the DTO has one.
                if (str != null) {
                    screenLauncher.clientName = str;
                }
                screenLauncher.createLaunch().start();
                return;
            case R.id.hall_search_clientlist_common_item_sub_image_4:
                // The fifth fixed slot opens the gallery for the row instead of the client screen.
                searchClientListActivity.openPhotoGallery((SearchClientListDto) view.getTag());
                return;
            case R.id.search_client_ralnezo_button:
                SearchClientListDto searchClientListDto2 = (SearchClientListDto) view.getTag();
                // Fair-list taps are tracked with event 331, the shimidashi fair below with 332,
                // and client taps above with 311.
                if ("01".equals(searchClientListActivity.gyoshuCd)) {
                    Application application2 = searchClientListActivity.getApplication();
                    String clientCd = searchClientListDto2.clientCd;
                    WeddingClientInfo weddingClientInfo = searchClientListDto2.weddingClientInfo;
                    String currentHanCd = new EncryptionHallPreference(searchClientListActivity, 1).getCurrentHanCd();
                    boolean listingPlusFlg = searchClientListDto2.listingPlusFlg;
                    int listingPlusNum = searchClientListDto2.listingPlusNum;
                    TrackingHelper.trackWithoutGetParam(application2, new ClientListCstBfList(clientCd, weddingClientInfo, currentHanCd, listingPlusFlg, listingPlusNum));
                    searchClientListActivity.sendClickLog(searchClientListDto2, 331);
                } else {
                    TrackingHelper.track(searchClientListActivity.getApplication(), new HallListDto2());
                }
                StaticHelpers.logSearchCondition(searchClientListActivity.getProductClusterCd(), searchClientListActivity.getTkchList(), searchClientListActivity.gyoshuCd, searchClientListActivity.getNinzuSettings());
                ClientRalneZoLauncher clientRalneZoLauncher = new ClientRalneZoLauncher(searchClientListActivity, searchClientListDto2.gyoshuCd, searchClientListDto2.clientCd);
                String str2 = searchClientListDto2.name;
                if (str2 != null) {
                    clientRalneZoLauncher.setClientName(str2);
                }
                clientRalneZoLauncher.buildLaunch().start();
                return;
            case R.id.shimidashi_imageview_layout:
            case R.id.shimidashi_main_content_layout:
                SearchClientListDto searchClientListDto3 = (SearchClientListDto) view.getTag();
                if ("01".equals(searchClientListActivity.gyoshuCd)) {
                    Application application3 = searchClientListActivity.getApplication();
                    String clientCd = searchClientListDto3.clientCd;
                    WeddingClientInfo weddingClientInfo = searchClientListDto3.weddingClientInfo;
                    String currentHanCd = new EncryptionHallPreference(searchClientListActivity, 1).getCurrentHanCd();
                    boolean listingPlusFlg = searchClientListDto3.listingPlusFlg;
                    int listingPlusNum = searchClientListDto3.listingPlusNum;
                    TrackingHelper.trackWithoutGetParam(application3, new ClientListShimidashiFair(clientCd, weddingClientInfo, currentHanCd, listingPlusFlg, listingPlusNum));
                    searchClientListActivity.sendClickLog(searchClientListDto3, 332);
                } else {
                    TrackingHelper.track(searchClientListActivity.getApplication(), new WeddingHallListTapLink());
                }
                StaticHelpers.logSearchCondition(searchClientListActivity.getProductClusterCd(), searchClientListActivity.getTkchList(), searchClientListActivity.gyoshuCd, searchClientListActivity.getNinzuSettings());
                // get(0) depends on these views being tapped only while the row has a featured
                // fair; see the bind. Unlike the other launchers, the client name is assigned even
                // when it is null.
                ClientFairLauncher clientFairLauncher = new ClientFairLauncher(searchClientListActivity, searchClientListDto3.clientCd, searchClientListDto3.gyoshuCd, searchClientListDto3.shimidashiFairDtoList.get(0).productCd);
                clientFairLauncher.setClientName(searchClientListDto3.name);
                clientFairLauncher.buildLaunch().start();
                return;
            default:
                return;
        }
    }
}
