/*
 * Turns free-word client search results into list rows and sends taps on those rows to other
 * screens. getView inflates a row once and reuses it through a ClientFreeWordHolder kept as the
 * view tag. It binds the name, main image, access text, clip state and, when present, the first
 * shimidashi fair. Each tappable part is tagged with the row's dto, so onClick reads it back and
 * picks a launcher by view id. Rows come from the items field, and activity, items, inflater,
 * hasFooter and clickActivity are never set here, so the owner must assign them first.
 */
package app.hall.ui;

import android.text.Spanned;
import android.content.Context;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.TextAppearanceSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import java.util.ArrayList;
import java.util.List;

import app.common.MiscUtils;
import app.feed.callback.ClickHandler;

import net.Zenrorex.activity.hall.ViewShowCallback;
import net.Zenrorex.activity.hall.ViewHideCallback;
import app.imageconfig.EmptyList;
import app.imageconfig.ListUtils;
import app.launch2.ClientFairLauncher;
import app.launch2.ClientRalneZoLauncher;
import app.launch2.ScreenLauncher;
import gyoshu.GyoshuType;
import app.media.ImageLoadOptions;
import app.media.ImageSize;

import app.media.ImageTransform;

import app.text.AppCommonUtils;
import app.ui2.ClipToggleButton;
import app.util2.AppUtils;
import app.util2.CommonUtil;
import app.imageconfig.CollectionUtils;
import display.DisplayUtils;
import net.Zenrorex.R;
import net.Zenrorex.activity.hall.SearchClientFreeWordActivity;
import net.Zenrorex.dto.hall.ClientFreeWordDto;

public final class ClientFreeWordAdapter extends ArrayAdapter<ClientFreeWordDto> implements View.OnClickListener {
    /**
     * Context for text styles and dp-to-pixel conversion in getView.
     */
    public SearchClientFreeWordActivity activity;
    /**
     * Source of row data in getView; every position passed in must index into it.
     */
    public ArrayList<ClientFreeWordDto> items;
    public LayoutInflater inflater;
    /**
     * When true, the last row keeps the regular 60dp bottom padding because a footer follows it.
     */
    public boolean hasFooter;
    /**
     * Activity whose search focus is cleared and from which every launcher in onClick starts.
     */
    public SearchClientFreeWordActivity clickActivity;

    /**
     * Only passes its arguments to ArrayAdapter; none of the fields above is set here.
     */
    public ClientFreeWordAdapter(Context context, int i, List<ClientFreeWordDto> list) {
        super(context, i, list);
    }

    @Override
    public boolean isEnabled(int i) {
        // Returning false for every position leaves rows unselectable as a whole, so taps register
        // only through the child views wired in getView.
        return false;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        SearchClientFreeWordActivity activity = this.activity;
        // The same colour resource fills the first three ImageLoadOptions arguments for both the
        // main image and the fair image.
        Integer baseBg = R.color.base_bg;
        ArrayList<ClientFreeWordDto> items = this.items;
        ClientFreeWordHolder holder;
        View itemView;
        // A null convertView means a fresh row: it is inflated against the parent without
        // attaching, each child view is looked up once, and the holder is stored as the tag for
        // reuse.
        if (view == null) {
            itemView = inflater.inflate(R.layout.item_client_freeword, viewGroup, false);
            holder = new ClientFreeWordHolder();
            holder.clientNameText = (TextView) itemView.findViewById(R.id.clientfreeword_clientNm);
            holder.accessStationText = (TextView) itemView.findViewById(R.id.clientfreeword_access_station);
            holder.imageView = (ImageView) itemView.findViewById(R.id.image_client_freeword);
            holder.dateText = (TextView) itemView.findViewById(R.id.fair_date_textview);
            holder.timeText = (TextView) itemView.findViewById(R.id.fair_time_textview);
            holder.shimidashiImage = (ImageView) itemView.findViewById(R.id.hall_clientfreeword_shimidashi_image);
            holder.borderImage = itemView.findViewById(R.id.hall_clientfreeword_border_image);
            holder.fairNameText = (TextView) itemView.findViewById(R.id.hall_clientfreeword_fair_name);
            holder.remainderIcon = (ImageView) itemView.findViewById(R.id.hall_clientfreewor_remainder_icon);
            holder.ichioshiIcon = (ImageView) itemView.findViewById(R.id.hall_clientfreewor_ichioshi_icon);
            holder.photoLayout = (FrameLayout) itemView.findViewById(R.id.shimidashi_photo);
            holder.fairLayout = (LinearLayout) itemView.findViewById(R.id.shimidashi_fair_layout);
            holder.ralneZoButton = (TextView) itemView.findViewById(R.id.hall_clientfreeword_ralnezo_button);
            holder.contentClientLayout = itemView.findViewById(R.id.clientfreeword_content_client_layout);
            holder.mainContentLayout = (FrameLayout) itemView.findViewById(R.id.shimidashi_main_content_layout);
            holder.clipButton = (ClipToggleButton) itemView.findViewById(R.id.hall_clientfreeword_btn_clip);
            holder.cardView = (CardView) itemView.findViewById(R.id.layout_image_client_freeword);
            holder.mainLayout = itemView.findViewById(R.id.layout_main_clientfreeword);
            holder.contentLayout = itemView.findViewById(R.id.shimidashi_content_layout);
            holder.infoButton = (Button) itemView.findViewById(R.id.hall_information_button);
            itemView.setTag(holder);
        } else {
            // A recycled row brings its holder back through the tag, so every view below must be
            // reset on each bind or it keeps the previous row's state.
            holder = (ClientFreeWordHolder) view.getTag();
            itemView = view;
        }
        ClientFreeWordDto clientfreeworddto = items.get(i);
        TextView clientNameText = holder.clientNameText;
        View mainLayout = holder.mainLayout;
        View fairLayout = holder.fairLayout;
        View contentClientLayout = holder.contentClientLayout;
        View cardView = holder.cardView;
        View infoButton = holder.infoButton;
        ClipToggleButton clipButton = holder.clipButton;
        clientNameText.setText(clientfreeworddto.clientNm);
        ImageTransform transform = ImageTransform.DEFAULT;
        String gyoshuCd = clientfreeworddto.gyoshuCd;
        // Rows whose gyoshu code maps to WEDDING ask only for the 544x544 size; any other code
        // also adds the DEFAULT transform as a second entry.
        List mainImageSizes = GyoshuType.findByCode(gyoshuCd) == GyoshuType.WEDDING
                ? ListUtils.sizeList(new ImageTransform[]{ImageSize.SIZE_544_544})
                : ListUtils.sizeList(new ImageTransform[]{ImageSize.SIZE_544_544, transform});
        EmptyList emptyList = EmptyList.INSTANCE;
        MiscUtils.loadImageSized(clientfreeworddto.mainImageUrl, holder.imageView,
                new ImageLoadOptions(baseBg, baseBg, baseBg, mainImageSizes, false, emptyList, null, null, null));
        // Code "01" shows areaNm and every other code shows resortAreaNm, each placed after the
        // station inside full-width parentheses.
        holder.accessStationText.setText("01".equals(clientfreeworddto.gyoshuCd)
                ? AppCommonUtils.appendTwo(new StringBuilder().append(clientfreeworddto.accessStation).append("\uFF08"), clientfreeworddto.areaNm, "\uFF09")
                : AppCommonUtils.appendTwo(new StringBuilder().append(clientfreeworddto.accessStation).append("\uFF08"), clientfreeworddto.resortAreaNm, "\uFF09"));
        // The info button appears only when hasFair is false, while the ralneZo button in the fair
        // block appears only when it is true, so the two never show together.
        infoButton.setVisibility(clientfreeworddto.hasFair ? View.GONE : View.VISIBLE);
        // Tag and listener are set on every bind because a recycled view still carries the dto of
        // the row it last showed.
        cardView.setTag(clientfreeworddto);
        cardView.setOnClickListener(this);
        contentClientLayout.setTag(clientfreeworddto);
        contentClientLayout.setOnClickListener(this);
        infoButton.setTag(clientfreeworddto);
        infoButton.setOnClickListener(this);
        // Clip state is restored from isClipped on each bind so a recycled button does not keep
        // the previous row's look.
        clipButton.setImageState(clientfreeworddto.isClipped);
        clipButton.resizeBackground();
        clipButton.setVisibility(View.VISIBLE);
        // A new ClickHandler per bind captures this row's dto and holder, so clip taps act on the
        // row now shown.
        clipButton.setOnClickListener(new ClickHandler(this, clientfreeworddto, holder, 2));
        // A null or empty shimidashiRalneZo hides the whole fair block. Otherwise only the first
        // fair is shown, the same one onClick opens.
        if (CollectionUtils.isNullOrEmpty(clientfreeworddto.shimidashiRalneZo)) {
            fairLayout.setVisibility(View.GONE);
        } else {
            View contentLayout = holder.contentLayout;
            ImageView ichioshiIcon = holder.ichioshiIcon;
            ImageView remainderIcon = holder.remainderIcon;
            View ralneZoButton = holder.ralneZoButton;
            View mainContentLayout = holder.mainContentLayout;
            View photoLayout = holder.photoLayout;
            fairLayout.setVisibility(View.VISIBLE);
            ClientFreeWordDto.ShimidashiFair fair = clientfreeworddto.shimidashiRalneZo.get(0);
            // Both branches set visibility so a recycled row never shows the icon of an earlier
            // fair.
            if (fair.hallIchioshiFlg) {
                ichioshiIcon.setVisibility(View.VISIBLE);
            } else {
                ichioshiIcon.setVisibility(View.GONE);
            }
            // A result of 0 means no icon resource, so the remainder icon shows only for real-time
            // reservable fairs that map to a non-zero icon.
            int zansekiIcon = AppUtils.getZansekiIcon(fair.remainderCd);
            if (fair.realTimeYoyakuFlg && zansekiIcon != 0) {
                remainderIcon.setImageResource(zansekiIcon);
                remainderIcon.setVisibility(View.VISIBLE);
            } else {
                remainderIcon.setVisibility(View.GONE);
            }
            String holdDate = CommonUtil.formatShortDate(fair.holdDate);
            SpannableString dateString = new SpannableString(holdDate);
            // The span runs from 0 to length minus 1, leaving the final character in the default
            // style; for a five-character date, characters 0 to 3 take the search style.
            dateString.setSpan(new TextAppearanceSpan(activity, R.style.ZexyTheme_Search_Client_Free_Word), 0,
                    holdDate.length() - 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            holder.dateText.setText(dateString);
            // Start and end times each pass through stripLeadingZeroPrefix and are joined with a
            // wave dash.
            String time = AppUtils.stripLeadingZeroPrefix(fair.startTime) + "\u301c" + AppUtils.stripLeadingZeroPrefix(fair.endTime);
            holder.timeText.setText(time);
            // Without a fair image the photo frame is hidden, the content keeps only an 8dp right
            // padding and its minimum height drops to 0; with one it gets 8dp on both sides and a
            // 56dp minimum height.
            if (TextUtils.isEmpty(fair.fairImageUrl)) {
                photoLayout.setVisibility(View.GONE);
                mainContentLayout.setPadding(0, 0, DisplayUtils.dpToPx(activity, 8), 0);
                contentLayout.setMinimumHeight(0);
            } else {
                photoLayout.setVisibility(View.VISIBLE);
                contentLayout.setMinimumHeight(DisplayUtils.dpToPx(activity, 56));
                mainContentLayout.setPadding(DisplayUtils.dpToPx(activity, 8), 0, DisplayUtils.dpToPx(activity, 8), 0);
                // The border starts hidden on each bind; both callbacks handed to the loader below
                // target it.
                holder.borderImage.setVisibility(View.GONE);
                List fairImageSizes = ListUtils.sizeList(new ImageTransform[]{ImageSize.SIZE_218});
                ViewShowCallback imageAction = new ViewShowCallback(2, holder.borderImage);
                ViewHideCallback imageCallback = new ViewHideCallback(2, holder.borderImage);
                ImageLoadOptions imageloadoptions = new ImageLoadOptions(baseBg, baseBg, baseBg, fairImageSizes, false, emptyList, null, imageAction, imageCallback);
                MiscUtils.loadImageSized(fair.fairImageUrl, holder.shimidashiImage, imageloadoptions);
            }
            holder.fairNameText.setText(fair.fairNm);
            // The same hasFair test as the info button above, inverted.
            if (clientfreeworddto.hasFair) {
                ralneZoButton.setVisibility(View.VISIBLE);
            } else {
                ralneZoButton.setVisibility(View.GONE);
            }
            // These views sit inside fairLayout, so when it is GONE they take no taps and a stale
            // tag from an earlier bind is never read.
            photoLayout.setTag(clientfreeworddto);
            photoLayout.setOnClickListener(this);
            mainContentLayout.setTag(clientfreeworddto);
            mainContentLayout.setOnClickListener(this);
            ralneZoButton.setTag(clientfreeworddto);
            ralneZoButton.setOnClickListener(this);
        }
        // The last row gets a smaller bottom padding unless a footer follows
        if (i == items.size() - 1 && !hasFooter) {
            mainLayout.setPadding(DisplayUtils.dpToPx(activity, 20), 0, DisplayUtils.dpToPx(activity, 20), DisplayUtils.dpToPx(activity, 32));
            return itemView;
        }
        // All other rows, and the last one when hasFooter is true, get 60dp at the bottom;
        // horizontal padding is 20dp either way, and setting it on every bind keeps a recycled
        // last row from carrying its 32dp.
        mainLayout.setPadding(DisplayUtils.dpToPx(activity, 20), 0, DisplayUtils.dpToPx(activity, 20), DisplayUtils.dpToPx(activity, 60));
        return itemView;
    }

    @Override
    public void onClick(View view) {
        // clickActivity must be set before any tap, since each branch launches from it.
        SearchClientFreeWordActivity clickActivity = this.clickActivity;
        // One listener serves every tagged view, so the view id picks the destination and the tag
        // supplies the dto.
        switch (view.getId()) {
            case R.id.clientfreeword_content_client_layout:
            case R.id.hall_information_button:
            case R.id.layout_image_client_freeword:
                {
                    ClientFreeWordDto generalfreeworddto = (ClientFreeWordDto) view.getTag();
                    if (generalfreeworddto != null) {
                        // Search focus is cleared before the client screen starts; only this
                        // branch does so.
                        clickActivity.setSearchFocus(false);
                        // The gyoshu code becomes a GyoshuType that, with clientCd, builds the
                        // ScreenLauncher; clientNm is copied only when non-null.
                        GyoshuType gyoshuType = GyoshuType.fromCode(generalfreeworddto.gyoshuCd);
                        ScreenLauncher screenLauncher = new ScreenLauncher(clickActivity, gyoshuType, generalfreeworddto.clientCd);
                        String clientNm = generalfreeworddto.clientNm;
                        if (clientNm != null) {
                            screenLauncher.clientNm = clientNm;
                        }
                        screenLauncher.build().start();
                        return;
                    }
                    return;
                }
            // Opens the ralneZo list for the tagged client; a null tag does nothing.
            case R.id.hall_clientfreeword_ralnezo_button:
                {
                    ClientFreeWordDto generalfreeworddto = (ClientFreeWordDto) view.getTag();
                    if (generalfreeworddto != null) {
                        // ClientRalneZoLauncher takes gyoshuCd before clientCd, while
                        // ClientFairLauncher below takes clientCd first.
                        ClientRalneZoLauncher ralneZoLauncher = new ClientRalneZoLauncher(clickActivity, generalfreeworddto.gyoshuCd, generalfreeworddto.clientCd);
                        String clientNm = generalfreeworddto.clientNm;
                        if (clientNm != null) {
                            ralneZoLauncher.setClientName(clientNm);
                        }
                        ralneZoLauncher.build().start();
                    }
                    break;
                }
            // The photo and main content are tagged only in the non-empty fair branch of getView,
            // so shimidashiRalneZo had an entry when bound and get(0) is the fair shown in the
            // row.
            case R.id.shimidashi_main_content_layout:
            case R.id.shimidashi_photo:
                {
                    ClientFreeWordDto generalfreeworddto = (ClientFreeWordDto) view.getTag();
                    if (generalfreeworddto != null) {
                        String productCd = generalfreeworddto.shimidashiRalneZo.get(0).productCd;
                        ClientFairLauncher fairLauncher = new ClientFairLauncher(clickActivity, generalfreeworddto.clientCd, generalfreeworddto.gyoshuCd, productCd);
                        // Unlike the other branches, the name is passed even when null.
                        fairLauncher.setClientName(generalfreeworddto.clientNm);
                        fairLauncher.build().start();
                        return;
                    }
                    break;
                }
            default:
                break;
        }
    }
}
