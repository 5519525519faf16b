package holder;

import android.app.Activity;
import android.view.View;
import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import java.util.List;

import app.hall.ui.ClientFreeWordRecommendListener;
import app.util2.AppUtils;
import app.media.LoadCallback;
import app.media.LoadError;
import net.Zenrorex.R;
import net.Zenrorex.activity.catalog.CatalogListActivity;
import net.Zenrorex.activity.hall.ClientExperienceListActivity;
import net.Zenrorex.activity.map.MapMainActivity;
import net.Zenrorex.activity.other.OnboardingActivity;
import net.Zenrorex.activity.hall.IncludeBannerCallback;
import net.Zenrorex.activity.hall.SearchClientFreeWordActivity;
import net.Zenrorex.activity.hall.fragment.SearchClientConditionModal;
import net.Zenrorex.dto.hall.ClientFreeWordRecommendDto;
import net.Zenrorex.dto.hall.SearchClientConditionMelrozaTagDto;
import net.Zenrorex.dto.melrozaTag.MelrozaTagDto;

/**
 * A screen's handler of one event, by kind: a failed image load (7, 9, 10, 12), a tapped
 * recommendation of the free-word search (11), a tapped tag of the hall condition modal (13), and
 * the return from the catalog filter (17) and from the shop map's list (18), and the answer to the
 * notification permission request (21, a Boolean).
 */
public final class ActivityHolder implements LoadCallback, ClientFreeWordRecommendListener, ActivityResultCallback {
    public final int kind;
    public final Object target;

    public ActivityHolder(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void deliver(LoadError error) {
        switch (kind) {
            case 7: // the profile image of a visitor report falls back to the placeholder
                ((ClientExperienceListActivity) target).findViewById(R.id.hall_client_experiencelist_profile_image)
                        .setVisibility(View.GONE);
                return;
            case 9: // the fair image of a resort fair is left out
            case 10: // the plan image is left out
                ((View) target).setVisibility(View.GONE);
                return;
            case 12: // the event banner is left out
                ((IncludeBannerCallback) target).activity.hideBanner(((IncludeBannerCallback) target).activity.eventBanner);
                return;
            default:
        }
    }

    @Override
    public void onRecommend(ClientFreeWordRecommendDto recommendDto) {
        ((SearchClientFreeWordActivity) target).onRecommend(recommendDto);
    }

    /** Kind 13: a tap on a tag selects it or drops it, and the hit count is asked for again. */
    public void onTagChecked(Object item) {
        MelrozaTagDto shown = (MelrozaTagDto) item;
        SearchClientConditionModal modal = (SearchClientConditionModal) target;
        // The list shows copies: the sheet's own tag of the same code takes the mark, and the
        // selected tags (which the count is asked with) follow it.
        for (Object tag : (List) modal.conditionHolder.quaternary) {
            if (java.util.Objects.equals(((MelrozaTagDto) tag).getMelrozaTagCd(), shown.getMelrozaTagCd())) {
                ((MelrozaTagDto) tag).setChecked(!shown.isChecked());
            }
        }
        List<SearchClientConditionMelrozaTagDto> selected = (List) modal.conditionHolder.tertiary;
        selected.removeIf(tag -> java.util.Objects.equals(tag.code, shown.getMelrozaTagCd()));
        if (!shown.isChecked()) {
            selected.add(new SearchClientConditionMelrozaTagDto(shown.getMelrozaTagCd(), shown.getMelrozaTagNm()));
        }
        modal.submitTags((List) modal.conditionHolder.quaternary);
        modal.scheduleSearch();
    }

    @Override
    public void onActivityResult(Object answer) {
        switch (kind) {
            case 17: {
                ActivityResult result = (ActivityResult) answer; // the filter's conditions replace the list's and the list is asked for again
                CatalogListActivity activity = (CatalogListActivity) target;
                if (result.getResultCode() == Activity.RESULT_OK && result.getData() != null) {
                    activity.apiParam.tkchList = result.getData().getParcelableArrayListExtra("resultKeyFilter");
                    activity.conditionText.setText(activity.buildConditionText());
                    activity.fragment.setApiParam(activity.apiParam);
                }
                return;
            }
            case 18: { // back on the map: the list may be opened again and the footer shows
                MapMainActivity activity = (MapMainActivity) target;
                activity.shopDetailOpen = false;
                activity.setFooterState(View.GONE, false);
                return;
            }
            case 21: // with the notification permission granted, the channel is made
                if (Boolean.TRUE.equals(answer)) {
                    AppUtils.createLocalNotificationChannel((OnboardingActivity) target);
                }
                return;
            default:
        }
    }
}
