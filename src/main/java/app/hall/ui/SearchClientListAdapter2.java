/*
 * Binds venue search results to list rows using the view-holder pattern. getView inflates a row
 * once, caches its views in a FairItemHolder2 stored as the row's tag, and on every call rebinds
 * one SearchClientListDto. Rows whose packKbn is "40" show only the compact navi card. Other rows
 * show the full card with the clip button, fair button, optional detail lines, main image and the
 * first featured fair. Each clickable view carries its item as tag and this adapter as listener,
 * so onClick recovers the item from the tag and branches on the view id. buildSubtitle formats the
 * subtitle line shared by both card kinds.
 */
package app.hall.ui;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import app.player.events.MultiRoleHolder;
import app.common.MiscUtils;
import gyoshu.GyoshuType;

import app.imageconfig.EmptyList;
import app.imageconfig.ListUtils;
import app.launch2.ClientFairLauncher;
import app.launch2.ClientRalneZoLauncher;
import app.launch2.ScreenLauncher;
import condition.AreaConditionHelper;
import app.media.ImageTransform;
import app.media.ImageLoadOptions;
import app.media.ImageSize;
import app.media.ImageSizeSpec;
import app.text.AppCommonUtils;
import app.util2.AppUtils;
import app.util2.CommonUtil;
import net.Zenrorex.R;
import net.Zenrorex.activity.hall.SearchClientListFeelingPresenter;
import net.Zenrorex.activity.hall.SearchClientListFeelingActivity;
import net.Zenrorex.dto.clip.HallAndItemClipperDto;
import net.Zenrorex.dto.hall.SearchClientListDto;
import net.Zenrorex.sc.TrackingHelper;
import net.Zenrorex.sc.dto.def.hall.FeelingSearchCompanyCatalogDto;
import net.Zenrorex.sc.dto.def.hall.FeelingSearchFairTapDto;
import net.Zenrorex.ui.ZexyImageView;

public final class SearchClientListAdapter2 extends ArrayAdapter<SearchClientListDto> implements View.OnClickListener {

    /**
     * This is the same list the superclass was given. The index used in getView and the index
     * returned by the superclass's getPosition therefore refer to the same entries.
     */
    public final ArrayList<SearchClientListDto> clientList;
    public final LayoutInflater inflater;
    public final SearchClientListFeelingActivity activity;
    /**
     * A format string that receives a fair's start time and end time, in that order, when the fair
     * block is bound.
     */
    public final String fairTimeFormat;

    public SearchClientListAdapter2(final SearchClientListFeelingActivity activity, final ArrayList<SearchClientListDto> list) {
        super(activity, R.layout.hall_searchclientlist_listitem_new_design, list);
        clientList = list;
        inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.activity = activity;
        fairTimeFormat = activity.getString(R.string.hall_searchclientlist_feeling_fair_time_format);
    }

    @NonNull
    @Override
    public final View getView(
            final int position,
            @Nullable final View currentView,
            @NonNull final ViewGroup parentView)
    {
        SearchClientListDto item = clientList.get(position);
        final FairItemHolder2 holder;
        View viewRet = currentView;

        // A null currentView means there is no row to reuse. The row is inflated, every view is
        // looked up once, and the holder is stored as the row's tag for later calls.
        if (viewRet == null) {
            holder = new FairItemHolder2();
            // The row is inflated with a null parent, so the parent does not supply layout params
            // for the item layout's root.
            viewRet = inflater.inflate(R.layout.hall_searchclientlist_listitem_new_design, null);

            holder.rootView = viewRet.findViewById(R.id.hall_searchclientlist_listitem_layout);//基幹部
            holder.imageView = viewRet.findViewById(R.id.client_main_imageview);//サムネイル画像
            holder.contentView = viewRet.findViewById(R.id.client_main_imageview_area);//サムネイルガード
            holder.nameText = viewRet.findViewById(R.id.client_name_textview);//会場名
            holder.accessText = viewRet.findViewById(R.id.area_hall_type_text_view);//会場詳細
            holder.dateLayout = viewRet.findViewById(R.id.charge_example_layout);//参考例
            holder.timeLayout = viewRet.findViewById(R.id.capacity_ninzu_layout);//ご利用可能人数
            holder.priceLayout = viewRet.findViewById(R.id.wedding_style_layout);//挙式スタイル
            holder.timeText = viewRet.findViewById(R.id.capacity_ninzu_textview);//ご利用可能人数
            holder.priceText = viewRet.findViewById(R.id.wedding_style_textview);//挙式スタイル
            holder.fairLayout = viewRet.findViewById(R.id.main_catch_textview);//キャッチコピー
            holder.dateText = viewRet.findViewById(R.id.charge_example_textview);//参考例
            holder.borderImage = viewRet.findViewById(R.id.search_client_clip_button);//クリップ
            holder.spacer = viewRet.findViewById(R.id.clip_animation_imageview);
            holder.frameLayout = viewRet.findViewById(R.id.search_client_ralnezo_button);//フェアボタンレイアウト
            holder.contentLayout = viewRet.findViewById(R.id.icon_osusume);//おすすめアイコン枠
            holder.ralneZoButton = viewRet.findViewById(R.id.navi_client_layout);//ナビ会場枠
            holder.fairNameText = viewRet.findViewById(R.id.navi_client_name_textview);//ナビ会場名
            holder.fairTitleText = viewRet.findViewById(R.id.navi_client_access_textview);//ナビ会場詳細
            // By id, clipButton holds the fair block, infoButton the fair name, cardView the date,
            // mainLayout the time, photoLayout the remainder icon, ichioshiIcon the fair image and
            // remainderIcon the arrow image.
            holder.clipButton = viewRet.findViewById(R.id.shimidashi_fair_layout);//基幹内にあるフェア部分
            holder.infoButton = viewRet.findViewById(R.id.shimidashi_fair_name_textview);
            holder.cardView = viewRet.findViewById(R.id.fair_date_textview);
            holder.mainLayout = viewRet.findViewById(R.id.fair_time_textview);
            holder.photoLayout = viewRet.findViewById(R.id.remainder_icon);
            holder.ichioshiIcon = viewRet.findViewById(R.id.shimidashi_fair_imageview);
            holder.remainderIcon = viewRet.findViewById(R.id.shimidashi_fair_arrow_imageview);
            viewRet.setTag(holder);
        } else {
            // 再利用されたビューのホルダーを取得
            holder = (FairItemHolder2) viewRet.getTag();
        }
        // ナビ会場カード データセット
        if (item.packKbn != null && TextUtils.equals(item.packKbn, "40")) {
            // For packKbn "40" the full card is hidden and disabled, and only the navi card is
            // filled. The early return skips all later binding, so the hidden full card keeps
            // whatever an earlier item left in it.
            holder.rootView.setVisibility(View.GONE);
            holder.rootView.setEnabled(false);

            holder.ralneZoButton.setVisibility(View.VISIBLE);

            holder.fairNameText.setVisibility(View.VISIBLE);
            holder.fairTitleText.setVisibility(View.VISIBLE);

            // The navi card stores its item as tag, as every tagged view here does.
            holder.ralneZoButton.setTag(item);

            holder.fairNameText.setText(CommonUtil.replaceBackslashWithYen(item.name));
            holder.fairTitleText.setText(buildSubtitle(item.accessStation, item.areaName, item.hallType));
            return viewRet;
        } else {
            // The navi card must be hidden for ordinary items, because a reused row may have shown
            // it for a "40" item.
            holder.ralneZoButton.setVisibility(View.GONE);
        }
        // 会場カード データセット
        holder.rootView.setVisibility(View.VISIBLE);
        holder.rootView.setTag(item);
        holder.rootView.setOnClickListener(this);
        holder.rootView.setEnabled(true);

        holder.nameText.setVisibility(View.VISIBLE);
        holder.accessText.setVisibility(View.VISIBLE);

        holder.nameText.setText(CommonUtil.replaceBackslashWithYen(item.name));
        holder.accessText.setText(buildSubtitle(item.accessStation, item.areaName, item.hallType));
        // クリップ
        holder.borderImage.setImageResource(item.isClipped ? R.drawable.hall_clientfairlist_item_clip_on : R.drawable.hall_clientfairlist_item_clip_off);
        holder.borderImage.setVisibility(View.VISIBLE);
        holder.borderImage.setTag(item);
        holder.borderImage.setOnClickListener(this);
        // The null check lets the layout omit this view. When the view is present, it is hidden on
        // every bind.
        if (holder.spacer != null) {
            holder.spacer.setVisibility(View.GONE);
        }

        // フェアボタン
        if (item.hasFair) {
            // The fair button is tagged and wired only when hasFair is true. Otherwise it is
            // hidden, and a hidden view takes no taps.
            holder.frameLayout.setVisibility(View.VISIBLE);
            holder.frameLayout.setTag(item);
            holder.frameLayout.setOnClickListener(this);
        } else {
            holder.frameLayout.setVisibility(View.GONE);
        }

        // 参考例
        if (TextUtils.isEmpty(item.chargeExample)) {
            // Each optional line is hidden when its text is null or empty. This keeps a reused row
            // from showing text left over from its previous item.
            holder.dateLayout.setVisibility(View.GONE);
        } else {
            holder.dateLayout.setVisibility(View.VISIBLE);
            holder.dateText.setText(item.chargeExample);
        }
        // ご利用可能人数
        if (TextUtils.isEmpty(item.capacityNinzu)) {
            holder.timeLayout.setVisibility(View.GONE);
        } else {
            holder.timeText.setText(item.capacityNinzu);
            holder.timeLayout.setVisibility(View.VISIBLE);
        }
        // 挙式スタイル
        if (TextUtils.isEmpty(item.weddingStyle)) {
            holder.priceLayout.setVisibility(View.GONE);
        } else {
            holder.priceText.setText(item.weddingStyle);
            holder.priceLayout.setVisibility(View.VISIBLE);
        }
        // キャッチコピー
        if (TextUtils.isEmpty(item.mainCatch)) {
            holder.fairLayout.setVisibility(View.GONE);
        } else {
            holder.fairLayout.setText(item.mainCatch);
            holder.fairLayout.setVisibility(View.VISIBLE);
        }
        // おすすめアイコン
        holder.contentLayout.setVisibility(View.GONE);

        // メイン画像
        final String imgUri = item.mainImageUri;
        final ZexyImageView imageView = holder.imageView;
        // The same color resource fills the first three arguments of ImageLoadOptions.
        final Integer placeholderColor = R.color.base_bg;
        MiscUtils.checkNotNull(ImageTransform.INSTANCE);
        // A one-element list holding ImageSize.SIZE_218_218 is passed as the size list.
        final List<ImageSizeSpec> sizes = ListUtils.listOf(new ImageSizeSpec[]{ImageSize.SIZE_218_218});
        MiscUtils.loadImageSized(imgUri, imageView, new ImageLoadOptions(placeholderColor, placeholderColor, placeholderColor, sizes, false, EmptyList.INSTANCE, null, null, null));
        holder.imageView.setVisibility(View.VISIBLE);
        // The thumbnail area is made visible first so a reused row recovers from an earlier "30"
        // item. The check below then hides it again for packKbn "30", after the image load has
        // already been requested.
        holder.contentView.setVisibility(View.VISIBLE);
        if (item.packKbn != null && TextUtils.equals(item.packKbn, "30")) {
            holder.contentView.setVisibility(View.GONE);
        }

        // フェア表示
        final List<SearchClientListDto.ShimidashiFairDto> dtoList = item.shimidashiFairDtoList;
        // Only the first featured fair is shown. A null or empty list hides the fair block and
        // clears its listener.
        if (dtoList != null && !dtoList.isEmpty()) {
            final SearchClientListDto.ShimidashiFairDto shimidashiFairDto = item.shimidashiFairDtoList.get(0);
            final TextView clipButton = holder.cardView;// 日付
            // The date defaults to an empty string, so a missing or unparseable holdDate leaves
            // the label blank instead of keeping stale text.
            String dateText = "";
            if (!TextUtils.isEmpty(shimidashiFairDto.holdDate)) {
                final Date date = CommonUtil.parseDateOrNull(shimidashiFairDto.holdDate);
                if (date != null) {
                    // The pattern with Locale.JAPAN gives the month and day without leading zeros,
                    // followed by the short Japanese weekday name in parentheses.
                    dateText = new SimpleDateFormat("M/d(E)", Locale.JAPAN).format(date);
                }
            }
            clipButton.setText(dateText);
            clipButton.setVisibility(View.VISIBLE);

            // String.format fills fairTimeFormat with startTime and then endTime, using the
            // default locale.
            holder.mainLayout.setText(String.format(fairTimeFormat, shimidashiFairDto.startTime, shimidashiFairDto.endTime));
            holder.mainLayout.setVisibility(View.VISIBLE);

            holder.infoButton.setText(shimidashiFairDto.fairNm);
            holder.infoButton.setVisibility(View.VISIBLE);

            // 空き状況アイコン
            final int remainderResourceId = AppUtils.getZansekiDesignIcon(shimidashiFairDto.remainderCd);

            // The icon shows only when the fair is flagged for real-time booking and an icon
            // resource exists; otherwise it is hidden.
            if (shimidashiFairDto.realTimeYoyakuFlg && remainderResourceId != 0) {
                holder.photoLayout.setImageResource(remainderResourceId);//空きアイコンセット
                holder.photoLayout.setVisibility(View.VISIBLE);
            } else {
                holder.photoLayout.setVisibility(View.GONE);
            }

            if (!TextUtils.isEmpty(shimidashiFairDto.fairImageUrl)) {
                // packKbn "30" hides the fair image as well, matching the rule for the main
                // thumbnail area.
                if (item.packKbn != null && TextUtils.equals(item.packKbn, "30")) {
                    holder.ichioshiIcon.setVisibility(View.GONE);
                } else {
                    MiscUtils.loadImageInto(shimidashiFairDto.fairImageUrl, holder.ichioshiIcon);
                    holder.ichioshiIcon.setVisibility(View.VISIBLE);
                }
            } else {
                holder.ichioshiIcon.setVisibility(View.GONE);
            }
            // The arrow image is shown whenever a fair block is shown.
            holder.remainderIcon.setVisibility(View.VISIBLE);
            holder.clipButton.setVisibility(View.VISIBLE);
            holder.clipButton.setTag(item);
            holder.clipButton.setEnabled(true);
            holder.clipButton.setOnClickListener(this);
        } else {
            // The listener is cleared so that a hidden fair block in a reused row keeps no link to
            // an old item.
            holder.clipButton.setVisibility(View.GONE);
            holder.clipButton.setOnClickListener(null);
        }

        return viewRet;
    }

    /**
     * Returning false for every position marks all rows as not enabled in the ListView. Taps are
     * then handled only by the listeners that getView attaches to child views.
     */
    @Override
    public final boolean isEnabled(final int position) {
        return false;
    }

    @Override
    public final void onClick(@Nullable final View v) {
        // Null views and views with no tag are ignored.
        if (v == null || v.getTag() == null) return;
        // Every view given this listener in getView is tagged with its SearchClientListDto.
        final SearchClientListDto item = (SearchClientListDto) v.getTag();
        switch (v.getId()) {
            case R.id.hall_searchclientlist_listitem_layout -> {//基幹内
                // getPosition returns the index of the first equal item in the adapter data.
                // Tracking sends it one-based, so the top row is reported as 1.
                final int position = this.getPosition(item);
                final GyoshuType gyoshuType = GyoshuType.fromCode(item.gyoshuCd);
                final ScreenLauncher launcher = new ScreenLauncher(activity, gyoshuType, item.clientCd);
                if (item.name != null) {
                    launcher.clientName = item.name;
                }
                // The venue screen is launched before the tap is tracked.
                launcher.build().launch();
                final String clientCd = item.clientCd;
                TrackingHelper.track(activity.getApplication(), new FeelingSearchCompanyCatalogDto(clientCd, position + 1));
            }
            case R.id.shimidashi_fair_layout -> {//フェア表示
                final int position = this.getPosition(item);
                TrackingHelper.track(activity.getApplication(), new FeelingSearchFairTapDto(item.clientCd, position + 1));
                // This opens the first featured fair, the same one shown in the row. The list is
                // non-empty here, because the fair block only gets this listener after the
                // non-empty check in getView.
                final ClientFairLauncher launcher = new ClientFairLauncher(activity, item.clientCd, item.gyoshuCd, item.shimidashiFairDtoList.get(0).productCd);
                launcher.setClientName(item.name);
                launcher.build().launch();
            }
            case R.id.search_client_clip_button -> {//クリップ
                // A false result from AppUtils.acquireThrottle drops the tap.
                if (!AppUtils.acquireThrottle()) return;
                final MultiRoleHolder clipManager = MultiRoleHolder.createBookmarkController();
                final String clientCd = item.clientCd;
                final HallAndItemClipperDto clipperDto = new HallAndItemClipperDto();
                clipperDto.client = AreaConditionHelper.toClipClient(item);
                // Two presenter instances, each holding the item and the tapped view, go to the
                // controller's quaternary and tertiary slots.
                final SearchClientListFeelingPresenter successListener = new SearchClientListFeelingPresenter(activity);
                successListener.searchClientList = item;
                successListener.clipView = v;
                final SearchClientListFeelingPresenter errorListener = new SearchClientListFeelingPresenter(activity);
                errorListener.searchClientList = item;
                errorListener.clipView = v;
                clipManager.quaternary = successListener;
                clipManager.tertiary = errorListener;
                // The second argument is the negation of item.isClipped, so it is true when the
                // item is not clipped yet.
                clipManager.saveClip(clipperDto, !item.isClipped);
            }
            case R.id.search_client_ralnezo_button -> {//フェアボタン
                // Unlike the other branches that launch a screen, this one records no tracking
                // event.
                final ClientRalneZoLauncher launcher = new ClientRalneZoLauncher(activity, item.gyoshuCd, item.clientCd);
                if (item.name != null) {
                    launcher.setClientName(item.name);
                }
                launcher.build().launch();
            }
        }
    }

    /**
     * Joins the station and area with " / " only when both are non-empty, then appends the hall
     * type in parentheses. For example, "StationA", "AreaB", "TypeC" gives "StationA / AreaB
     * (TypeC)". An empty or null station with "AreaB" and null hall type gives "AreaB". A hall
     * type alone gives " (TypeC)" with a leading space.
     */
    public static String buildSubtitle(final String accessStation, final String areaName, final String hallType) {
        final StringBuilder stringBuilder = new StringBuilder();

        if (!TextUtils.isEmpty(accessStation)) {
            stringBuilder.append(accessStation);
        }

        if (!TextUtils.isEmpty(accessStation) && !TextUtils.isEmpty(areaName)) {
            stringBuilder.append(" / ");
        }

        if (!TextUtils.isEmpty(areaName)) {
            stringBuilder.append(areaName);
        }

        if (!TextUtils.isEmpty(hallType)) {
            AppCommonUtils.appendAll(stringBuilder, " (", hallType, ")");
        }

        return CommonUtil.replaceBackslashWithYen(stringBuilder.toString());
    }
}
