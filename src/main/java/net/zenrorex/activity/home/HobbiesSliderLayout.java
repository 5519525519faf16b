/*
 * Binds a home section's client list into a horizontal row of cards, reusing child views by
 * position and inflating new ones only where none exist. Before binding, `setSliderItemCount`
 * trims surplus children so the child count matches the list size. Each card shows a square image,
 * a name, an area label when one exists, and a footer. Click listeners receive a
 * `HobbiesClientSliderDto` that carries the client, the section type and a feeling code.
 */
package net.Zenrorex.activity.home;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.google.android.gms.internal.measurement.DescriptorKind;

import app.util3.AppUtils;

import app.common.MiscUtils;

import app.home3.HomeCardViewHolder;

import app.helpers.TaggedHandler;

import net.Zenrorex.R;
import net.Zenrorex.dto.home.HobbiesClientSliderDto;
import net.Zenrorex.dto.home.HomeClientDto;
import net.Zenrorex.dto.home.HomeDto;
import net.Zenrorex.dto.home.HomeFeelingTasteDto;

import app.imageconfig.ListUtils;
import app.imageconfig.EmptyList;

import app.media.ImageTransform;
import app.media.ImageSize;
import app.media.ImageSize3;
import app.media.ImageLoadOptions;

import app.home3.HobbiesSliderClickListener;

public class HobbiesSliderLayout extends LinearLayout {
    public final Context context;
    public final int itemWidth;
    public int sliderItemCount;

    public TaggedHandler listener;

    public HobbiesSliderLayout(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        this.context = context;
        // Computed once at construction; used as each card's width and as both sides of its image,
        // so images are square.
        this.itemWidth = DescriptorKind.getScreenWidth(context);
    }

    public final void bind(HomeDto homeDto, TaggedHandler taggedHandler) {
        this.listener = taggedHandler;
        // Runs before the empty check, so a null or empty list removes every existing card. For
        // example, going from 5 items to 3 removes children 0 and 1, leaving three children to
        // rebind at indexes 0 to 2.
        setSliderItemCount(homeDto.mSliderDtoList == null ? 0 : homeDto.mSliderDtoList.size());

        // A fresh instance stands in when `homeDto` is not the feeling subtype, so
        // `feelingWordLogCd` is read from it instead of the real dto.
        HomeFeelingTasteDto homeFeelingTasteDto = new HomeFeelingTasteDto();
        if (homeDto instanceof HomeFeelingTasteDto) {
            homeFeelingTasteDto = (HomeFeelingTasteDto) homeDto;
        }

        if (AppUtils.isNullOrEmpty(homeDto.mSliderDtoList)) {
            return;
        }

        for (HomeClientDto clientDto : homeDto.mSliderDtoList) {
            HomeCardViewHolder viewHolder;
            ImageView imageView;
            TextView subtitleView;
            HobbiesClientSliderDto hobbiesClientSliderDto = new HobbiesClientSliderDto();
            hobbiesClientSliderDto.clientDto = clientDto;
            hobbiesClientSliderDto.type = homeDto.type;
            hobbiesClientSliderDto.feelingWordLogCd = homeFeelingTasteDto.feelingWordLogCd;
            // `indexOf` returns the first equal element, so entries that compare equal resolve to
            // the same child and the later one overwrites it.
            int indexOf = homeDto.mSliderDtoList.indexOf(clientDto);
            View childAt = getChildAt(indexOf);
            // `getChildAt` returns null for an out-of-range index, so this branch covers any
            // position that has no view yet.
            if (indexOf >= getChildCount() || childAt == null) {
                Context context = this.context;
                View inflate = LayoutInflater.from(context).inflate(R.layout.home_slider_client_item, this, false);
                HomeCardViewHolder newViewHolder = new HomeCardViewHolder();
                newViewHolder.rootView = inflate.findViewById(R.id.home_slider_client_item);
                // -2 is `WRAP_CONTENT`: a fixed width with height following the content.
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(this.itemWidth, -2);
                layoutParams.rightMargin = context.getResources().getDimensionPixelSize(R.dimen.stretch_8);
                newViewHolder.rootView.setLayoutParams(layoutParams);
                newViewHolder.card = (CardView) inflate.findViewById(R.id.home_slider_item_main_image_layout);
                newViewHolder.image = (ImageView) inflate.findViewById(R.id.home_slider_item_main_image);
                newViewHolder.separator = inflate.findViewById(R.id.home_info_slider_layout);
                newViewHolder.titleView = (TextView) inflate.findViewById(R.id.home_slider_item_client_name);
                newViewHolder.subtitleView = (TextView) inflate.findViewById(R.id.home_slider_item_area_name);
                newViewHolder.footerView = inflate.findViewById(R.id.home_slider_fair_list);
                newViewHolder.image.setLayoutParams(new FrameLayout.LayoutParams(this.itemWidth, this.itemWidth));
                addView(inflate);
                // The tag stores the holder so that a later bind can recover it in the else branch
                // without repeating the `findViewById` lookups.
                inflate.setTag(newViewHolder);
                viewHolder = newViewHolder;
            } else {
                viewHolder = (HomeCardViewHolder) childAt.getTag();
            }
            Integer valueOf = Integer.valueOf(R.color.base_bg);
            MiscUtils.prepareImageTransform(ImageTransform.DEFAULT);
            String str = hobbiesClientSliderDto.clientDto.clientImageUrl;
            imageView = viewHolder.image;
            View view = viewHolder.footerView;
            subtitleView = viewHolder.subtitleView;
            // The same background color resource fills the first three options, and two candidate
            // image sizes are supplied.
            MiscUtils.loadImageSized(str, imageView, new ImageLoadOptions(valueOf, valueOf, valueOf, ListUtils.setItems(new ImageSize3[]{ImageSize.SIZE_544_544, ImageSize.SIZE_218_218}), false, EmptyList.INSTANCE, null, null, null));
            viewHolder.titleView.setText(hobbiesClientSliderDto.clientDto.clientName);
            String buildAreaLabel = MiscUtils.buildAreaLabel(hobbiesClientSliderDto.clientDto);
            // Visibility is set in both branches because views are reused, so an earlier item's
            // state would otherwise carry over.
            if (TextUtils.isEmpty(buildAreaLabel)) {
                subtitleView.setVisibility(View.GONE);
            } else {
                subtitleView.setVisibility(View.VISIBLE);
                subtitleView.setText(buildAreaLabel);
            }
            // The trailing 0, 1 and 2 tell the listener whether the card, the info area or the
            // footer was tapped.
            viewHolder.card.setOnClickListener(new HobbiesSliderClickListener(this, hobbiesClientSliderDto, 0));
            viewHolder.separator.setOnClickListener(new HobbiesSliderClickListener(this, hobbiesClientSliderDto, 1));
            // The footer shows for recommendation sections, or for any client with a fair
            // available.
            if (hobbiesClientSliderDto.type == HomeDto.HOME_ITEM_TYPE.RECOMMEND || hobbiesClientSliderDto.clientDto.isFairAvailable) {
                view.setVisibility(View.VISIBLE);
                view.setOnClickListener(new HobbiesSliderClickListener(this, hobbiesClientSliderDto, 2));
            } else {
                view.setVisibility(View.GONE);
            }
        }
    }

    // Drops surplus item views from the start when the list gets shorter
    private void setSliderItemCount(int sliderItemCount) {
        int i = this.sliderItemCount;
        if (i > sliderItemCount) {
            // Removal starts at index 0, so the views kept are the last ones, and they are rebound
            // from position 0.
            removeViews(0, i - sliderItemCount);
        }
        this.sliderItemCount = sliderItemCount;
    }
}
