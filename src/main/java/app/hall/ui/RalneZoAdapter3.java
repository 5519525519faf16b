/*
 * ArrayAdapter that renders search result rows from SearchClientRalneZoDto items, choosing the
 * layout by the dto's type number. NORMAL_WEDDING and LISTING_PLUS rows share one binding path,
 * which rebuilds a horizontal strip from weddingPhotoList on each bind. NORMAL_RESORT rows fill
 * the holder's fixed image views from four URL fields, and any other type throws. The static and
 * instance helpers format the access line, date, tour times, fair name with duration and booking
 * status. Because every row reports isEnabled false, taps reach only the per-view listeners, and
 * those are reattached on every getView so a recycled row acts on its current dto.
 */
package app.hall.ui;

import android.content.Context;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.TextAppearanceSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Locale;

import app.common.MiscUtils;
import app.feed.callback.ClickHandler;
import app.imageconfig.EmptyList;
import app.imageconfig.ListUtils;
import app.media.ImageLoadOptions;
import app.media.ImageSize;
import app.media.ImageSize3;
import app.media.ImageTransform;
import image.ImageRef;
import support.ViewUtils;
import app.ui2.ListingPlusSpan;
import app.ui2.PrIconSpan;
import app.util2.AppUtils;
import app.util2.CommonUtil;
import app.util3.AppUtils2;

import net.Zenrorex.R;
import net.Zenrorex.activity.hall.SearchRalneZoActivity;
import net.Zenrorex.activity.hall.ViewStyler;
import net.Zenrorex.dto.hall.SearchClientRalneZoDto;

public final class RalneZoAdapter3 extends ArrayAdapter {
    /**
     * The same list handed to super. getView and getItemViewType index it directly, so it must
     * stay in step with the adapter's contents.
     */
    public final ArrayList items;
    public final LayoutInflater inflater;
    public final SearchRalneZoActivity activity;
    public final SearchRalneZoActivity hostActivity;
    /**
     * Start padding of the fair name area, applied only when the row has a fair image.
     */
    public final int spacingPx;

    public RalneZoAdapter3(SearchRalneZoActivity activity, ArrayList items) {
        super(activity, R.layout.hall_searchfairlist_fair_item, items);
        this.items = items;
        this.inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.activity = activity;
        this.hostActivity = activity;
        this.spacingPx = activity.getResources().getDimensionPixelSize(R.dimen.stretch_8);
    }

    /**
     * Joins station, area and hall type. For station A, area B and type C the text is "A（B）／C".
     * With only area and type it is "B／C", and with only the type it is "C". An empty result hides
     * the view.
     */
    public static void bindAccessInfo(SearchClientRalneZoDto dto, TextView target) {
        CharSequence text;
        StringBuilder sb = new StringBuilder();
        if (!TextUtils.isEmpty(dto.accessStation)) {
            sb.append(dto.accessStation);
        }
        if (!TextUtils.isEmpty(dto.areaName)) {
            if (TextUtils.isEmpty(dto.accessStation)) {
                sb.append(dto.areaName);
            } else {
                sb.append("（");
                sb.append(dto.areaName);
                sb.append("）");
            }
        }
        if (!TextUtils.isEmpty(dto.hallType)) {
            if (!TextUtils.isEmpty(dto.accessStation) || !TextUtils.isEmpty(dto.areaName)) {
                sb.append("／");
                sb.append(dto.hallType);
            } else {
                sb.append(dto.hallType);
            }
        }
        // The joined text passes through CommonUtil.replaceBackslashWithYen before the emptiness
        // check.
        text = CommonUtil.replaceBackslashWithYen(sb.toString());
        if (TextUtils.isEmpty(text)) {
            target.setVisibility(View.GONE);
        } else {
            target.setVisibility(View.VISIBLE);
            target.setText(text);
        }
    }

    /**
     * Uses the Japanese locale. "M/d" has no leading zeros, so the 5th of March prints as "3/5",
     * and "E" prints the short weekday name.
     */
    public static void bindHoldDate(SearchClientRalneZoDto dto, TextView monthDayText, TextView weekdayText) {
        String monthDay = new SimpleDateFormat("M/d", Locale.JAPAN).format(dto.holdDate);
        CharSequence weekday = new SimpleDateFormat("E", Locale.JAPAN).format(dto.holdDate);
        monthDayText.setText(monthDay);
        weekdayText.setText(weekday);
    }

    /**
     * When tourFlg is false, the && short-circuits and tourCount is never parsed. When it is true,
     * tourCount must be a numeric string or parseInt throws.
     */
    public static void bindTourTime(SearchClientRalneZoDto dto, TextView target) {
        String range;
        if (dto.tourFlg && Integer.parseInt(dto.tourCount) > 0) {
            range = null;
            if (dto.tourFlg && Integer.parseInt(dto.tourCount) > 0) {
                StringBuilder sb = new StringBuilder();
                int i = 0;
                // For start times t1 and t2 the text is "t1～/t2～", each time after
                // stripLeadingZeroPrefix. An empty list gives an empty string, which hides the
                // view.
                while (i < dto.tourStartTimeList.size()) {
                    String separator = i == 0 ? "" : "/";
                    sb.append(separator).append(AppUtils.stripLeadingZeroPrefix((String) dto.tourStartTimeList.get(i))).append("～");
                    i++;
                }
                range = sb.toString();
            }
            if (TextUtils.isEmpty(range)) {
                target.setVisibility(View.GONE);
                return;
            } else {
                target.setVisibility(View.VISIBLE);
                target.setText(range);
                return;
            }
        }
        // The fallback shows the single range "start～end" and is always visible.
        target.setVisibility(View.VISIBLE);
        StringBuilder text = new StringBuilder();
        text.append(AppUtils.stripLeadingZeroPrefix(dto.startTime))
                .append("～")
                .append(AppUtils.stripLeadingZeroPrefix(dto.endTime));
        target.setText(text);
    }

    /**
     * Each SearchFairClickListener gets a code from 0 to 4 that tells which area was tapped. The
     * bookmark uses ClickHandler with code 5 and also receives the holder.
     */
    public final void bindClickListeners(RalneZoViewHolder holder, SearchClientRalneZoDto dto) {
        ViewUtils.setClickListenerSafe(holder.clientNameLayout, new SearchFairClickListener(this, dto, 0));
        ViewUtils.setClickListenerSafe(holder.bookmarkButton, new ClickHandler(this, dto, holder, 5));
        ViewUtils.setClickListenerSafe(holder.imageFrame, new SearchFairClickListener(this, dto, 1));
        ViewUtils.setClickListenerSafe(holder.fairNameLayout, new SearchFairClickListener(this, dto, 2));
        ViewUtils.setClickListenerSafe(holder.timeLayout, new SearchFairClickListener(this, dto, 3));
        ViewUtils.setClickListenerSafe(holder.fairYoyakuButton, new SearchFairClickListener(this, dto, 4));
    }

    /**
     * requiredMinute must parse as an int when it is non-empty. Under 120 it is shown in minutes.
     * From 120 on it is shown as hours plus the remaining minutes, and the minutes are left out
     * when the remainder is 0. For example, 90 gives "90" plus the minute label, 150 gives "2"
     * plus the hour label and "30" plus the minute label, and 180 gives "3" plus the hour label.
     * The about label is appended in every case.
     */
    public final void bindFairName(SearchClientRalneZoDto dto, TextView target) {
        String replaced = CommonUtil.replaceBackslashWithYen(dto.fairNm);
        String requiredMinute = dto.requiredMinute;
        String timeStr = null;
        if (!TextUtils.isEmpty(requiredMinute)) {
            StringBuilder sb = new StringBuilder();
            int totalMinutes = Integer.parseInt(requiredMinute);
            if (totalMinutes < 120) {
                sb.append(totalMinutes).append(this.activity.getString(R.string.label_hall_client_fairdetail_minute));
            } else {
                int hours = totalMinutes / 60;
                sb.append(hours).append(this.activity.getString(R.string.label_hall_client_fairdetail_hour));
                int minutes = totalMinutes % 60;
                if (minutes != 0) {
                    sb.append(minutes).append(this.activity.getString(R.string.label_hall_client_fairdetail_minute));
                }
            }
            sb.append(this.activity.getString(R.string.label_hall_client_fairdetail_about));
            timeStr = sb.toString();
        }
        SpannableStringBuilder ssb = new SpannableStringBuilder(replaced);
        ssb.setSpan(new TextAppearanceSpan(this.activity, R.style.SeachRalneZo_FairName), 0, replaced.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        if (!TextUtils.isEmpty(timeStr)) {
            ssb.append("　").append(timeStr);
            // The smaller style starts at replaced.length()+1, which skips the one full-width
            // space that separates the name from the duration.
            ssb.setSpan(new TextAppearanceSpan(this.activity, R.style.search_fair_list_item_fairName_10sp), replaced.length() + 1, ssb.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        target.setText(ssb);
    }

    /**
     * Both branches set the padding and minimum height, so a recycled row never keeps values from
     * its previous dto.
     */
    public final void applyImagePadding(RalneZoViewHolder holder, String imageUrl) {
        if (TextUtils.isEmpty(imageUrl)) {
            holder.fairNameLayout.setMinimumHeight(0);
            holder.fairNameLayout.setPaddingRelative(0, 0, 0, 0);
            return;
        }
        holder.fairNameLayout.setPaddingRelative(this.spacingPx, 0, 0, 0);
        // With an image the area gets spacingPx start padding and at least 72dp of height.
        holder.fairNameLayout.setMinimumHeight(AppUtils2.dpToPx(this.activity, 72));
    }

    public final void bindMainImage(String imageUrl, ImageView imageView, FrameLayout frame, CardView card) {
        // The radius, padding and background are reset on every call, before the URL check, so
        // every row starts from the same card state.
        card.setRadius((float) AppUtils2.dpToPx(this.activity, 12));
        frame.setPadding(0, 0, 0, 0);
        frame.setBackground(null);
        if (TextUtils.isEmpty(imageUrl)) {
            frame.setVisibility(View.GONE);
        } else {
            frame.setVisibility(View.VISIBLE);
            // The ViewStyler built from this adapter, the card, the frame and 1 is handed to the
            // loader in its options.
            MiscUtils.loadImageSized(imageUrl, imageView, new ImageLoadOptions(
                    R.color.base_bg,
                    R.color.base_bg,
                    R.color.base_bg,
                    MiscUtils.singletonList2(ImageTransform.INSTANCE),
                    false,
                    EmptyList.INSTANCE,
                    null,
                    new ViewStyler(this, card, frame, 1),
                    null
            ));
        }
    }

    @Override
    public final int getItemViewType(int position) {
        SearchClientRalneZoDto dto = (SearchClientRalneZoDto) this.items.get(position);
        // ArrayAdapter requires type numbers from 0 to getViewTypeCount() minus 1, and
        // getViewTypeCount returns the number of enum values.
        return dto.type.number;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        // Both of these types share the binding below. They differ only in layout, client name
        // styling and the arrow icon.
        if (this.getItemViewType(position) == SearchClientRalneZoDto.FAIR_CASSET_TYPE.NORMAL_WEDDING.number
                || this.getItemViewType(position) == SearchClientRalneZoDto.FAIR_CASSET_TYPE.LISTING_PLUS.number) {
            RalneZoViewHolder holder;
            View view;
            SearchClientRalneZoDto dto = (SearchClientRalneZoDto) this.items.get(position);
            if (convertView == null) {
                holder = new RalneZoViewHolder();
                // arrowIcon is looked up only for the normal layout. Because convertView is
                // recycled per view type, a LISTING_PLUS holder never reaches the arrowIcon branch
                // further down.
                if (dto.type == SearchClientRalneZoDto.FAIR_CASSET_TYPE.LISTING_PLUS) {
                    view = this.inflater.inflate(R.layout.hall_searchfairlist_listingplus_fair_item, parent, false);
                } else {
                    view = this.inflater.inflate(R.layout.hall_searchfairlist_fair_item, parent, false);
                    holder.arrowIcon = (ImageView) view.findViewById(R.id.hall_search_ralnezo_item_ichioshi_icon);
                }
                RalneZoViewHolder.bind(holder, view, dto.gyoshuCd);
                view.setTag(holder);
            } else {
                view = convertView;
                holder = (RalneZoViewHolder) view.getTag();
                // A recycled row's horizontal scroll is reset, so the new data starts at its first
                // image.
                holder.scrollView.scrollTo(0, 0);
            }

            holder.bookmarkButton.setImageState(dto.isClipped);
            holder.bookmarkButton.setVisibility(View.VISIBLE);

            if (dto.type == SearchClientRalneZoDto.FAIR_CASSET_TYPE.LISTING_PLUS) {
                TextView clientNameText = holder.clientNameText;
                // The resource formats the escaped client name. The spans below assume the result
                // has at least four characters, since the start index is length minus 4.
                String fullClientNm = this.activity.getString(R.string.hall_searchfairlist_listing_client_name, CommonUtil.replaceBackslashWithYen(dto.clientNm));
                SpannableString spannableString = new SpannableString(fullClientNm);
                // The last four characters carry the PR tag
                spannableString.setSpan(new TextAppearanceSpan(this.activity, R.style.SearchRalneZoListingPlusClientName), 0, spannableString.length() - 4, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                spannableString.setSpan(new TextAppearanceSpan(this.activity, R.style.SearchRalneZoListingPlusPRTag), spannableString.length() - 4, spannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                spannableString.setSpan(new ListingPlusSpan(), spannableString.length() - 4, spannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                spannableString.setSpan(new PrIconSpan(this.activity), spannableString.length() - 4, spannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                clientNameText.setText(spannableString);
            } else {
                holder.clientNameText.setText(CommonUtil.replaceBackslashWithYen(dto.clientNm));
            }
            applyImagePadding(holder, dto.fairImageUrl);
            bindFairName(dto, holder.fairNameText);
            bindHoldDate(dto, holder.holdDateText, holder.dayWeekText);
            bindTourTime(dto, holder.tourText);
            bindUketsukeStatus(dto, holder.fairYoyakuButton, holder.yoyakuText);

            ImageView remainderImage = holder.remainderIcon;
            // The remainder icon is shown only for real-time booking rows where getZansekiIcon
            // returns a non-zero resource.
            int remainderIconRes = AppUtils.getZansekiIcon(dto.remainderCd);
            if (dto.realTimeYoyakuFlg && remainderIconRes != 0) {
                remainderImage.setVisibility(View.VISIBLE);
                remainderImage.setImageResource(remainderIconRes);
            } else {
                remainderImage.setVisibility(View.GONE);
            }

            bindMainImage(dto.fairImageUrl, holder.fairImage, holder.imageFrame, holder.imageCard);
            bindAccessInfo(dto, holder.accessText);
            holder.onlineConsultationIcon.setVisibility(dto.onlineConsultation ? View.VISIBLE : View.GONE);

            // topIconLayout is visible when any of its icons is visible. It reads the visibilities
            // set just above, so this step must follow them.
            if (dto.type == SearchClientRalneZoDto.FAIR_CASSET_TYPE.LISTING_PLUS) {
                if (holder.remainderIcon.getVisibility() == View.VISIBLE || holder.onlineConsultationIcon.getVisibility() == View.VISIBLE) {
                    holder.topIconLayout.setVisibility(View.VISIBLE);
                } else {
                    holder.topIconLayout.setVisibility(View.GONE);
                }
            } else {
                holder.arrowIcon.setVisibility(dto.ichioshiFlg ? View.VISIBLE : View.GONE);
                if (holder.arrowIcon.getVisibility() == View.VISIBLE || holder.remainderIcon.getVisibility() == View.VISIBLE || holder.onlineConsultationIcon.getVisibility() == View.VISIBLE) {
                    holder.topIconLayout.setVisibility(View.VISIBLE);
                } else {
                    holder.topIconLayout.setVisibility(View.GONE);
                }
            }

            ViewGroup imageLayout = holder.imageScrollLayout;
            // The strip is rebuilt on every bind. Without clearing it, a recycled row would pile
            // up images from earlier dtos.
            imageLayout.removeAllViews();
            for (int childIndex = 0; childIndex < dto.weddingPhotoList.size(); childIndex++) {
                ImageRef photoItem = dto.weddingPhotoList.get(childIndex);
                LayoutInflater imageInflater = LayoutInflater.from(this.activity);
                View childView = imageInflater.inflate(R.layout.hall_searchfairlist_image_item, imageLayout, false);
                View childLayout = childView.findViewById(R.id.image_item_layout);
                View imageContainer = childView.findViewById(R.id.hall_search_ralnezo_common_item_image);
                ImageView childImage = (ImageView) childView.findViewById(R.id.hall_search_ralnezo_common_item);
                // Each image is a square of screen width divided by 2.3. On a 1080 px screen that
                // is 469.56, truncated to 469.
                int screenWidth = (int) ((float) CommonUtil.getScreenSize(this.activity).x / 2.3f);
                ViewUtils.setViewSize(childImage, screenWidth, screenWidth);
                // Both dimensions are WRAP_CONTENT (-2).
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(-2, -2);
                // The first image gets a 20dp left margin, the others 8dp. The last one also gets
                // a 12dp right margin, unless it is also the first, so a single photo has no right
                // margin.
                if (childIndex == 0) {
                    layoutParams.setMargins(CommonUtil.dpToPx(this.activity, 20), 0, 0, 0);
                } else {
                    int rightEdge = childIndex == dto.weddingPhotoList.size() - 1 ? CommonUtil.dpToPx(this.activity, 12) : 0;
                    layoutParams.setMargins(CommonUtil.dpToPx(this.activity, 8), 0, rightEdge, 0);
                }
                childLayout.setLayoutParams(layoutParams);
                MiscUtils.loadDefaultImage(photoItem.url, childImage);
                // The listener receives the image's index and code 1. The resort path uses code 0.
                ViewUtils.setClickListenerSafe(imageContainer, new FairItemClickListener(this, dto, childIndex, 1));
                imageLayout.addView(childView);
            }
            // The divider below the row is hidden only for the last item.
            holder.bottomView.setVisibility(position == this.items.size() - 1 ? View.GONE : View.VISIBLE);
            bindClickListeners(holder, dto);
            return view;
        }

        if (this.getItemViewType(position) == SearchClientRalneZoDto.FAIR_CASSET_TYPE.NORMAL_RESORT.number) {
            SearchClientRalneZoDto resortDto = (SearchClientRalneZoDto) this.items.get(position);
            RalneZoViewHolder normalHolder;
            View renderedView;
            if (convertView == null) {
                normalHolder = new RalneZoViewHolder();
                renderedView = this.inflater.inflate(R.layout.hall_searchfairlist_fair_item, parent, false);
                normalHolder.arrowIcon = (ImageView) renderedView.findViewById(R.id.hall_search_ralnezo_item_ichioshi_icon);
                RalneZoViewHolder.bind(normalHolder, renderedView, resortDto.gyoshuCd);
                // Here the images are sized once at inflation, because resort rows reuse fixed
                // image views rather than rebuilding them.
                for (ImageView image : normalHolder.images) {
                    int edgeSize = (int) ((float) CommonUtil.getScreenSize(this.activity).x / 2.3f);
                    ViewUtils.setViewSize(image, edgeSize, edgeSize);
                }
                renderedView.setTag(normalHolder);
            } else {
                renderedView = convertView;
                normalHolder = (RalneZoViewHolder) renderedView.getTag();
                normalHolder.scrollView.scrollTo(0, 0);
            }

            normalHolder.bookmarkButton.setImageState(resortDto.isClipped);
            normalHolder.bookmarkButton.setVisibility(View.VISIBLE);
            normalHolder.clientNameText.setText(CommonUtil.replaceBackslashWithYen(resortDto.clientNm));
            applyImagePadding(normalHolder, resortDto.fairImageUrl);
            bindFairName(resortDto, normalHolder.fairNameText);
            bindHoldDate(resortDto, normalHolder.holdDateText, normalHolder.dayWeekText);
            bindTourTime(resortDto, normalHolder.tourText);
            bindUketsukeStatus(resortDto, normalHolder.fairYoyakuButton, normalHolder.yoyakuText);

            ImageView remainderImage = normalHolder.remainderIcon;
            int remainderIconRes = AppUtils.getZansekiIcon(resortDto.remainderCd);
            if (resortDto.realTimeYoyakuFlg && remainderIconRes != 0) {
                remainderImage.setVisibility(View.VISIBLE);
                remainderImage.setImageResource(remainderIconRes);
            } else {
                remainderImage.setVisibility(View.GONE);
            }

            bindMainImage(resortDto.fairImageUrl, normalHolder.fairImage, normalHolder.imageFrame, normalHolder.imageCard);
            bindAccessInfo(resortDto, normalHolder.accessText);
            normalHolder.onlineConsultationIcon.setVisibility(resortDto.onlineConsultation ? View.VISIBLE : View.GONE);
            normalHolder.arrowIcon.setVisibility(resortDto.ichioshiFlg ? View.VISIBLE : View.GONE);
            if (normalHolder.arrowIcon.getVisibility() == View.VISIBLE || normalHolder.remainderIcon.getVisibility() == View.VISIBLE || normalHolder.onlineConsultationIcon.getVisibility() == View.VISIBLE) {
                normalHolder.topIconLayout.setVisibility(View.VISIBLE);
            } else {
                normalHolder.topIconLayout.setVisibility(View.GONE);
            }

            ImageView[] imageViews = normalHolder.images;
            // The URLs map to holder.images by index. The loop is bounded by imageViews.length, so
            // holder.images must have no more than these four entries. A null URL is still passed
            // to the loader.
            String[] imageUrls = {resortDto.mainImageUrl, resortDto.subImage1Url, resortDto.subImage2Url, resortDto.subImage3Url};
            for (int imageIndex = 0; imageIndex < imageViews.length; imageIndex++) {
                String imageUrl = imageUrls[imageIndex] != null ? imageUrls[imageIndex] : null;
                ImageView imageTarget = imageViews[imageIndex];
                Integer errorPlaceholder = R.color.base_bg;
                ImageTransform transform = ImageTransform.INSTANCE;
                MiscUtils.singletonList2(transform);
                MiscUtils.loadImageSized(imageUrl, imageTarget, new ImageLoadOptions(
                        errorPlaceholder,
                        errorPlaceholder,
                        errorPlaceholder,
                        ListUtils.listOf(new ImageTransform[]{ImageSize.SIZE_544_544, transform}),
                        false,
                        EmptyList.INSTANCE,
                        null,
                        null,
                        null
                ));
            }
            normalHolder.bottomView.setVisibility(position == this.items.size() - 1 ? View.GONE : View.VISIBLE);

            for (int imageIndex = 0; imageIndex < normalHolder.images.length; imageIndex++) {
                // Image taps pass their index from 0 upward and code 0.
                ViewUtils.setClickListenerSafe(normalHolder.images[imageIndex], new FairItemClickListener(this, resortDto, imageIndex, 0));
            }
            bindClickListeners(normalHolder, resortDto);
            return renderedView;
        }

        // Any other type number reaches here and throws.
        throw new IllegalStateException("Unknown FAIR_CASSET_TYPE");
    }

    @Override
    public final int getViewTypeCount() {
        return SearchClientRalneZoDto.FAIR_CASSET_TYPE.values().length;
    }

    public final void bindUketsukeStatus(SearchClientRalneZoDto dto, View target, TextView view) {
        // fairUketsukeStatus must be non-null. The codes "1", "2" and "3" each choose a label
        // string.
        String fairUketsukeHowKbn = dto.fairUketsukeStatus.uketsukeHowKbn;
        String content;
        if ("1".equals(fairUketsukeHowKbn)) {
            content = this.activity.getString(R.string.hall_searchfairlist_inquiry_history);
        } else if ("2".equals(fairUketsukeHowKbn)) {
            content = this.activity.getString(R.string.hall_searchfairlist_booking_tel);
        } else if ("3".equals(fairUketsukeHowKbn)) {
            content = this.activity.getString(R.string.hall_searchfairlist_booking_fair);
        } else {
            content = "";
        }
        // Any other code gives empty content and hides the target. Note that visibility is set on
        // target while the text is set on view.
        if (TextUtils.isEmpty(content)) {
            target.setVisibility(View.GONE);
        } else {
            target.setVisibility(View.VISIBLE);
            view.setText(content);
        }
    }

    @Override
    public final boolean isEnabled(int position) {
        // Every row reports disabled, so the list's own item click never fires and the per-view
        // listeners do all the handling.
        return false;
    }
}
