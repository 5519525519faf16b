/*
 * Applies LiveData values to the hall list fragment according to the eventType fixed at
 * construction. Type 0 sets the hosting activity's header title from a TextMessage. Every other
 * type submits a new list of groups to the adapter.
 */
package app.clip.ui;

import androidx.lifecycle.Observer;

import java.util.List;

import message.TextMessage;
import net.Zenrorex.activity.other.OtherRecommendHallClientActivity;

import zexy.presentation.otherRecommendHallList.OtherRecommendHallListFragment;

public final class RecommendHallObserver implements Observer {
    public final int eventType;
    public final OtherRecommendHallListFragment fragment;

    public RecommendHallObserver(OtherRecommendHallListFragment frag0, int i) {
        this.eventType = i;
        this.fragment = frag0;
    }

    @Override
    public final void onChanged(Object obj) {
        OtherRecommendHallListFragment self = this.fragment;
        int type = this.eventType;

        switch(type) {
            case 0: {
                TextMessage msg = (TextMessage) obj;
                if (msg != null) {
                    RecommendHallListener host = self.listener;
                    if (host != null) {
                        // The fragment's listener must be an OtherRecommendHallClientActivity, or
                        // this cast fails.
                        OtherRecommendHallClientActivity activity = (OtherRecommendHallClientActivity) host;
                        activity.commonHeader.setHeaderTitle(msg.resolve(activity.getResources()).toString());
                    }
                }
                return;
            }
            default: {
                List groups = (List) obj;
                if (groups != null) {
                    // ListAdapter diffs the new list against the current one with
                    // ClipGroupDiffCallback and updates only the rows the diff reports; a null
                    // list is ignored.
                    self.adapter.submitList(groups);
                }
                return;
            }
        }
    }
}
