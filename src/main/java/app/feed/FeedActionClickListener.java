/*
 * One click listener class serves two screens: a mode number picks the branch in onClick, and the
 * host and payload are stored as plain objects and cast back to the types that mode expects. Modes
 * 0 and 1 both hand the member-only content and its position to the feed adapter's task router.
 * Any other mode builds a dialog listing an A/B test item's patterns and passes the tapped index
 * on to a case click listener.
 */
package app.feed;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

import app.abtest.ABTestItem;
import app.abtest.DebugABTestCaseClickListener;
import app.abtest.DebugABTestInsetsListener;
import app.campaign.ExperimentGroup;

import java.util.ArrayList;

import net.Zenrorex.debug.DebugABTestActivity;
import net.Zenrorex.dto.ws.MemberOnlyContent;

public final class FeedActionClickListener implements View.OnClickListener {
    /**
     * The host must be a FeedTopAdapter for modes 0 and 1, since onClick casts it back to that
     * type before reaching its task router.
     */
    public FeedActionClickListener(FeedTopAdapter host, MemberOnlyContent content, int position, int which) {
        this.mode = which;
        this.host = host;
        this.payload = content;
        this.position = position;
    }

    /**
     * Fixes the mode at 2, so onClick always takes the default branch for this debug host.
     */
    public FeedActionClickListener(DebugABTestInsetsListener host, int position2, ABTestItem item) {
        mode = 2;
        this.host = host;
        this.payload = item;
        this.position = position2;
    }

    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 0:
                ((FeedTopAdapter) host).taskRouter.openMemberContent((MemberOnlyContent) payload, position);
                break;
            case 1:
                ((FeedTopAdapter) host).taskRouter.openMemberContent((MemberOnlyContent) payload, position);
                break;
            default:
                {
                    // Debug screen: lets the user pick one of the A/B test cases
                    DebugABTestInsetsListener listener = (DebugABTestInsetsListener) host;
                    ABTestItem item = (ABTestItem) payload;
                    DebugABTestActivity activity = listener.activity;
                    int requestCode = DebugABTestActivity.REQUEST_CODE;
                    Iterable cases = item.getPatterns();
                    // Presizes the list from the pattern collection's size, or 10 when the
                    // patterns are not a Collection.
                    ArrayList list = new ArrayList<>(kotlin.collections.CollectionsKt.collectionSizeOrDefault(cases, 10));
                    for (ExperimentGroup group : (Iterable<ExperimentGroup>) cases) {
                        String id = group.getId();
                        // Each label is the group's string form followed by its id in parentheses.
                        // The list keeps pattern order, so a dialog index maps back to the same
                        // group.
                        list.add(group + " (" + id + ")");
                    }
                    String[] labels = (String[]) list.toArray(new String[0]);
                    new AlertDialog.Builder(activity)
                            .setTitle("\u30b1\u30fc\u30b9\u3092\u9078\u629e\u3057\u3066\u304f\u3060\u3055\u3044")
                            .setNeutralButton("CANCEL", null).setItems((CharSequence[]) labels, new DebugABTestCaseClickListener(activity, position, item))
                            .show();
                    break;
                }
        }
    }

    public final int mode;
    public final Object host;
    public final Object payload;
    public final int position;
}
