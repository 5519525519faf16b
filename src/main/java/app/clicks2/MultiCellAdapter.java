/*
 * One adapter serves three unrelated lists, chosen by the constructor used and recorded in type:
 * clipped catalog images (0), onboarding guest-category choices (1) and video player setting rows
 * (2). The untyped fields items, payload, selected and host hold different objects for each type
 * and are cast back in each method, so every method must switch on type before touching them. For
 * type 1 the rows come from GuestCategory.values() and the checked state comes from
 * selectedOptions. For type 2 the visibility of each row depends on the player through isWideItem.
 */
package app.clicks2;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import app.callbacks.SwitchClickListener;
import app.common.MiscUtils;
import gyoshu.GyoshuType;
import app.imageconfig.EmptyList;
import app.imageconfig.ListUtils;
import app.launch.MenuClickListener;
import app.launch2.LaunchRequest;
import app.media.ImageLoadOptions;
import app.media.ImageTransform;
import app.onboarding.SelectionCheckHolder;
import app.onboarding.SelectionCheckHolderAlt;
import app.onboarding2.CategoryOption;
import app.onboarding2.GuestCategory;
import app.onboarding2.GuestType;
import app.onboarding2.NoneOption;
import app.onboarding2.NumericOption;
import app.onboarding2.SelectionOption;
import app.playback.PlaybackHandle;
import app.playerui.VideoOverflowMenu;
import app.playerui.VideoPlayerScreen;
import recycler.BaseViewHolder;
import app.recycler.CarouselAdapterHolder;
import app.recycler.ItemLayoutParams;
import app.solver.AuthResultCode;
import app.task.ActivityTransitions;
import app.text.AppCommonUtils;
import app.util2.ClickThrottle;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import net.Zenrorex.R;
import net.Zenrorex.activity.clip.fragment.ClipCatalogFragment;
import net.Zenrorex.dto.clip.ClipCatalogDto;

/**
 * クリップカタログ、オンボーディングの選択肢、動画プレイヤーの設定項目をtypeごとに出し分けるAdapter
 */
public final class MultiCellAdapter extends CarouselAdapterHolder {
    /** 0: クリップカタログ, 1: オンボーディングの選択肢, 2: プレイヤーの設定項目 */
    public final int type;
    /**
     * Type 0: a list of ClipCatalogDto; type 1: the GuestType; type 2: the row titles.
     */
    public final Serializable items;
    /**
     * Type 0: the Context used to inflate; type 1: all GuestCategory values in order; type 2:
     * subtitles, one per title, all null at first.
     */
    public final Object payload;
    /**
     * Type 0: the ClipCatalogFragment; type 1: the current selection, read as a SelectionOption;
     * type 2: the icon drawable for each row. The field is not final, so it can be replaced after
     * construction.
     */
    public Object selected;
    /**
     * Type 0: a ClickThrottle; type 2: the VideoPlayerScreen; left null for type 1.
     */
    public Object host;

    public MultiCellAdapter(GuestType type, NoneOption selectedOption) {
        // Only GUEST has category data, and any other GuestType throws, so no adapter is built for
        // it.
        switch (type) {
            case GUEST:
                this.items = type;
                // The values array fixes the row order and feeds both getItemViewType and
                // onBindViewHolder by position.
                this.payload = GuestCategory.values();
                this.selected = selectedOption;
                this.type = 1;
                return;
            default:
                throw new IllegalStateException("OnboardingCustomerCategoryQuestionに一致するマスタデータが存在しません");
        }
    }

    public MultiCellAdapter(VideoPlayerScreen screen, String[] strings, Drawable[] drawables) {
        this.type = 2;
        this.host = screen;
        this.items = strings;
        // Subtitle slots start empty, so each row's subtitle stays hidden until its entry is
        // filled. drawables needs at least strings.length entries, or binding throws
        // ArrayIndexOutOfBoundsException.
        this.payload = new String[strings.length];
        this.selected = drawables;
    }

    public MultiCellAdapter(Context context, ArrayList clipImages, ClipCatalogFragment selected) {
        this.type = 0;
        this.payload = context;
        this.items = clipImages;
        this.selected = selected;
        this.host = new ClickThrottle(0);
    }

    @Override
    public final int getItemCount() {
        switch (this.type) {
            case 0:
                ArrayList items = (ArrayList) this.items;
                // A null list gives 0 rows.
                return items == null ? 0 : items.size();
            case 1:
                switch ((GuestType) this.items) {
                    case GUEST:
                        // This equals the length of payload, since both come from
                        // GuestCategory.values().
                        return GuestCategory.values().length;
                    default:
                        throw new IllegalStateException("OnboardingCustomerCategoryQuestionに一致するマスタデータが存在しません");
                }
            default:
                return ((String[]) this.items).length;
        }
    }

    @Override
    public long getItemId(int i) {
        switch (this.type) {
            case 2:
                // For settings rows the position itself is the id.
                return i;
            default:
                return super.getItemId(i);
        }
    }

    @Override
    public int getItemViewType(int i) {
        switch (this.type) {
            case 1:
                // UNDECIDED rows get view type 0 and all other categories get 1.
                // onCreateViewHolder maps 0 to SelectionCheckHolderAlt and 1 to
                // SelectionCheckHolder.
                switch (((GuestCategory[]) this.payload)[i]) {
                    case UNDECIDED:
                        return 0;
                    default:
                        return 1;
                }
            default:
                return super.getItemViewType(i);
        }
    }

    @Override
    public final void onBindViewHolder(BaseViewHolder baseViewHolder, int i) {
        int type = this.type;
        Object payload = this.payload;
        Serializable items = this.items;
        switch (type) {
            case 0:
                ClipCatalogViewHolder clipCatalogViewHolder = (ClipCatalogViewHolder) baseViewHolder;
                ClipCatalogDto dto = (ClipCatalogDto) ((ArrayList) items).get(i);
                // The same base_bg colour is passed for all three colour arguments.
                Integer baseColor = R.color.base_bg;
                MiscUtils.singletonList2(ImageTransform.NONE);
                String gyoshuCd = dto.gyoshuCd;
                // The single decoration is picked from the dto's gyoshuCd through
                // GyoshuType.findByCode and ActivityTransitions.forType.
                List decorations = ListUtils.setItems(new ImageTransform[]{ActivityTransitions.forType(GyoshuType.findByCode(gyoshuCd))});
                ImageLoadOptions options = new ImageLoadOptions(
                        baseColor,
                        baseColor,
                        baseColor,
                        decorations,
                        false,
                        EmptyList.INSTANCE,
                        null, null, null);
                MiscUtils.loadImageSized(dto.imgPath, clipCatalogViewHolder.image, options);
                // The image tap gets the holder and the remove tap gets the dto, each with its own
                // listener kind.
                clipCatalogViewHolder.imageLayout.setOnClickListener(new MenuClickListener(this, clipCatalogViewHolder, 18, false));
                clipCatalogViewHolder.removeButton.setOnClickListener(new MenuClickListener(this, dto, 19, false));
                return;
            case 1:
                GuestCategory onboardingCustomerCategory = ((GuestCategory[]) payload)[i];
                baseViewHolder.itemView.setOnClickListener(new SwitchClickListener(24, this, onboardingCustomerCategory));
                // The checked state is recomputed from the current selection on every bind.
                boolean contains = this.selectedOptions().contains(onboardingCustomerCategory);
                if (baseViewHolder instanceof SelectionCheckHolderAlt) {
                    CheckBox checkBox = ((SelectionCheckHolderAlt) baseViewHolder).checkBox;
                    checkBox.setText(onboardingCustomerCategory.textResId);
                    checkBox.setChecked(contains);
                } else if (baseViewHolder instanceof SelectionCheckHolder) {
                    // When the selection is a NumericOption, selectedOptions holds only UNDECIDED.
                    // That row is checked, and every other row is unchecked and drawn at 0.3
                    // alpha. Otherwise alpha goes back to 1.0, which also resets recycled rows.
                    boolean dimmed = ((SelectionOption) this.selected) instanceof NumericOption;
                    CheckBox checkBox = ((SelectionCheckHolder) baseViewHolder).checkBox;
                    checkBox.setText(onboardingCustomerCategory.textResId);
                    checkBox.setChecked(contains);
                    checkBox.setAlpha(!dimmed ? 1.0F : 0.3F);
                }
                return;
            default:
                VideoOverflowMenu selectSettingViewHolder = (VideoOverflowMenu) baseViewHolder;
                View itemView = selectSettingViewHolder.itemView;
                // A 0 by 0 row takes no
                // space, so it is hidden.
                if (isWideItem(i)) {
                    itemView.setLayoutParams(new ItemLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                } else {
                    itemView.setLayoutParams(new ItemLayoutParams(0, 0));
                }
                TextView title = selectSettingViewHolder.title;
                ImageView icon = selectSettingViewHolder.icon;
                TextView subtitle = selectSettingViewHolder.subtitle;
                title.setText(((String[]) items)[i]);
                String str = ((String[]) payload)[i];
                if (str == null) {
                    subtitle.setVisibility(View.GONE);
                } else {
                    subtitle.setText(str);
                }
                Drawable drawable = ((Drawable[]) this.selected)[i];
                if (drawable == null) {
                    icon.setVisibility(View.GONE);
                } else {
                    icon.setImageDrawable(drawable);
                }
                return;
        }
    }

    @Override
    public final BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (this.type) {
            case 0:
                // The Context kept in payload inflates the cell, and the holder's three views are
                // found once here.
                View catalogView = LayoutInflater.from((Context) this.payload).inflate(R.layout.clip_catalog_item, parent, false);
                ClipCatalogViewHolder clipCatalogViewHolder = new ClipCatalogViewHolder(catalogView);
                clipCatalogViewHolder.imageLayout = catalogView.findViewById(R.id.clip_catalog_grid_image_view_layout);
                clipCatalogViewHolder.image = (ImageView) catalogView.findViewById(R.id.clip_catalog_grid_image_view);
                clipCatalogViewHolder.removeButton = catalogView.findViewById(R.id.img_clip_remove);
                return clipCatalogViewHolder;
            case 1:
                View selectionView = AppCommonUtils.inflateLayout(parent, R.layout.onboarding_selection_item, parent, false);
                // Searches the cell types for the one matching viewType. A matching type other
                // than 0 or 1 throws IllegalStateException, and no match at all throws
                // IllegalArgumentException.
                for (int cellType : AuthResultCode.cellTypes(2)) {
                    if (AuthResultCode.cellTypeOf(cellType) == viewType) {
                        switch (AuthResultCode.cellTypeOf(cellType)) {
                            case 0:
                                return new SelectionCheckHolderAlt(selectionView);
                            case 1:
                                return new SelectionCheckHolder(selectionView);
                            default:
                                throw new IllegalStateException("不正なviewType");
                        }
                    }
                }
                throw new IllegalArgumentException("CellTypeの範囲外のid");
            default:
                VideoPlayerScreen screen = (VideoPlayerScreen) this.host;
                // Settings rows are inflated with the player screen's own context.
                View settingsView = LayoutInflater.from(screen.getContext()).inflate(R.layout.exo_styled_settings_list_item, parent, false);
                return new VideoOverflowMenu(screen, settingsView);
        }
    }

    /**
     * Returns the categories to show as checked. For a CategoryOption it returns that option's own
     * items list, not a copy. For a NumericOption it returns a new list holding only UNDECIDED,
     * and for anything else, null included, a new empty list. It is meant for type 1: the cast
     * fails when selected holds something that is not a SelectionOption, such as the Drawable[] of
     * type 2.
     */
    public ArrayList selectedOptions() {
        SelectionOption selection = (SelectionOption) this.selected;
        if (selection instanceof CategoryOption) {
            return ((CategoryOption) selection).items;
        } else if (selection instanceof NumericOption) {
            ArrayList list = new ArrayList();
            switch ((GuestType) this.items) {
                case GUEST:
                    list.add(GuestCategory.UNDECIDED);
                    return list;
                default:
                    throw new IllegalStateException("OnboardingCustomerCategoryQuestionに一致するUndecidedの選択肢が存在しません");
            }
        } else {
            return new ArrayList();
        }
    }

    /**
     * Decides whether settings row i is shown; it applies to type 2 only. Without a player every
     * row is hidden. Row 0 depends on one isRendererEnabled check, row 1 needs two checks to pass,
     * and rows from 2 on are always shown. For example, if the two checks for row 1 return true
     * and false, row 1 gets 0 by 0 layout params.
     */
    public boolean isWideItem(int i) {
        VideoPlayerScreen screen = (VideoPlayerScreen) this.host;
        PlaybackHandle player = screen.player;
        if (player == null) {
            return false;
        } else if (i == 0) {
            return player.isRendererEnabled(13);
        } else if (i != 1) {
            return true;
        } else {
            return player.isRendererEnabled(30) && screen.player.isRendererEnabled(29);
        }
    }
}
