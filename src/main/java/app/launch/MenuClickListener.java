/*
 * Routes a tap by the integer kind given at construction: each case casts the untyped owner and
 * target to the types it expects and acts on them, so the caller must pair kind, owner and target
 * correctly or the tap fails with a ClassCastException. Kinds 1, 2, 4, 5 and 16 to 19 are handled
 * here. Every other kind goes to the owner activity's onOptionsItemSelected with the target as the
 * menu item. No state is kept besides the three final fields set at construction.
 */
package app.launch;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.text.format.DateFormat;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import java.util.Calendar;

import app.clicks2.ClipArticleAdapter;
import app.clicks2.MultiCellAdapter;
import app.guide.TaskCheckListAdapter;
import app.hall.ui.ClientFreeWordRecommendListener;
import app.launch2.FeedMapTagLauncher;
import app.launch2.MemberRegisterLauncher;
import app.launch2.WebViewLauncher;
import net.Zenrorex.R;
import net.Zenrorex.activity.clip.fragment.ClipArticleFragment;
import net.Zenrorex.activity.clip.fragment.ClipCatalogFragment;
import net.Zenrorex.activity.hall.ClientPlanBaseActivity;
import net.Zenrorex.dto.clip.ClipArticleDto;
import net.Zenrorex.dto.clip.ClipCatalogDto;
import net.Zenrorex.dto.guide.GuideTaskDto;
import net.Zenrorex.dto.hall.ClientFreeWordRecommendDto;
import net.Zenrorex.dto.ws.feed.CatalogFeed;
import net.Zenrorex.preference.EncryptionHallPreference;
import net.Zenrorex.preference.ReviewPromotionPreference;
import app.util2.ClickThrottle;
import recycler.BaseViewHolder;

/**
 * Click handlers of action views and list rows, one per kind. The header action views of the
 * pickers (kinds 3, 6 to 15, 20 and 21) hand the tap to their menu item.
 */
public final class MenuClickListener implements View.OnClickListener {
    /**
     * The object that handles the tap (activity, adapter or listener); its type depends on kind.
     */
    public final Object owner;
    /**
     * The thing the tap concerns: a text view, a DTO, a view holder, a URL array or a menu item,
     * depending on kind.
     */
    public final Object target;
    /**
     * Selects the switch branch in onClick; any value without its own case takes the default
     * branch.
     */
    public final int kind;

    public MenuClickListener(Object owner, Object target, int kind, boolean unused) {
        this.owner = owner;
        this.target = target;
        this.kind = kind;
    }

    /**
     * Takes kind first and owner last, the reverse of the other constructor, so the two must not
     * be mixed up at call sites.
     */
    public MenuClickListener(int kind, Object target, Object owner) {
        this(owner, target, kind, false);
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 1: {
                // Debug menu: picks the last display date of the review promotion.
                Activity activity = (Activity) owner;
                TextView dateText = (TextView) target;
                ReviewPromotionPreference preference = new ReviewPromotionPreference(activity.getApplicationContext());
                Calendar calendar = Calendar.getInstance();
                // A stored time of 0 or less counts as unset, and the dialog then opens on today's
                // date.
                if (preference.lastDisplayTime > 0) {
                    calendar.setTimeInMillis(preference.lastDisplayTime);
                }
                new DatePickerDialog(activity, (picker, year, month, day) -> {
                    Calendar picked = Calendar.getInstance();
                    // Only year, month and day are replaced; the time of day stays at the moment
                    // of picking. The month is zero-based as the dialog gives it, so 0 is stored
                    // and shown as 01.
                    picked.set(year, month, day);
                    preference.lastDisplayTime = picked.getTimeInMillis();
                    preference.save();
                    dateText.setText(DateFormat.format("yyyy/MM/dd", picked.getTimeInMillis()));
                }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)).show();
                return;
            }
            case 2: {
                // A task row checks or unchecks the task; signed out, it asks to sign in first.
                TaskCheckListAdapter adapter = (TaskCheckListAdapter) owner;
                GuideTaskDto task = (GuideTaskDto) target;
                // The second argument is 1 when the task is diamond-active and 0 otherwise.
                if (new EncryptionHallPreference(adapter.activity, 0).hasHanAndCampaign()) {
                    adapter.hostActivity.startTaskCheck(task, task.isDiamondActive ? 1 : 0);
                } else {
                    new MemberRegisterLauncher(adapter.activity, 2).build().show();
                }
                return;
            }
            case 4: {
                // The hall's blog opens in the in-app browser.
                Activity activity = (Activity) owner;
                // Only the first element of the String array is used as the URL; an empty array
                // would throw.
                new WebViewLauncher((androidx.activity.ComponentActivity) activity, ((String[]) target)[0]).buildLaunch().start();
                return;
            }
            case 5: {
                // "View all" shows every plan of the plan kind.
                ClientPlanBaseActivity activity = (ClientPlanBaseActivity) owner;
                // The target string is the plan kind, passed with the activity's whole plan list.
                ClientPlanBaseActivity.showPlanList(activity, activity.planList.planList, null, true, (String) target);
                return;
            }
            case 16:
                ((ClientFreeWordRecommendListener) owner).onRecommend((ClientFreeWordRecommendDto) target);
                return;
            case 17: {
                // The row's article is stored on the fragment before the confirm dialog, so the
                // dialog's answer knows which article to delete.
                ClipArticleFragment fragment = ((ClipArticleAdapter) owner).fragment;
                fragment.selectedArticle = (ClipArticleDto) target;
                fragment.showDeleteConfirm(fragment.getString(R.string.hall_client_bookmark_delete_confirm));
                return;
            }
            case 18: {
                // The catalog item opens enlarged, once per throttle window.
                MultiCellAdapter adapter = (MultiCellAdapter) owner;
                // Position is -1 when the holder is no longer bound; because of the short-circuit,
                // such a stale tap does not use up the throttle window.
                int position = ((BaseViewHolder) target).getAdapterPosition();
                if (position == -1 || !((ClickThrottle) adapter.host).tryAcquire()) {
                    return;
                }
                // The item is read from the adapter's list at the current position, not taken from
                // the holder, so it follows the row if it has moved.
                ClipCatalogDto dto = (ClipCatalogDto) ((java.util.List) adapter.items).get(position);
                CatalogFeed feed = new CatalogFeed();
                feed.clientCd = dto.clientCd;
                feed.gyoshuCd = dto.gyoshuCd;
                feed.productCd = dto.productCd;
                feed.imageUrl = dto.imgPath;
                ClipCatalogFragment fragment = (ClipCatalogFragment) adapter.selected;
                new FeedMapTagLauncher(fragment.requireActivity(), feed).buildLaunch().start();
                return;
            }
            case 19: {
                // As in kind 17, the clip is kept on the fragment for the delete confirmation.
                ClipCatalogFragment fragment = (ClipCatalogFragment) ((MultiCellAdapter) owner).selected;
                fragment.selectedClip = (ClipCatalogDto) target;
                fragment.showDeleteConfirm(fragment.getString(R.string.hall_client_bookmark_delete_confirm));
                return;
            }
            // Covers kinds 3, 6 to 15, 20, 21 and any other unlisted value; owner must be an
            // Activity and target a MenuItem.
            default:
                ((Activity) owner).onOptionsItemSelected((MenuItem) target);
        }
    }
}
