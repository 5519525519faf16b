package app.callbacks;

import android.app.Activity;
import android.content.Context;
import android.view.MenuItem;
import android.view.View;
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
import net.Zenrorex.dto.hall.ClientPhotoDto;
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
                ((HallInfoSpecLayout) owner).onNewArrivalClicked((ClientBasicDto.NewsInfo) item);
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
            case 15:
                ((SearchClientConditionModal) owner).onHallTypeClicked((View) item);
                return;
            case 16:
                ((SearchClientConditionModal) owner).clearConditions((View) item);
                return;
            case 17: // booking form: the settings item opens the page in the browser
                ((ClientActionWebviewActivity) owner).openUrl((String) item, null, true);
                return;
            case 19:
                ((FairCalendarViewHolder) owner).onDayClicked((CalendarItem) item);
                return;
            case 20:
                ((HallSearchAdapter) item).toggleFaq((FaqInfoViewHolder) owner);
                return;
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
                }
        }
    }

    /** An owner that handles the remaining kinds itself: home sliders and tags, rankings, onboarding. */
    public interface OnItemClick {
        void onItemClick(int kind, Object item);
    }
}
