/*
 * Binds search-result rows for SearchClientListActivity to one of four row layouts chosen by
 * getItemViewType, and routes taps on those rows to tracking calls and screen launches. getView
 * either inflates a layout and caches its child views in a holder stored as the view tag, or
 * reuses the holder of a recycled view. It then fills in the name, access text, bookmark state,
 * benefit chips, photos, the first shimidashi fair and the melroza tags from the row's
 * SearchClientListDto. Many tappable children carry their dto as the view tag with this adapter as
 * listener, so onClick reads the dto back and picks the action by view id. addPhotos,
 * createMelrozaTagView and loadImage build per-row pieces, and applyBottomPadding reads result
 * counters through hallState to pad the final row differently.
 */
package app.hall.ui;

import android.app.Application;
import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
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
 * List adapter over SearchClientListDto rows that is also the shared click listener for many row
 * children. Because isEnabled returns false for every position, row taps never reach the
 * ListView's item-click path. Tappable children are wired either to this onClick, which reads the
 * row dto from the child's tag, or to a small listener object built from the adapter, the dto and
 * a selector number.
 */
public final class SearchClientListAdapter extends ArrayAdapter implements View.OnClickListener {
    /**
     * Context for inflation, resources, dp conversion and text spans throughout binding.
     */
    public final SearchClientListActivity activity;
    /**
     * The same list object handed to ArrayAdapter in the constructor. Every lookup in this class
     * indexes it directly, including the last-row check in applyBottomPadding.
     */
    public final ArrayList dtoList;
    public final LayoutInflater inflater;
    /**
     * Edge length in pixels of each square photo tile. It is computed once in the constructor and
     * reused for every row.
     */
    public final int imageSize;
    /**
     * Same instance as activity, set from the same constructor argument. onClick uses it to reach
     * tracking, click logging and the screen launchers.
     */
    public final SearchClientListActivity hostActivity;
    /**
     * Set from outside the adapter. While it is null, applyBottomPadding returns without touching
     * padding. Its activity field is where the offset and result counters are read.
     */
    public SearchClientListCallback hallState;
    /**
     * Position of the first type 1 row bound while the value was -1, and only that row shows its
     * title. -1 means no such row has been bound yet, and getView never sets it back.
     */
    public int selectedPosition;

    public SearchClientListAdapter(SearchClientListActivity activity, ArrayList dtoList) {
        // Resource id 0 is passed because getView inflates every row itself and never defers to
        // the base class's inflation.
        super(activity, 0, dtoList);
        this.activity = activity;
        this.dtoList = dtoList;
        this.inflater = LayoutInflater.from(activity);
        this.hostActivity = activity;
        this.selectedPosition = -1;
        // Display width divided by 2.3 and truncated, so slightly more than two tiles fit across
        // and the rest of a strip sits off screen inside its horizontal scroll view. For example,
        // a 1080 px wide display gives 1080 / 2.3 = 469.56, stored as 469.
        this.imageSize = (int) (CommonUtil.getDisplaySize(activity).x / 2.3);
    }

    /**
     * Sets the bottom padding of a row's outer view. The larger value goes only under the final
     * row, and only once the activity's offset equals its available result count. Every other row,
     * and the final row while those counts differ, gets 60 dp.
     */
    public final void applyBottomPadding(int i, View view) {
        SearchClientListCallback searchClientListCallback = this.hallState;
        if (searchClientListCallback == null) {
            return;
        }
        SearchClientListActivity activity = searchClientListCallback.activity;
        int offset = activity.getOffset();
        int resultsAvailable = activity.getResultsAvailable();
        Context context = this.activity;
        // Example: with 20 rows, offset 20 and resultsAvailable 20, position 19 gets 112 dp and
        // positions 0 to 18 get 60 dp. With offset 20 and resultsAvailable 45, position 19 also
        // gets 60 dp. Both branches set the padding, so a recycled view never keeps the other
        // value.
        if (offset == resultsAvailable && i == this.dtoList.size() - 1) {
            view.setPadding(0, 0, 0, CommonUtil.dpToPx(context, 112));
        } else {
            view.setPadding(0, 0, 0, CommonUtil.dpToPx(context, 60));
        }
    }

    /**
     * Fills a horizontal strip with one tile per entry of the dto's photoList, in list order. Each
     * tile's look, image URL and click listener come from the photo's MediaType ordinal. An empty
     * photoList leaves the strip empty.
     */
    public final void addPhotos(SearchClientListDto searchClientListDto, LinearLayout linearLayout) {
        // Recycled rows arrive still holding the previous row's tiles, so the strip is cleared
        // first. Otherwise tiles would pile up across binds.
        linearLayout.removeAllViews();
        for (int i = 0; i < searchClientListDto.photoList.size(); i++) {
            ClientPhoto clientPhoto = searchClientListDto.photoList.get(i);
            int size = searchClientListDto.photoList.size();
            Context context = this.activity;
            View inflate = LayoutInflater.from(context).inflate(R.layout.hall_searchclientlist_image_item, linearLayout, false);
            View findViewById = inflate.findViewById(R.id.image_item_layout);
            View imageContainer = inflate.findViewById(R.id.hall_search_clientlist_common_item_image);
            ImageView imageView = (ImageView) inflate.findViewById(R.id.hall_search_clientlist_common_item);
            ImageView playIcon = (ImageView) inflate.findViewById(R.id.btn_play_video);
            ImageView moreOverlay = (ImageView) inflate.findViewById(R.id.hall_search_clientlist_item_image_more_image);
            // One LayoutParams object of imageSize by imageSize is shared by the image and the
            // overlay, so the overlay covers the image exactly. A fresh object is made for each
            // tile.
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(this.imageSize, this.imageSize);
            imageView.setLayoutParams(layoutParams);
            moreOverlay.setLayoutParams(layoutParams);
            LinearLayout.LayoutParams itemParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            // Margins give 20 dp before the first tile, 8 dp between tiles and 12 dp after the
            // last. With three photos, tile 0 gets left 20, tile 1 gets left 8, and tile 2 gets
            // left 8 and right 12. With a single photo only this first branch runs, so that tile
            // gets left 20 and no right margin.
            if (i == 0) {
                itemParams.setMargins(CommonUtil.dpToPx(context, 20), 0, 0, 0);
            } else {
                itemParams.setMargins(CommonUtil.dpToPx(context, 8), 0, i == size - 1 ? CommonUtil.dpToPx(context, 12) : 0, 0);
            }
            findViewById.setLayoutParams(itemParams);
            // The play and "more" overlays start hidden, and only the media-type branch
            // below turns one of them on.
            playIcon.setVisibility(View.GONE);
            moreOverlay.setVisibility(View.GONE);
            MediaType mediaType = clientPhoto.type;
            String url = clientPhoto.url;
            String urlExt = clientPhoto.urlExt;
            // Dispatch is by enum position, not by constant, so reordering MediaType's constants
            // changes which branch a photo takes. Ordinals 0 and 1 share one look, 5 gets the
            // overlay, and every other value falls through to a plain image.
            int ordinal = mediaType.ordinal();
            if (ordinal != 0) {
                if (ordinal != 1) {
                    if (ordinal != 5) {
                        // Plain tile: it loads urlExt rather than url, shows neither overlay, and
                        // opens through ClientListClickListener with selector 3.
                        MiscUtils.loadDefaultImage(urlExt, imageView);
                        imageContainer.setOnClickListener(new ClientListClickListener(this, searchClientListDto, 3));
                    } else {
                        // Ordinal 5 loads urlExt with explicit options whose fifth argument is
                        // true. It shows the overlay image on top and uses selector 2. The same
                        // true flag is used for the fifth tile of type 3 rows.
                        Integer valueOf = Integer.valueOf(R.color.base_bg);
                        MiscUtils.loadImageSized(urlExt, imageView, new ImageLoadOptions(valueOf, valueOf, valueOf, MiscUtils.singletonList2(ImageTransform.INSTANCE), true, app.imageconfig.EmptyList.INSTANCE, null, null, null));
                        moreOverlay.setVisibility(View.VISIBLE);
                        imageContainer.setOnClickListener(new ClientListClickListener(this, searchClientListDto, 2));
                    }
                } else {
                    // Ordinal 1 differs from ordinal 0 only in the selector given to
                    // ClientMovieClickListener: 0 here and 1 in the next branch. Both load url
                    // rather than urlExt, show the play icon and paint a black background behind
                    // the image.
                    MiscUtils.loadDefaultImage(url, imageView);
                    playIcon.setVisibility(View.VISIBLE);
                    imageView.setBackgroundResource(R.color.black);
                    imageContainer.setOnClickListener(new ClientMovieClickListener(this, searchClientListDto, clientPhoto, 0));
                }
            } else {
                MiscUtils.loadDefaultImage(url, imageView);
                playIcon.setVisibility(View.VISIBLE);
                imageView.setBackgroundResource(R.color.black);
                imageContainer.setOnClickListener(new ClientMovieClickListener(this, searchClientListDto, clientPhoto, 1));
            }
            linearLayout.addView(inflate);
        }
    }

    /**
     * Builds one melroza tag chip for a row. A tag that is already selected is disabled, along with
     * its text, so it cannot be tapped again.
     */
    public final View createMelrozaTagView(SearchClientListDto searchClientListDto, SearchClientMelrozaTagDto searchClientMelrozaTagDto, ViewGroup viewGroup) {
        // attachToRoot is false, so the chip comes back detached and getView adds it to the row's
        // tag container itself.
        View inflate = this.inflater.inflate(R.layout.hall_searchclientlist_listitem_area_melroza_tag_item, viewGroup, false);
        TextView textView = (TextView) inflate.findViewById(R.id.melroza_tag_text);
        textView.setText(searchClientMelrozaTagDto.displayName);
        LinearLayout linearLayout = (LinearLayout) inflate.findViewById(R.id.melrozaTagContainer);
        // The listener receives both the row dto and this tag, with selector 4. ClickHandler is
        // also used, with selector 3, for the bookmark button on listing-plus rows.
        linearLayout.setOnClickListener(new ClickHandler(this, searchClientListDto, searchClientMelrozaTagDto, 4));
        boolean z = !searchClientMelrozaTagDto.isSelected;
        linearLayout.setEnabled(z);
        textView.setEnabled(z);
        return inflate;
    }

    /**
     * Loads a fair image into imageView, passing base_bg for the first three option arguments and
     * a single ImageTransform. The third view goes to both ViewShowCallback and ViewHideCallback,
     * so its final visibility is left to those callbacks. getView hides that view just before
     * calling this method.
     */
    public static void loadImage(String str, ImageView imageView, View view) {
        Integer valueOf = Integer.valueOf(R.color.base_bg);
        MiscUtils.loadImageSized(str, imageView, new ImageLoadOptions(valueOf, valueOf, valueOf, MiscUtils.singletonList2(ImageTransform.INSTANCE), false, app.imageconfig.EmptyList.INSTANCE, null, new ViewShowCallback(1, view), new ViewHideCallback(1, view)));
    }

    // 0: listing plus, 1: navi item, 2: wedding hall, 3: other client
    @Override
    public final int getItemViewType(int i) {
        // Checks run in a fixed priority: listingPlusFlg beats packKbn, which beats gyoshuCd. A
        // row with listingPlusFlg true and gyoshuCd "01" is type 0, and one with packKbn "40" and
        // gyoshuCd "01" is type 1. Values must stay within 0 to 3, because getViewTypeCount bounds
        // them and ListView recycles views per type.
        SearchClientListDto searchClientListDto = (SearchClientListDto) this.dtoList.get(i);
        if (searchClientListDto.listingPlusFlg) {
            return 0;
        }
        String packKbn = searchClientListDto.packKbn;
        // A null packKbn fails this check, and a null gyoshuCd fails the literal-first equals
        // below. Either way the row falls through to the next case rather than throwing.
        if (packKbn != null && packKbn.equals("40")) {
            return 1;
        }
        if ("01".equals(searchClientListDto.gyoshuCd)) {
            return 2;
        }
        return 3;
    }

    /**
     * Binds one row. Each type keeps its own holder class in the view tag, and ListView only hands
     * back views of the same type, so the casts of getTag() match. Types 2 and 3 share one layout
     * but fill different holder fields: type 2 builds photos through addPhotos into one strip,
     * while type 3 fills five fixed tiles in the other. Most visibilities are set both ways on
     * every bind, because a view may carry state from an earlier row.
     */
    @Override
    public final View getView(int i, View view, ViewGroup viewGroup) {
        ClientFairSimpleHolder clientFairSimpleHolder;
        ClientFairViewHolder clientFairViewHolder;
        ClientFairHolder clientFairHolder;
        View rowView;
        // Used only by the type 3 image options further down.
        Integer valueOf = Integer.valueOf(R.color.base_bg);
        ArrayList arrayList = this.dtoList;
        LayoutInflater layoutInflater = this.inflater;
        SearchClientListActivity activity = this.activity;
        if (getItemViewType(i) != 0) {
            if (getItemViewType(i) == 1) {
                // Whichever type 1 row is bound first while the field is -1 keeps the title from
                // then on. Later navi rows never claim it, even if they scroll above it.
                if (this.selectedPosition == -1) {
                    this.selectedPosition = i;
                }
                SearchClientListDto searchClientListDto = (SearchClientListDto) arrayList.get(i);
                if (view == null) {
                    ClientFairHolder newHolder = new ClientFairHolder();
                    view = layoutInflater.inflate(R.layout.hall_searchclientlist_navi_item, viewGroup, false);
                    newHolder.titleText = (TextView) view.findViewById(R.id.navi_title_textview);
                    newHolder.rootView = view.findViewById(R.id.navi_divided_line);
                    newHolder.dateText = (TextView) view.findViewById(R.id.navi_client_name_textview);
                    newHolder.timeText = (TextView) view.findViewById(R.id.navi_client_nearest_station_textview);
                    newHolder.venueText = (TextView) view.findViewById(R.id.navi_client_area_nm_hall_type_textview);
                    view.setTag(newHolder);
                    clientFairHolder = newHolder;
                } else {
                    clientFairHolder = (ClientFairHolder) view.getTag();
                }
                // Only the selected navi row shows its title and divider line, and the divider is
                // hidden when that row is at position 0. Non-selected navi rows hide both.
                if (this.selectedPosition == i) {
                    if (i == 0) {
                        clientFairHolder.rootView.setVisibility(View.GONE);
                    } else {
                        clientFairHolder.rootView.setVisibility(View.VISIBLE);
                    }
                    clientFairHolder.titleText.setVisibility(View.VISIBLE);
                } else {
                    clientFairHolder.rootView.setVisibility(View.GONE);
                    clientFairHolder.titleText.setVisibility(View.GONE);
                }
                // The name goes through replaceBackslashWithYen. Area and hall type are joined
                // with a slash, so areaName A and hallType B show as A/B.
                clientFairHolder.dateText.setText(CommonUtil.replaceBackslashWithYen(searchClientListDto.name));
                clientFairHolder.timeText.setText(searchClientListDto.accessStation);
                clientFairHolder.venueText.setText(searchClientListDto.areaName + "/" + searchClientListDto.hallType);
            } else if (getItemViewType(i) == 2) {
                SearchClientListDto hallDto = (SearchClientListDto) arrayList.get(i);
                if (view == null) {
                    ClientFairViewHolder newHolder = new ClientFairViewHolder();
                    view = layoutInflater.inflate(R.layout.hall_searchclientlist_listitem_area, viewGroup, false);
                    newHolder.fairNameText = (TextView) view.findViewById(R.id.hall_searchclientlist_report_plus_title);
                    newHolder.scrollView = (HorizontalScrollView) view.findViewById(R.id.hall_search_clientlist_horizontal_scrollview);
                    newHolder.extraLayout = (LinearLayout) view.findViewById(R.id.hall_search_clientlist_item_image_scroll_component);
                    newHolder.extraLayoutTwo = (LinearLayout) view.findViewById(R.id.resort_search_clientlist_item_image_scroll_component);
                    // Type 2 shows the hall strip and hides the other one, and type 3 does the
                    // opposite. These are set only at inflation, so the two types must never share
                    // recycled views, which the distinct view types guarantee.
                    newHolder.extraLayoutTwo.setVisibility(View.GONE);
                    newHolder.extraLayout.setVisibility(View.VISIBLE);
                    newHolder.badgeText = view.findViewById(R.id.hall_search_clientlist_main_content);
                    newHolder.scrollIconTwo = (ImageView) view.findViewById(R.id.hall_search_clientlist_ichioshi_icon);
                    newHolder.priceText = (TextView) view.findViewById(R.id.station_area_text_view);
                    newHolder.fairInfoText = (TextView) view.findViewById(R.id.client_name_textview);
                    newHolder.badgeLayout = (TextView) view.findViewById(R.id.main_catch_textview);
                    newHolder.bookmarkButton = (ClipToggleButton) view.findViewById(R.id.search_client_clip_button);
                    newHolder.ribbonImage = (FlexboxLayout) view.findViewById(R.id.hall_searchclientlist_benefits_layout);
                    newHolder.dividerView = view.findViewById(R.id.search_client_ralnezo_button);
                    newHolder.headerView = view.findViewById(R.id.shimidashi_fair_layout);
                    newHolder.ribbonView = (ImageView) view.findViewById(R.id.shimidashi_imageview);
                    newHolder.headerText = view.findViewById(R.id.shimidashi_image_corner_border);
                    newHolder.dividerView2 = view.findViewById(R.id.shimidashi_imageview_layout);
                    newHolder.tagView = view.findViewById(R.id.shimidashi_main_content_layout);
                    newHolder.headerTitleText = (TextView) view.findViewById(R.id.shimidashi_fair_name_textview);
                    newHolder.tagText = (TextView) view.findViewById(R.id.fair_date_textview);
                    newHolder.thumbnailImage = (TextView) view.findViewById(R.id.fair_time_textview);
                    newHolder.iconImage = (ImageView) view.findViewById(R.id.remainder_icon);
                    newHolder.tagImage = (ImageView) view.findViewById(R.id.online_counsel_icon);
                    newHolder.scrollFooter = view.findViewById(R.id.shimidashi_photo);
                    newHolder.flexTagLayout = (FlexboxLayout) view.findViewById(R.id.kimetetag_container);
                    newHolder.bottomView = view.findViewById(R.id.hall_search_clientlist_layout);
                    newHolder.extraView = view.findViewById(R.id.hall_search_clientlist_client_info_button);
                    view.setTag(newHolder);
                    clientFairViewHolder = newHolder;
                } else {
                    // A recycled row may still be scrolled sideways from the row it showed before.
                    // Resetting to 0,0 makes every bound row start at its first photo.
                    ClientFairViewHolder recycledHolder = (ClientFairViewHolder) view.getTag();
                    recycledHolder.scrollView.scrollTo(0, 0);
                    clientFairViewHolder = recycledHolder;
                }
                clientFairViewHolder.fairInfoText.setText(CommonUtil.replaceBackslashWithYen(hallDto.name));
                clientFairViewHolder.priceText.setText(CommonUtil.joinWithParens(hallDto.accessStation, hallDto.areaName));
                // setImageState reflects the dto's isClipped flag. The listener is rebuilt on each
                // bind so it captures this row's dto and holder, with selector 1 here and 0 for
                // type 3.
                clientFairViewHolder.bookmarkButton.setImageState(hallDto.isClipped);
                clientFairViewHolder.bookmarkButton.setVisibility(View.VISIBLE);
                clientFairViewHolder.bookmarkButton.setOnClickListener(new SearchClientClickListener(this, hallDto, clientFairViewHolder, 1));
                // When hasFair is false the button is only hidden. Its tag and listener from an
                // earlier row stay in place, and the GONE state is what keeps them from being
                // tapped.
                if (hallDto.hasFair) {
                    clientFairViewHolder.dividerView.setVisibility(View.VISIBLE);
                    clientFairViewHolder.dividerView.setTag(hallDto);
                    clientFairViewHolder.dividerView.setOnClickListener(this);
                } else {
                    clientFairViewHolder.dividerView.setVisibility(View.GONE);
                }
                // Only type 2 binds this title view; reportPlusFlg alone decides whether it shows.
                if (hallDto.reportPlusFlg) {
                    clientFairViewHolder.fairNameText.setVisibility(View.VISIBLE);
                } else {
                    clientFairViewHolder.fairNameText.setVisibility(View.GONE);
                }
                if (TextUtils.isEmpty(hallDto.mainCatch)) {
                    clientFairViewHolder.badgeLayout.setVisibility(View.GONE);
                } else {
                    clientFairViewHolder.badgeLayout.setText(hallDto.mainCatch);
                    clientFairViewHolder.badgeLayout.setVisibility(View.VISIBLE);
                }
                // Rebuilds the photo strip. Taps on those tiles go to the listeners addPhotos
                // attaches, not to onClick.
                addPhotos(hallDto, clientFairViewHolder.extraLayout);
                // Benefit chips are rebuilt in a fixed order: raikan perk and contract perk in
                // gold, then chargeExample, hallType, capacityNinzu and weddingStyle when each is
                // non-empty. For a row with only contractPerkFlg and weddingStyle set, the
                // container gets two chips: the gold contract title, then the wedding style text.
                clientFairViewHolder.ribbonImage.removeAllViews();
                if (hallDto.raikanPerkFlg) {
                    EllipsizingTextView chip = (EllipsizingTextView) layoutInflater.inflate(R.layout.hall_searchclientlist_benefit_key_word, clientFairViewHolder.ribbonImage, false);
                    chip.setTextColor(activity.getResources().getColor(R.color.gold));
                    chip.setText(activity.getResources().getString(R.string.hall_client_raikan_perk_title));
                    clientFairViewHolder.ribbonImage.addView(chip);
                }
                if (hallDto.contractPerkFlg) {
                    EllipsizingTextView chip = (EllipsizingTextView) layoutInflater.inflate(R.layout.hall_searchclientlist_benefit_key_word, clientFairViewHolder.ribbonImage, false);
                    chip.setTextColor(activity.getResources().getColor(R.color.gold));
                    chip.setText(activity.getResources().getString(R.string.hall_client_contract_perk_title));
                    clientFairViewHolder.ribbonImage.addView(chip);
                }
                if (!TextUtils.isEmpty(hallDto.chargeExample)) {
                    EllipsizingTextView chip = (EllipsizingTextView) layoutInflater.inflate(R.layout.hall_searchclientlist_benefit_key_word, clientFairViewHolder.ribbonImage, false);
                    chip.setText(hallDto.chargeExample);
                    clientFairViewHolder.ribbonImage.addView(chip);
                }
                if (!TextUtils.isEmpty(hallDto.hallType)) {
                    EllipsizingTextView chip = (EllipsizingTextView) layoutInflater.inflate(R.layout.hall_searchclientlist_benefit_key_word, clientFairViewHolder.ribbonImage, false);
                    chip.setText(hallDto.hallType);
                    clientFairViewHolder.ribbonImage.addView(chip);
                }
                if (!TextUtils.isEmpty(hallDto.capacityNinzu)) {
                    EllipsizingTextView chip = (EllipsizingTextView) layoutInflater.inflate(R.layout.hall_searchclientlist_benefit_key_word, clientFairViewHolder.ribbonImage, false);
                    chip.setText(hallDto.capacityNinzu);
                    clientFairViewHolder.ribbonImage.addView(chip);
                }
                if (!TextUtils.isEmpty(hallDto.weddingStyle)) {
                    EllipsizingTextView chip = (EllipsizingTextView) layoutInflater.inflate(R.layout.hall_searchclientlist_benefit_key_word, clientFairViewHolder.ribbonImage, false);
                    chip.setText(hallDto.weddingStyle);
                    clientFairViewHolder.ribbonImage.addView(chip);
                }
                // The container shows only when at least one chip was added. A row with both flags
                // false and all four strings empty hides the area entirely.
                if (clientFairViewHolder.ribbonImage.getChildCount() > 0) {
                    clientFairViewHolder.ribbonImage.setVisibility(View.VISIBLE);
                } else {
                    clientFairViewHolder.ribbonImage.setVisibility(View.GONE);
                }
                // The benefits area gets a 12 dp margin only when the row has no melroza tags, and
                // 0 when tags follow it.
                int margin = AppUtils.isNullOrEmpty(hallDto.searchClientMelrozaTagDtoList) ? CommonUtil.dpToPixels(clientFairViewHolder.ribbonImage.getContext(), 12) : 0;
                CommonUtil.setVerticalMargins(clientFairViewHolder.ribbonImage, margin, 0);
                // The main content area opens the detail screen through onClick, which reads this
                // tag.
                clientFairViewHolder.badgeText.setTag(hallDto);
                clientFairViewHolder.badgeText.setOnClickListener(this);
                // The corner border starts hidden on every bind. Only loadImage's callbacks can
                // change it, and loadImage runs only when the fair has an image URL.
                clientFairViewHolder.headerText.setVisibility(View.GONE);
                // Without a fair, the fair block is hidden and the client-info button takes its
                // place, opening through ClientListClickListener with selector 0. Type 3 hides
                // both in this case, and listing-plus rows use selector 1.
                if (AppUtils.isNullOrEmpty(hallDto.shimidashiFairDtoList)) {
                    clientFairViewHolder.headerView.setVisibility(View.GONE);
                    clientFairViewHolder.extraView.setVisibility(View.VISIBLE);
                    clientFairViewHolder.extraView.setOnClickListener(new ClientListClickListener(this, hallDto, 0));
                } else {
                    clientFairViewHolder.headerView.setVisibility(View.VISIBLE);
                    // Only the first fair in the list is shown, and any further entries are
                    // ignored here. onClick also launches with entry 0.
                    SearchClientListDto.ShimidashiFairDto shimidashiFairDto = hallDto.shimidashiFairDtoList.get(0);
                    int zansekiIcon = app.util2.AppUtils.getZansekiIcon(shimidashiFairDto.remainderCd);
                    // The remainder icon needs both realTimeYoyakuFlg and a non-zero resource from
                    // getZansekiIcon. A result of 0 counts as no icon, so setImageResource never
                    // receives it.
                    if (shimidashiFairDto.realTimeYoyakuFlg && zansekiIcon != 0) {
                        clientFairViewHolder.iconImage.setImageResource(zansekiIcon);
                        clientFairViewHolder.iconImage.setVisibility(View.VISIBLE);
                    } else {
                        clientFairViewHolder.iconImage.setVisibility(View.GONE);
                    }
                    if (shimidashiFairDto.isOnlineCounselSupported) {
                        clientFairViewHolder.tagImage.setVisibility(View.VISIBLE);
                    } else {
                        clientFairViewHolder.tagImage.setVisibility(View.GONE);
                    }
                    if (shimidashiFairDto.hallIchioshiFlg) {
                        clientFairViewHolder.scrollIconTwo.setVisibility(View.VISIBLE);
                    } else {
                        clientFairViewHolder.scrollIconTwo.setVisibility(View.GONE);
                    }
                    String formatShortDate = CommonUtil.formatShortDate(shimidashiFairDto.holdDate);
                    SpannableString spannableString = new SpannableString(formatShortDate);
                    // The style covers every character except the last one, so formatShortDate
                    // must return at least one character. With an empty string the end would be -1
                    // and setSpan would throw.
                    spannableString.setSpan(new TextAppearanceSpan(activity, R.style.ZexyTheme_Search_Client_List), 0, formatShortDate.length() - 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    clientFairViewHolder.tagText.setText(spannableString);
                    clientFairViewHolder.tagText.setVisibility(View.VISIBLE);
                    // The hold time is startTime and endTime, each passed through
                    // stripLeadingZeroPrefix, joined by the U+301C wave dash.
                    String holdTimeText = app.util2.AppUtils.stripLeadingZeroPrefix(shimidashiFairDto.startTime) + "\u301c" + app.util2.AppUtils.stripLeadingZeroPrefix(shimidashiFairDto.endTime);
                    clientFairViewHolder.thumbnailImage.setText(holdTimeText);
                    clientFairViewHolder.thumbnailImage.setVisibility(View.VISIBLE);
                    // An empty fairImageUrl hides the photo frame and skips loading, so no image
                    // request is made for that row.
                    if (TextUtils.isEmpty(shimidashiFairDto.fairImageUrl)) {
                        clientFairViewHolder.scrollFooter.setVisibility(View.GONE);
                    } else {
                        clientFairViewHolder.scrollFooter.setVisibility(View.VISIBLE);
                        loadImage(shimidashiFairDto.fairImageUrl, clientFairViewHolder.ribbonView, clientFairViewHolder.headerText);
                    }
                    clientFairViewHolder.headerTitleText.setText(shimidashiFairDto.fairNm);
                    // Both the image frame and the text block carry the dto and route to the fair
                    // case in onClick. They are wired only here, where the fair list is non-empty,
                    // which is what keeps get(0) in onClick within bounds.
                    clientFairViewHolder.dividerView2.setTag(hallDto);
                    clientFairViewHolder.dividerView2.setOnClickListener(this);
                    clientFairViewHolder.tagView.setTag(hallDto);
                    clientFairViewHolder.tagView.setOnClickListener(this);
                    clientFairViewHolder.extraView.setVisibility(View.GONE);
                }
                // Melroza tags are rebuilt on every bind, and the container is hidden when the list
                // is null or empty.
                clientFairViewHolder.flexTagLayout.removeAllViews();
                if (AppUtils.isNullOrEmpty(hallDto.searchClientMelrozaTagDtoList)) {
                    clientFairViewHolder.flexTagLayout.setVisibility(View.GONE);
                } else {
                    clientFairViewHolder.flexTagLayout.setVisibility(View.VISIBLE);
                    Iterator tagIterator = hallDto.searchClientMelrozaTagDtoList.iterator();
                    while (tagIterator.hasNext()) {
                        clientFairViewHolder.flexTagLayout.addView(createMelrozaTagView(hallDto, (SearchClientMelrozaTagDto) tagIterator.next(), viewGroup));
                    }
                }
                // Padding goes on the outer layout, so the space under the last row follows the
                // result counters as they stand at bind time.
                applyBottomPadding(i, clientFairViewHolder.bottomView);
            } else {
                // Type 3 row: five fixed image tiles instead of the addPhotos strip, no
                // report-plus title, and no client-info button.
                SearchClientListDto otherClientDto = (SearchClientListDto) arrayList.get(i);
                if (view == null) {
                    ClientFairViewHolder newHolder = new ClientFairViewHolder();
                    view = layoutInflater.inflate(R.layout.hall_searchclientlist_listitem_area, viewGroup, false);
                    newHolder.scrollView = (HorizontalScrollView) view.findViewById(R.id.hall_search_clientlist_horizontal_scrollview);
                    newHolder.extraLayout = (LinearLayout) view.findViewById(R.id.hall_search_clientlist_item_image_scroll_component);
                    newHolder.extraLayoutTwo = (LinearLayout) view.findViewById(R.id.resort_search_clientlist_item_image_scroll_component);
                    newHolder.extraLayout.setVisibility(View.GONE);
                    newHolder.extraLayoutTwo.setVisibility(View.VISIBLE);
                    // photoList holds the ImageViews in the order main, then sub 1 to sub 4. The
                    // loads below index it 0 to 4, so this order must match them.
                    ArrayList photoViews = new ArrayList();
                    newHolder.photoList = photoViews;
                    photoViews.add((ImageView) view.findViewById(R.id.hall_search_clientlist_common_item_main_image_url));
                    newHolder.photoList.add((ImageView) view.findViewById(R.id.hall_search_clientlist_common_item_sub_image_1_url));
                    newHolder.photoList.add((ImageView) view.findViewById(R.id.hall_search_clientlist_common_item_sub_image_2_url));
                    newHolder.photoList.add((ImageView) view.findViewById(R.id.hall_search_clientlist_common_item_sub_image_3_url));
                    newHolder.photoList.add((ImageView) view.findViewById(R.id.hall_search_clientlist_common_item_sub_image_4_url));
                    newHolder.scrollIcon = (ImageView) view.findViewById(R.id.hall_search_clientlist_item_image_more_image_4);
                    // All five images and the overlay share one square LayoutParams of imageSize,
                    // set once at inflation and kept through recycling.
                    FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(this.imageSize, this.imageSize);
                    Iterator photoIterator = newHolder.photoList.iterator();
                    while (photoIterator.hasNext()) {
                        ((ImageView) photoIterator.next()).setLayoutParams(layoutParams);
                    }
                    newHolder.scrollIcon.setLayoutParams(layoutParams);
                    // tagList holds the clickable frames around those images, in the same order.
                    // Their ids are the ones onClick matches: sub 4 opens the gallery and the
                    // others open the detail screen.
                    ArrayList photoTiles = new ArrayList();
                    newHolder.tagList = photoTiles;
                    photoTiles.add(view.findViewById(R.id.hall_search_clientlist_common_item_main_image));
                    newHolder.tagList.add(view.findViewById(R.id.hall_search_clientlist_common_item_sub_image_1));
                    newHolder.tagList.add(view.findViewById(R.id.hall_search_clientlist_common_item_sub_image_2));
                    newHolder.tagList.add(view.findViewById(R.id.hall_search_clientlist_common_item_sub_image_3));
                    newHolder.tagList.add(view.findViewById(R.id.hall_search_clientlist_common_item_sub_image_4));
                    newHolder.badgeText = view.findViewById(R.id.hall_search_clientlist_main_content);
                    newHolder.scrollIconTwo = (ImageView) view.findViewById(R.id.hall_search_clientlist_ichioshi_icon);
                    newHolder.priceText = (TextView) view.findViewById(R.id.station_area_text_view);
                    newHolder.fairInfoText = (TextView) view.findViewById(R.id.client_name_textview);
                    newHolder.badgeLayout = (TextView) view.findViewById(R.id.main_catch_textview);
                    newHolder.bookmarkButton = (ClipToggleButton) view.findViewById(R.id.search_client_clip_button);
                    newHolder.ribbonImage = (FlexboxLayout) view.findViewById(R.id.hall_searchclientlist_benefits_layout);
                    newHolder.dividerView = view.findViewById(R.id.search_client_ralnezo_button);
                    newHolder.headerView = view.findViewById(R.id.shimidashi_fair_layout);
                    newHolder.ribbonView = (ImageView) view.findViewById(R.id.shimidashi_imageview);
                    newHolder.headerText = view.findViewById(R.id.shimidashi_image_corner_border);
                    newHolder.dividerView2 = view.findViewById(R.id.shimidashi_imageview_layout);
                    newHolder.tagView = view.findViewById(R.id.shimidashi_main_content_layout);
                    newHolder.headerTitleText = (TextView) view.findViewById(R.id.shimidashi_fair_name_textview);
                    newHolder.tagText = (TextView) view.findViewById(R.id.fair_date_textview);
                    newHolder.thumbnailImage = (TextView) view.findViewById(R.id.fair_time_textview);
                    newHolder.iconImage = (ImageView) view.findViewById(R.id.remainder_icon);
                    newHolder.tagImage = (ImageView) view.findViewById(R.id.online_counsel_icon);
                    newHolder.scrollFooter = view.findViewById(R.id.shimidashi_photo);
                    newHolder.flexTagLayout = (FlexboxLayout) view.findViewById(R.id.kimetetag_container);
                    newHolder.bottomView = view.findViewById(R.id.hall_search_clientlist_layout);
                    newHolder.extraView = view.findViewById(R.id.hall_search_clientlist_client_info_button);
                    view.setTag(newHolder);
                    clientFairViewHolder = newHolder;
                } else {
                    ClientFairViewHolder recycledHolder = (ClientFairViewHolder) view.getTag();
                    recycledHolder.scrollView.scrollTo(0, 0);
                    clientFairViewHolder = recycledHolder;
                }
                clientFairViewHolder.fairInfoText.setText(CommonUtil.replaceBackslashWithYen(otherClientDto.name));
                clientFairViewHolder.priceText.setText(CommonUtil.joinWithParens(otherClientDto.accessStation, otherClientDto.areaName));
                clientFairViewHolder.bookmarkButton.setImageState(otherClientDto.isClipped);
                clientFairViewHolder.bookmarkButton.setVisibility(View.VISIBLE);
                clientFairViewHolder.bookmarkButton.setOnClickListener(new SearchClientClickListener(this, otherClientDto, clientFairViewHolder, 0));
                if (otherClientDto.hasFair) {
                    clientFairViewHolder.dividerView.setVisibility(View.VISIBLE);
                    clientFairViewHolder.dividerView.setTag(otherClientDto);
                    clientFairViewHolder.dividerView.setOnClickListener(this);
                } else {
                    clientFairViewHolder.dividerView.setVisibility(View.GONE);
                }
                if (TextUtils.isEmpty(otherClientDto.mainCatch)) {
                    clientFairViewHolder.badgeLayout.setVisibility(View.GONE);
                } else {
                    clientFairViewHolder.badgeLayout.setText(otherClientDto.mainCatch);
                    clientFairViewHolder.badgeLayout.setVisibility(View.VISIBLE);
                }
                // The two option sets differ only in the fifth argument: false for slots 0 to 3
                // and true for slot 4, matching the true used for ordinal 5 photos in addPhotos.
                // Both request SIZE_544_544 followed by ImageTransform.
                ImageTransform imageTransform = ImageTransform.INSTANCE;
                MiscUtils.singletonList2(imageTransform);
                ImageSize size544 = ImageSize.SIZE_544_544;
                List list = ListUtils.setItems(new ImageTransform[]{size544, imageTransform});
                ImageLoadOptions imageLoadOptions = new ImageLoadOptions(valueOf, valueOf, valueOf, list, false, app.imageconfig.EmptyList.INSTANCE, null, null, null);
                MiscUtils.singletonList2(imageTransform);
                List moreSizes = ListUtils.setItems(new ImageTransform[]{size544, imageTransform});
                ImageLoadOptions moreImageLoadOptions = new ImageLoadOptions(valueOf, valueOf, valueOf, moreSizes, true, app.imageconfig.EmptyList.INSTANCE, null, null, null);
                // Slot 0 takes mainImageUri and slots 1 to 3 take subImage1Url to subImage3Url.
                // Slot 4 takes mainImageUri again, with the second option set.
                MiscUtils.loadImageSized(otherClientDto.mainImageUri, (ImageView) clientFairViewHolder.photoList.get(0), imageLoadOptions);
                MiscUtils.loadImageSized(otherClientDto.subImage1Url, (ImageView) clientFairViewHolder.photoList.get(1), imageLoadOptions);
                MiscUtils.loadImageSized(otherClientDto.subImage2Url, (ImageView) clientFairViewHolder.photoList.get(2), imageLoadOptions);
                MiscUtils.loadImageSized(otherClientDto.subImage3Url, (ImageView) clientFairViewHolder.photoList.get(3), imageLoadOptions);
                MiscUtils.loadImageSized(otherClientDto.mainImageUri, (ImageView) clientFairViewHolder.photoList.get(4), moreImageLoadOptions);
                // Chips follow the same order and visibility rule as in type 2 rows.
                clientFairViewHolder.ribbonImage.removeAllViews();
                if (otherClientDto.raikanPerkFlg) {
                    EllipsizingTextView chip = (EllipsizingTextView) layoutInflater.inflate(R.layout.hall_searchclientlist_benefit_key_word, clientFairViewHolder.ribbonImage, false);
                    chip.setTextColor(activity.getResources().getColor(R.color.gold));
                    chip.setText(activity.getResources().getString(R.string.hall_client_raikan_perk_title));
                    clientFairViewHolder.ribbonImage.addView(chip);
                }
                if (otherClientDto.contractPerkFlg) {
                    EllipsizingTextView chip = (EllipsizingTextView) layoutInflater.inflate(R.layout.hall_searchclientlist_benefit_key_word, clientFairViewHolder.ribbonImage, false);
                    chip.setTextColor(activity.getResources().getColor(R.color.gold));
                    chip.setText(activity.getResources().getString(R.string.hall_client_contract_perk_title));
                    clientFairViewHolder.ribbonImage.addView(chip);
                }
                if (!TextUtils.isEmpty(otherClientDto.chargeExample)) {
                    EllipsizingTextView chip = (EllipsizingTextView) layoutInflater.inflate(R.layout.hall_searchclientlist_benefit_key_word, clientFairViewHolder.ribbonImage, false);
                    chip.setText(otherClientDto.chargeExample);
                    clientFairViewHolder.ribbonImage.addView(chip);
                }
                if (!TextUtils.isEmpty(otherClientDto.hallType)) {
                    EllipsizingTextView chip = (EllipsizingTextView) layoutInflater.inflate(R.layout.hall_searchclientlist_benefit_key_word, clientFairViewHolder.ribbonImage, false);
                    chip.setText(otherClientDto.hallType);
                    clientFairViewHolder.ribbonImage.addView(chip);
                }
                if (!TextUtils.isEmpty(otherClientDto.capacityNinzu)) {
                    EllipsizingTextView chip = (EllipsizingTextView) layoutInflater.inflate(R.layout.hall_searchclientlist_benefit_key_word, clientFairViewHolder.ribbonImage, false);
                    chip.setText(otherClientDto.capacityNinzu);
                    clientFairViewHolder.ribbonImage.addView(chip);
                }
                if (!TextUtils.isEmpty(otherClientDto.weddingStyle)) {
                    EllipsizingTextView chip = (EllipsizingTextView) layoutInflater.inflate(R.layout.hall_searchclientlist_benefit_key_word, clientFairViewHolder.ribbonImage, false);
                    chip.setText(otherClientDto.weddingStyle);
                    clientFairViewHolder.ribbonImage.addView(chip);
                }
                if (clientFairViewHolder.ribbonImage.getChildCount() > 0) {
                    clientFairViewHolder.ribbonImage.setVisibility(View.VISIBLE);
                } else {
                    clientFairViewHolder.ribbonImage.setVisibility(View.GONE);
                }
                int margin = AppUtils.isNullOrEmpty(otherClientDto.searchClientMelrozaTagDtoList) ? CommonUtil.dpToPixels(clientFairViewHolder.ribbonImage.getContext(), 12) : 0;
                CommonUtil.setVerticalMargins(clientFairViewHolder.ribbonImage, margin, 0);
                // Every tile is re-tagged with this row's dto on each bind, so a recycled tile
                // never opens the previous row's client.
                Iterator tileIterator = clientFairViewHolder.tagList.iterator();
                while (tileIterator.hasNext()) {
                    View photoTile = (View) tileIterator.next();
                    photoTile.setTag(otherClientDto);
                    photoTile.setOnClickListener(this);
                }
                clientFairViewHolder.badgeText.setTag(otherClientDto);
                clientFairViewHolder.badgeText.setOnClickListener(this);
                clientFairViewHolder.headerText.setVisibility(View.GONE);
                // With no fair, both the fair block and the client-info button are hidden. Type 2
                // and listing-plus rows show the button instead.
                if (AppUtils.isNullOrEmpty(otherClientDto.shimidashiFairDtoList)) {
                    clientFairViewHolder.headerView.setVisibility(View.GONE);
                    clientFairViewHolder.extraView.setVisibility(View.GONE);
                } else {
                    clientFairViewHolder.headerView.setVisibility(View.VISIBLE);
                    SearchClientListDto.ShimidashiFairDto shimidashiFairDto = otherClientDto.shimidashiFairDtoList.get(0);
                    int zansekiIcon = app.util2.AppUtils.getZansekiIcon(shimidashiFairDto.remainderCd);
                    if (shimidashiFairDto.realTimeYoyakuFlg && zansekiIcon != 0) {
                        clientFairViewHolder.iconImage.setImageResource(zansekiIcon);
                        clientFairViewHolder.iconImage.setVisibility(View.VISIBLE);
                    } else {
                        clientFairViewHolder.iconImage.setVisibility(View.GONE);
                    }
                    if (shimidashiFairDto.isOnlineCounselSupported) {
                        clientFairViewHolder.tagImage.setVisibility(View.VISIBLE);
                    } else {
                        clientFairViewHolder.tagImage.setVisibility(View.GONE);
                    }
                    if (shimidashiFairDto.hallIchioshiFlg) {
                        clientFairViewHolder.scrollIconTwo.setVisibility(View.VISIBLE);
                    } else {
                        clientFairViewHolder.scrollIconTwo.setVisibility(View.GONE);
                    }
                    String formatShortDate = CommonUtil.formatShortDate(shimidashiFairDto.holdDate);
                    SpannableString spannableString = new SpannableString(formatShortDate);
                    // Same span as in type 2: formatShortDate must return at least one character
                    // here too.
                    spannableString.setSpan(new TextAppearanceSpan(activity, R.style.ZexyTheme_Search_Client_List), 0, formatShortDate.length() - 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    clientFairViewHolder.tagText.setText(spannableString);
                    clientFairViewHolder.tagText.setVisibility(View.VISIBLE);
                    String holdTimeText = app.util2.AppUtils.stripLeadingZeroPrefix(shimidashiFairDto.startTime) + "\u301c" + app.util2.AppUtils.stripLeadingZeroPrefix(shimidashiFairDto.endTime);
                    clientFairViewHolder.thumbnailImage.setText(holdTimeText);
                    clientFairViewHolder.thumbnailImage.setVisibility(View.VISIBLE);
                    if (TextUtils.isEmpty(shimidashiFairDto.fairImageUrl)) {
                        clientFairViewHolder.scrollFooter.setVisibility(View.GONE);
                    } else {
                        clientFairViewHolder.scrollFooter.setVisibility(View.VISIBLE);
                        loadImage(shimidashiFairDto.fairImageUrl, clientFairViewHolder.ribbonView, clientFairViewHolder.headerText);
                    }
                    clientFairViewHolder.headerTitleText.setText(shimidashiFairDto.fairNm);
                    clientFairViewHolder.dividerView2.setTag(otherClientDto);
                    clientFairViewHolder.dividerView2.setOnClickListener(this);
                    clientFairViewHolder.tagView.setTag(otherClientDto);
                    clientFairViewHolder.tagView.setOnClickListener(this);
                    clientFairViewHolder.extraView.setVisibility(View.GONE);
                }
                clientFairViewHolder.flexTagLayout.removeAllViews();
                if (AppUtils.isNullOrEmpty(otherClientDto.searchClientMelrozaTagDtoList)) {
                    clientFairViewHolder.flexTagLayout.setVisibility(View.GONE);
                } else {
                    clientFairViewHolder.flexTagLayout.setVisibility(View.VISIBLE);
                    Iterator tagIterator = otherClientDto.searchClientMelrozaTagDtoList.iterator();
                    while (tagIterator.hasNext()) {
                        clientFairViewHolder.flexTagLayout.addView(createMelrozaTagView(otherClientDto, (SearchClientMelrozaTagDto) tagIterator.next(), viewGroup));
                    }
                }
                applyBottomPadding(i, clientFairViewHolder.bottomView);
            }
            // Types 1 to 3 bind into the incoming or freshly inflated view; the listing-plus
            // branch assigns rowView itself.
            rowView = view;
        } else {
            // Listing-plus rows have their own layout and holder. They show no melroza tags and no
            // featured-fair badge icon.
            SearchClientListDto listingPlusDto = (SearchClientListDto) arrayList.get(i);
            // A fresh holder is made only when no recycled view arrives. Otherwise the cached
            // holder is reused and its strip is scrolled back to the start.
            if (view == null) {
                clientFairSimpleHolder = new ClientFairSimpleHolder();
                rowView = layoutInflater.inflate(R.layout.hall_searchclientlist_listing_plus_client_item, viewGroup, false);
                clientFairSimpleHolder.scrollView = (HorizontalScrollView) rowView.findViewById(R.id.hall_search_clientlist_horizontal_scrollview);
                clientFairSimpleHolder.footerLayout = (LinearLayout) rowView.findViewById(R.id.hall_search_clientlist_item_image_scroll_component);
                clientFairSimpleHolder.rowView = rowView.findViewById(R.id.hall_search_clientlist_main_content);
                clientFairSimpleHolder.subtitleText = (TextView) rowView.findViewById(R.id.station_area_text_view);
                clientFairSimpleHolder.titleText = (TextView) rowView.findViewById(R.id.client_name_textview);
                clientFairSimpleHolder.detailText = (TextView) rowView.findViewById(R.id.main_catch_textview);
                clientFairSimpleHolder.bookmarkButton = (ClipToggleButton) rowView.findViewById(R.id.search_client_clip_button);
                clientFairSimpleHolder.tagLayout = (FlexboxLayout) rowView.findViewById(R.id.hall_searchclientlist_benefits_layout);
                clientFairSimpleHolder.detailView = rowView.findViewById(R.id.search_client_ralnezo_button);
                clientFairSimpleHolder.ribbonView = rowView.findViewById(R.id.shimidashi_fair_layout);
                clientFairSimpleHolder.ribbonImage = (ImageView) rowView.findViewById(R.id.shimidashi_imageview);
                clientFairSimpleHolder.headerView = rowView.findViewById(R.id.shimidashi_image_corner_border);
                clientFairSimpleHolder.dividerView = rowView.findViewById(R.id.shimidashi_imageview_layout);
                clientFairSimpleHolder.dividerViewTwo = rowView.findViewById(R.id.shimidashi_main_content_layout);
                clientFairSimpleHolder.headerText = (TextView) rowView.findViewById(R.id.shimidashi_fair_name_textview);
                clientFairSimpleHolder.timeText = (TextView) rowView.findViewById(R.id.fair_date_textview);
                clientFairSimpleHolder.targetText = (TextView) rowView.findViewById(R.id.fair_time_textview);
                clientFairSimpleHolder.thumbnailImage = (ImageView) rowView.findViewById(R.id.remainder_icon);
                clientFairSimpleHolder.iconImage = (ImageView) rowView.findViewById(R.id.online_counsel_icon);
                clientFairSimpleHolder.scrollIcon = rowView.findViewById(R.id.shimidashi_photo);
                clientFairSimpleHolder.scrollIconTwo = rowView.findViewById(R.id.hall_search_clientlist_layout);
                clientFairSimpleHolder.footerView = rowView.findViewById(R.id.hall_search_clientlist_client_info_button);
                rowView.setTag(clientFairSimpleHolder);
            } else {
                clientFairSimpleHolder = (ClientFairSimpleHolder) view.getTag();
                clientFairSimpleHolder.scrollView.scrollTo(0, 0);
                rowView = view;
            }
            // The title is the name followed by the hall_searchclientlist_pr_notation string. The
            // notation's length is measured next so the spans can split name from notation.
            String format = String.format("%1$s%2$s", CommonUtil.replaceBackslashWithYen(listingPlusDto.name), activity.getString(R.string.hall_searchclientlist_pr_notation));
            TextView textView = clientFairSimpleHolder.titleText;
            SpannableString nameText = new SpannableString(format);
            int length = activity.getString(R.string.hall_searchclientlist_pr_notation).length();
            // With a 10-character name and a 2-character notation, the text is 12 characters long.
            // The name style covers 0 to 10, and the PR style, ListingPlusSpan and PrIconSpan all
            // cover 10 to 12. The length is read at bind time, so the split follows any change to
            // the notation string.
            nameText.setSpan(new TextAppearanceSpan(activity, R.style.SearchClientListListingPlusClientName), 0, nameText.length() - length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            nameText.setSpan(new TextAppearanceSpan(activity, R.style.SearchClientListListingPlusPRTag), nameText.length() - length, nameText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            nameText.setSpan(new ListingPlusSpan(), nameText.length() - length, nameText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            nameText.setSpan(new PrIconSpan(activity), nameText.length() - length, nameText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            textView.setText(nameText);
            clientFairSimpleHolder.subtitleText.setText(CommonUtil.joinWithParens(listingPlusDto.accessStation, listingPlusDto.areaName));
            clientFairSimpleHolder.bookmarkButton.setImageState(listingPlusDto.isClipped);
            clientFairSimpleHolder.bookmarkButton.setVisibility(View.VISIBLE);
            // Bookmark taps go to ClickHandler with selector 3, not to SearchClientClickListener
            // as in types 2 and 3, and the handler receives the simple holder.
            clientFairSimpleHolder.bookmarkButton.setOnClickListener(new ClickHandler(this, listingPlusDto, clientFairSimpleHolder, 3));
            if (listingPlusDto.hasFair) {
                clientFairSimpleHolder.detailView.setVisibility(View.VISIBLE);
                clientFairSimpleHolder.detailView.setTag(listingPlusDto);
                clientFairSimpleHolder.detailView.setOnClickListener(this);
            } else {
                clientFairSimpleHolder.detailView.setVisibility(View.GONE);
            }
            if (TextUtils.isEmpty(listingPlusDto.mainCatch)) {
                clientFairSimpleHolder.detailText.setVisibility(View.GONE);
            } else {
                clientFairSimpleHolder.detailText.setText(listingPlusDto.mainCatch);
                clientFairSimpleHolder.detailText.setVisibility(View.VISIBLE);
            }
            // Photos reuse addPhotos, filling this layout's single strip.
            addPhotos(listingPlusDto, clientFairSimpleHolder.footerLayout);
            // Same chip order and visibility rule as the other rows. Here the gold colour is read
            // through activity.getColor instead of getResources().
            clientFairSimpleHolder.tagLayout.removeAllViews();
            if (listingPlusDto.raikanPerkFlg) {
                EllipsizingTextView chip = (EllipsizingTextView) layoutInflater.inflate(R.layout.hall_searchclientlist_benefit_key_word, clientFairSimpleHolder.tagLayout, false);
                chip.setTextColor(activity.getColor(R.color.gold));
                chip.setText(activity.getResources().getString(R.string.hall_client_raikan_perk_title));
                clientFairSimpleHolder.tagLayout.addView(chip);
            }
            if (listingPlusDto.contractPerkFlg) {
                EllipsizingTextView chip = (EllipsizingTextView) layoutInflater.inflate(R.layout.hall_searchclientlist_benefit_key_word, clientFairSimpleHolder.tagLayout, false);
                chip.setTextColor(activity.getColor(R.color.gold));
                chip.setText(activity.getResources().getString(R.string.hall_client_contract_perk_title));
                clientFairSimpleHolder.tagLayout.addView(chip);
            }
            if (!TextUtils.isEmpty(listingPlusDto.chargeExample)) {
                EllipsizingTextView chip = (EllipsizingTextView) layoutInflater.inflate(R.layout.hall_searchclientlist_benefit_key_word, clientFairSimpleHolder.tagLayout, false);
                chip.setText(listingPlusDto.chargeExample);
                clientFairSimpleHolder.tagLayout.addView(chip);
            }
            if (!TextUtils.isEmpty(listingPlusDto.hallType)) {
                EllipsizingTextView chip = (EllipsizingTextView) layoutInflater.inflate(R.layout.hall_searchclientlist_benefit_key_word, clientFairSimpleHolder.tagLayout, false);
                chip.setText(listingPlusDto.hallType);
                clientFairSimpleHolder.tagLayout.addView(chip);
            }
            if (!TextUtils.isEmpty(listingPlusDto.capacityNinzu)) {
                EllipsizingTextView chip = (EllipsizingTextView) layoutInflater.inflate(R.layout.hall_searchclientlist_benefit_key_word, clientFairSimpleHolder.tagLayout, false);
                chip.setText(listingPlusDto.capacityNinzu);
                clientFairSimpleHolder.tagLayout.addView(chip);
            }
            if (!TextUtils.isEmpty(listingPlusDto.weddingStyle)) {
                EllipsizingTextView chip = (EllipsizingTextView) layoutInflater.inflate(R.layout.hall_searchclientlist_benefit_key_word, clientFairSimpleHolder.tagLayout, false);
                chip.setText(listingPlusDto.weddingStyle);
                clientFairSimpleHolder.tagLayout.addView(chip);
            }
            if (clientFairSimpleHolder.tagLayout.getChildCount() > 0) {
                clientFairSimpleHolder.tagLayout.setVisibility(View.VISIBLE);
            } else {
                clientFairSimpleHolder.tagLayout.setVisibility(View.GONE);
            }
            // In this holder, rowView is the main content area. Its tag and this listener route
            // taps to the detail case in onClick, which sets listing-plus tracking fields from the
            // dto.
            clientFairSimpleHolder.rowView.setTag(listingPlusDto);
            clientFairSimpleHolder.rowView.setOnClickListener(this);
            clientFairSimpleHolder.headerView.setVisibility(View.GONE);
            // With no fair, the client-info button is shown with selector 1, where type 2 uses 0.
            if (AppUtils.isNullOrEmpty(listingPlusDto.shimidashiFairDtoList)) {
                clientFairSimpleHolder.ribbonView.setVisibility(View.GONE);
                clientFairSimpleHolder.footerView.setVisibility(View.VISIBLE);
                clientFairSimpleHolder.footerView.setOnClickListener(new ClientListClickListener(this, listingPlusDto, 1));
            } else {
                clientFairSimpleHolder.ribbonView.setVisibility(View.VISIBLE);
                SearchClientListDto.ShimidashiFairDto shimidashiFairDto = listingPlusDto.shimidashiFairDtoList.get(0);
                int zansekiIcon = app.util2.AppUtils.getZansekiIcon(shimidashiFairDto.remainderCd);
                if (shimidashiFairDto.realTimeYoyakuFlg && zansekiIcon != 0) {
                    clientFairSimpleHolder.thumbnailImage.setImageResource(zansekiIcon);
                    clientFairSimpleHolder.thumbnailImage.setVisibility(View.VISIBLE);
                } else {
                    clientFairSimpleHolder.thumbnailImage.setVisibility(View.GONE);
                }
                if (shimidashiFairDto.isOnlineCounselSupported) {
                    clientFairSimpleHolder.iconImage.setVisibility(View.VISIBLE);
                } else {
                    clientFairSimpleHolder.iconImage.setVisibility(View.GONE);
                }
                String formatShortDate = CommonUtil.formatShortDate(shimidashiFairDto.holdDate);
                SpannableString spannableString = new SpannableString(formatShortDate);
                spannableString.setSpan(new TextAppearanceSpan(activity, R.style.ZexyTheme_Search_Client_List), 0, formatShortDate.length() - 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                clientFairSimpleHolder.timeText.setText(spannableString);
                clientFairSimpleHolder.timeText.setVisibility(View.VISIBLE);
                clientFairSimpleHolder.targetText.setText(app.util2.AppUtils.stripLeadingZeroPrefix(shimidashiFairDto.startTime) + "\u301c" + app.util2.AppUtils.stripLeadingZeroPrefix(shimidashiFairDto.endTime));
                clientFairSimpleHolder.targetText.setVisibility(View.VISIBLE);
                if (TextUtils.isEmpty(shimidashiFairDto.fairImageUrl)) {
                    clientFairSimpleHolder.scrollIcon.setVisibility(View.GONE);
                } else {
                    clientFairSimpleHolder.scrollIcon.setVisibility(View.VISIBLE);
                    loadImage(shimidashiFairDto.fairImageUrl, clientFairSimpleHolder.ribbonImage, clientFairSimpleHolder.headerView);
                }
                clientFairSimpleHolder.headerText.setText(shimidashiFairDto.fairNm);
                clientFairSimpleHolder.dividerView.setTag(listingPlusDto);
                clientFairSimpleHolder.dividerView.setOnClickListener(this);
                clientFairSimpleHolder.dividerViewTwo.setTag(listingPlusDto);
                clientFairSimpleHolder.dividerViewTwo.setOnClickListener(this);
                clientFairSimpleHolder.footerView.setVisibility(View.GONE);
            }
            // The view cached as scrollIconTwo is the hall_search_clientlist_layout container, the
            // same view that types 2 and 3 pad through bottomView.
            applyBottomPadding(i, clientFairSimpleHolder.scrollIconTwo);
        }
        // Every branch returns the view it bound, inflated or recycled, with its holder stored in
        // the tag.
        return rowView;
    }

    /**
     * ListView keeps one recycle pool per type and needs this count to exceed the largest value
     * getItemViewType returns. That value is 3, so the count must be at least 4.
     */
    @Override
    public final int getViewTypeCount() {
        return AuthResultCode.values(4).length;
    }

    /**
     * No row is enabled, so ListView item clicks and selection never fire. All interaction comes
     * from listeners on child views.
     */
    @Override
    public final boolean isEnabled(int i) {
        return false;
    }

    /**
     * Handles taps on children that carry a SearchClientListDto tag. Each launching case casts the
     * tag, sends tracking, logs the search condition, then starts a launcher. The tracking branch
     * tests the activity's gyoshuCd, while the launchers use the row's own gyoshuCd.
     */
    @Override
    public final void onClick(View view) {
        SearchClientListActivity searchClientListActivity = this.hostActivity;
        switch (view.getId()) {
            // The main image, the first three sub images and the main content area open the client
            // detail screen. The sub_image_4 tile is handled separately below. The tile containers
            // built by addPhotos have their own listeners and never reach this switch.
            case R.id.hall_search_clientlist_common_item_main_image:
            case R.id.hall_search_clientlist_common_item_sub_image_1:
            case R.id.hall_search_clientlist_common_item_sub_image_2:
            case R.id.hall_search_clientlist_common_item_sub_image_3:
            case R.id.hall_search_clientlist_main_content:
                SearchClientListDto searchClientListDto = (SearchClientListDto) view.getTag();
                searchClientListActivity.getClass();
                PackLink packLink = new PackLink();
                // PackLink fields are set and applied only for listing-plus or report-plus rows,
                // and listing plus takes precedence. For example, listingPlusNum 3 gives prop18
                // hall_list_listing_plus_3. Other rows skip applyGetParams entirely.
                if (searchClientListDto.listingPlusFlg) {
                    packLink.prop17 = "hall_list_listing_plus_area";
                    packLink.prop18 = "hall_list_listing_plus_" + searchClientListDto.listingPlusNum;
                    searchClientListActivity.applyGetParams(packLink);
                } else if (searchClientListDto.reportPlusFlg) {
                    packLink.prop17 = "hall_list_report_plus";
                    searchClientListActivity.applyGetParams(packLink);
                }
                // When the activity's gyoshuCd is "01", a cassette event is sent with the client
                // code, wedding info and current han code. For listing-plus rows it also carries
                // the key from getListingPlusKey, and sendClickLog records code 311. Otherwise
                // only HallListCompanyCatalogTrack is sent.
                if ("01".equals(searchClientListActivity.gyoshuCd)) {
                    Application application = searchClientListActivity.getApplication();
                    String clientCd = searchClientListDto.clientCd;
                    WeddingClientInfo weddingClientInfo = searchClientListDto.weddingClientInfo;
                    Context applicationContext = searchClientListActivity.getApplicationContext();
                    // The han code is read fresh from EncryptionHallPreference on every tap, using
                    // the application context.
                    String currentHanCd = new EncryptionHallPreference(applicationContext, 1).getCurrentHanCd();
                    String listingPlusParam = searchClientListDto.listingPlusFlg ? SearchClientListActivity.getListingPlusKey(searchClientListDto) : null;
                    TrackingHelper.trackWithoutGetParam(application, new SCEventSearchClientListClientInfoCassette(clientCd, weddingClientInfo, currentHanCd, listingPlusParam));
                    searchClientListActivity.sendClickLog(searchClientListDto, 311);
                } else {
                    TrackingHelper.trackWithoutGetParam(searchClientListActivity.getApplication(), new HallListCompanyCatalogTrack());
                }
                // The search condition is logged after tracking and before the launch, in every
                // case that opens a screen.
                StaticHelpers.logSearchCondition(searchClientListActivity.getProductClusterCd(), searchClientListActivity.getTkchList(), searchClientListActivity.gyoshuCd, searchClientListActivity.getNinzuSettings());
                GyoshuType.GyoshuHolder.getClass();
                // The target screen is chosen from the row's gyoshuCd, not the activity's.
                ScreenLauncher screenLauncher = new ScreenLauncher(searchClientListActivity, GyoshuType.fromCode(searchClientListDto.gyoshuCd), searchClientListDto.clientCd);
                String str = searchClientListDto.name;
                // clientName is overwritten only for a non-null name; otherwise the launcher keeps
                // whatever value it already holds.
                if (str != null) {
                    screenLauncher.clientName = str;
                }
                screenLauncher.createLaunch().start();
                return;
            // The fifth tile of type 3 rows opens the gallery for the row instead of the detail
            // screen, and no tracking call is made here.
            case R.id.hall_search_clientlist_common_item_sub_image_4:
                searchClientListActivity.openPhotoGallery((SearchClientListDto) view.getTag());
                return;
            // Fair-list button, shown only when hasFair is true. Tracking mirrors the detail case
            // but passes listingPlusFlg and listingPlusNum directly and logs click code 331.
            case R.id.search_client_ralnezo_button:
                SearchClientListDto fairListDto = (SearchClientListDto) view.getTag();
                if ("01".equals(searchClientListActivity.gyoshuCd)) {
                    Application application = searchClientListActivity.getApplication();
                    String clientCd = fairListDto.clientCd;
                    WeddingClientInfo weddingClientInfo = fairListDto.weddingClientInfo;
                    String currentHanCd = new EncryptionHallPreference(searchClientListActivity, 1).getCurrentHanCd();
                    boolean listingPlusFlg = fairListDto.listingPlusFlg;
                    int listingPlusNum = fairListDto.listingPlusNum;
                    TrackingHelper.trackWithoutGetParam(application, new ClientListCstBfList(clientCd, weddingClientInfo, currentHanCd, listingPlusFlg, listingPlusNum));
                    searchClientListActivity.sendClickLog(fairListDto, 331);
                } else {
                    // The non-"01" path here calls track rather than trackWithoutGetParam, unlike
                    // the other two launching cases.
                    TrackingHelper.track(searchClientListActivity.getApplication(), new HallListDto2());
                }
                StaticHelpers.logSearchCondition(searchClientListActivity.getProductClusterCd(), searchClientListActivity.getTkchList(), searchClientListActivity.gyoshuCd, searchClientListActivity.getNinzuSettings());
                ClientRalneZoLauncher clientRalneZoLauncher = new ClientRalneZoLauncher(searchClientListActivity, fairListDto.gyoshuCd, fairListDto.clientCd);
                String clientName = fairListDto.name;
                // As in the detail case, a null name leaves the launcher's name untouched.
                if (clientName != null) {
                    clientRalneZoLauncher.setClientName(clientName);
                }
                clientRalneZoLauncher.buildLaunch().start();
                return;
            // The fair image and the fair text both launch the first fair's page. They log click
            // code 332 when the activity's gyoshuCd is "01" and send WeddingHallListTapLink
            // otherwise.
            case R.id.shimidashi_imageview_layout:
            case R.id.shimidashi_main_content_layout:
                SearchClientListDto shimidashiDto = (SearchClientListDto) view.getTag();
                if ("01".equals(searchClientListActivity.gyoshuCd)) {
                    Application application = searchClientListActivity.getApplication();
                    String clientCd = shimidashiDto.clientCd;
                    WeddingClientInfo weddingClientInfo = shimidashiDto.weddingClientInfo;
                    String currentHanCd = new EncryptionHallPreference(searchClientListActivity, 1).getCurrentHanCd();
                    boolean listingPlusFlg = shimidashiDto.listingPlusFlg;
                    int listingPlusNum = shimidashiDto.listingPlusNum;
                    TrackingHelper.trackWithoutGetParam(application, new ClientListShimidashiFair(clientCd, weddingClientInfo, currentHanCd, listingPlusFlg, listingPlusNum));
                    searchClientListActivity.sendClickLog(shimidashiDto, 332);
                } else {
                    TrackingHelper.track(searchClientListActivity.getApplication(), new WeddingHallListTapLink());
                }
                StaticHelpers.logSearchCondition(searchClientListActivity.getProductClusterCd(), searchClientListActivity.getTkchList(), searchClientListActivity.gyoshuCd, searchClientListActivity.getNinzuSettings());
                // get(0) relies on getView wiring these views only for rows whose
                // shimidashiFairDtoList is non-empty, and hiding them otherwise.
                ClientFairLauncher clientFairLauncher = new ClientFairLauncher(searchClientListActivity, shimidashiDto.clientCd, shimidashiDto.gyoshuCd, shimidashiDto.shimidashiFairDtoList.get(0).productCd);
                clientFairLauncher.setClientName(shimidashiDto.name);
                clientFairLauncher.buildLaunch().start();
                return;
            // Any other id is ignored.
            default:
                return;
        }
    }
}
