package app.callbacks;

import app.clicks2.MultiCellAdapter;
import android.app.Activity;
import android.content.Context;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import java.util.List;
import android.widget.EditText;

import androidx.fragment.app.Fragment;

import app.feed.FeedTopAdapter;
import app.feed.FeedTopAdapter2;
import app.hall.ui.ClientPhotoPagerAdapter2;
import app.hall.ui.FaqInfoViewHolder;
import app.hall.ui.FairCalendarViewHolder;
import app.hall.ui.HallSearchAdapter;
import app.hall.ui.PhotoGalleryPagerAdapter;
import app.launch2.WebViewLauncher;
import net.Zenrorex.R;
import net.Zenrorex.activity.hall.SearchClientTopActivity;
import net.Zenrorex.activity.hall.fragment.SearchClientConditionModal;
import net.Zenrorex.activity.hall.ui.weddingClientTop.HallInfoSpecLayout;
import net.Zenrorex.activity.web.ClientActionWebviewActivity;
import net.Zenrorex.dto.feed.FeedAdapterDto;
import net.Zenrorex.dto.hall.CalendarItem;
import net.Zenrorex.dto.hall.ClientBasicDto;
import app.callback.OneArgCallback;
import net.Zenrorex.dto.hall.ClientPhotoDto;
import net.Zenrorex.dto.hall.ClientTkchDto;
import net.Zenrorex.dto.melrozaTag.MelrozaTagDto;
import net.Zenrorex.ui.IndicatorSeekBar;
import net.Zenrorex.dto.hall.OnlineFairBannerDto;
import net.Zenrorex.dto.hall.SearchClientMelrozaTagDto;
import net.Zenrorex.dto.hall.tran.ClientPhotoListTranDto;
import net.Zenrorex.dto.ws.IncludeBannerResults;
import net.Zenrorex.ui.SearchClientListMelrozaTagHeaderView;

/**
 * Click handlers of list rows, banners and header items, one per kind. The owner is the view,
 * adapter or screen the handler belongs to, the item the row or banner it was bound to.
 */
public final class SwitchClickListener implements View.OnClickListener {
    public final int kind;
    public final Object owner;
    public final Object item;

    public SwitchClickListener(int kind, Object owner, Object item) {
        this.kind = kind;
        this.owner = owner;
        this.item = item;
    }

    /** A banner's click: its item carries the page it opens. */
    public SwitchClickListener(Object item, Object owner) {
        this(0, owner, item);
    }

    private static void openUrl(Context context, String url) {
        if (url != null && !url.isEmpty()) {
            new WebViewLauncher((androidx.activity.ComponentActivity) context, url).buildLaunch().start();
        }
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 2: // hall top: the newest news of the hall
                {
                OneArgCallback newArrivalListener = ((HallInfoSpecLayout) owner).newArrivalListener;
                if (newArrivalListener != null) {
                    newArrivalListener.invoke((ClientBasicDto.NewsInfo) item);
                }
            }
                return;
            case 3:
                ((FeedTopAdapter) owner).onDiagnosticBannerClick((FeedAdapterDto) item);
                return;
            case 4:
                ((FeedTopAdapter2) owner).onDiagnosticBannerClick((FeedAdapterDto) item);
                return;
            case 6: { // debug: opens the address typed in the field
                Fragment fragment = (Fragment) owner;
                EditText field = ((View) item).findViewById(R.id.urlEditText);
                openUrl(fragment.requireActivity(), field.getText().toString());
                return;
            }
            case 10: { // search top: the online fair banner
                SearchClientTopActivity activity = (SearchClientTopActivity) owner;
                openUrl(activity, ((OnlineFairBannerDto) item).getOnlineFairPageUrl());
                return;
            }
            case 11:
            case 12:
            case 13:
            case 23: // include banners open their link
                openUrl(view.getContext(), ((IncludeBannerResults) item).url);
                return;
            case 14: // a header action view hands the tap to its menu item
                ((Activity) owner).onOptionsItemSelected((MenuItem) item);
                return;
            case 15: // condition modal: a hall type icon turns on or off (its tag is its position)
                ((SearchClientConditionModal) owner).onHallTypeClicked((View) item);
                return;
            case 16:
                clearConditions((SearchClientConditionModal) owner, (View) item);
                return;
            case 17: { // booking form: the header's 閉じる asks first on a fair's or a visit's input and confirm pages, as the back press does
                ClientActionWebviewActivity form = (ClientActionWebviewActivity) owner;
                if (form.pageState == 44 || form.pageState == 45) {
                    form.showCloseConfirm(2);
                } else if (form.pageState == 30 || form.pageState == 31 || form.pageState == 174 || form.pageState == 175) {
                    form.showCloseConfirm(1);
                } else {
                    form.finish();
                }
                return;
            }
            case 19:
                ((FairCalendarViewHolder) owner).onDayClicked((CalendarItem) item);
                return;
            case 20: { // hall FAQ: see more shows the whole answer
                FaqInfoViewHolder holder = (FaqInfoViewHolder) owner;
                holder.getAnswerText().setMaxLines(Integer.MAX_VALUE);
                holder.getSeeMoreGroup().setVisibility(View.GONE);
                return;
            }
            case 21:
                ((ClientPhotoPagerAdapter2) owner).listener.onPhotoClick((ClientPhotoListTranDto) item);
                return;
            case 22:
                ((PhotoGalleryPagerAdapter) owner).movieLayout.playMovie((ClientPhotoDto) item);
                return;
            case 28:
                ((holder.ActivityHolder) owner).onTagChecked(item);
                return;
            case 29: {
                SearchClientListMelrozaTagHeaderView header = (SearchClientListMelrozaTagHeaderView) owner;
                header.removeView(view);
                if (header.listener != null) {
                    header.listener.onMelrozaTagHeaderClick((SearchClientMelrozaTagDto) item);
                }
                return;
            }
            default:
                if (owner instanceof OnItemClick) {
                    ((OnItemClick) owner).onItemClick(kind, item);
                } else if (owner instanceof MultiCellAdapter && ((MultiCellAdapter) owner).host instanceof OnItemClick) {
                    // A list adapter hands its rows' taps to its host (the onboarding's guest categories).
                    ((OnItemClick) ((MultiCellAdapter) owner).host).onItemClick(kind, item);
                }
        }
    }

    /** An owner that handles the remaining kinds itself: home sliders and tags, rankings, onboarding. */
    public interface OnItemClick {
        void onItemClick(int kind, Object item);
    }
    /**
     * The condition modal's clear button: every condition and tag is unchecked, the sheet's
     * icons, tags and sliders show it, and the hall count is asked for again.
     */
    private static void clearConditions(SearchClientConditionModal modal, View sheet) {
        for (Object condition : modal.gatherConditions()) {
            ((ClientTkchDto) condition).checked = false;
        }
        ViewGroup hallTypes = sheet.findViewById(R.id.hall_type_layout);
        for (int i = 0; i < hallTypes.getChildCount(); i++) {
            hallTypes.getChildAt(i).setSelected(false);
        }
        for (int layoutId : new int[]{R.id.wedding_style_layout, R.id.content_selection_layout}) {
            ViewGroup tags = sheet.findViewById(layoutId);
            for (int i = 0; tags != null && i < tags.getChildCount(); i++) {
                ((ImageView) tags.getChildAt(i).findViewById(R.id.check_icon)).setImageResource(R.drawable.ic_check_off);
                ((TextView) tags.getChildAt(i).findViewById(R.id.tag_text)).setTextColor(modal.getResources().getColor(R.color.base, null));
            }
        }
        ((IndicatorSeekBar) sheet.findViewById(R.id.seek_bar_budget)).setProgress(0);
        if (sheet.findViewById(R.id.guest_layout).getVisibility() == View.VISIBLE) {
            ((IndicatorSeekBar) sheet.findViewById(R.id.seek_bar_guest)).setProgress(0);
        }
        if (modal.conditionHolder != null && modal.conditionHolder.quaternary instanceof List) {
            for (Object tag : (List) modal.conditionHolder.quaternary) {
                ((MelrozaTagDto) tag).setChecked(false);
            }
            ((List) modal.conditionHolder.tertiary).clear();
            modal.submitTags((List) modal.conditionHolder.quaternary);
        }
        modal.scheduleSearch();
    }
}
