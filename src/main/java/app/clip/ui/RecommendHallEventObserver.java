/*
 * Dispatches values from the hall list's event streams to the fragment, choosing behaviour by the
 * eventType fixed at construction. Type 0 shows a toast, and type 1 opens another screen according
 * to the event's class. Type 2 and every other value ask the adapter to redraw one group with an
 * animation payload. Because of that payload, RecommendHallAdapter takes its partial bind path,
 * which re-reads bookmarks and updates only the clip markers.
 */
package app.clip.ui;

import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import result.ResultConsumer;
import gyoshu.GyoshuType;
import hallevent.HallEvent;
import app.launch2.ClientFairLauncher;
import app.launch2.ClientRalneZoLauncher;
import app.launch2.ScreenLauncher;
import message.TextMessage;

import zexy.presentation.otherRecommendHallList.OtherRecommendHallListFragment;

public final class RecommendHallEventObserver implements ResultConsumer {
    public final int eventType;

    public final OtherRecommendHallListFragment fragment;

    public RecommendHallEventObserver(OtherRecommendHallListFragment frag0, int eventType) {
        this.eventType = eventType;
        this.fragment = frag0;
    }

    @Override
    public final void onResult(Object event) {
        OtherRecommendHallListFragment self = this.fragment;

        switch(this.eventType) {
            case 0: {
                TextMessage message = (TextMessage) event;
                // A null message is ignored.
                if (message != null) {
                    Toast.makeText(self.appContext, message.resolve(self.getResources()), Toast.LENGTH_SHORT).show();
                }
                return;
            }
            case 1: {
                ClipEventDetail detailEvent = (ClipEventDetail) event;
                // An event of any other class, or null, fails all three tests, and nothing is
                // launched.
                if(detailEvent instanceof ApiCallback) {
                    ApiCallback apiCallback = (ApiCallback) detailEvent;
                    // requireActivity throws IllegalStateException if the fragment is no longer
                    // attached to an activity.
                    FragmentActivity context = self.requireActivity();
                    GyoshuType gyoshuType = GyoshuType.requireByCode(apiCallback.gyoshuCode);
                    // The type is resolved from the event's code before the screen for the client
                    // is opened.
                    ScreenLauncher launcher = new ScreenLauncher(context, gyoshuType, apiCallback.clientCd);
                    launcher.clientName = apiCallback.clientName;
                    launcher.createLaunch().start();
                } else if(detailEvent instanceof ClientFairEvent) {
                    ClientFairEvent detail = (ClientFairEvent) detailEvent;
                    FragmentActivity context = self.requireActivity();
                    // This is the event RecommendHallViewModel.openHallItem posts; it opens the
                    // client's group at the given product.
                    ClientFairLauncher launcher = new ClientFairLauncher(context, detail.clientCd, detail.groupId, detail.productCd);
                    launcher.setClientName(detail.groupName);
                    launcher.createLaunch().start();
                } else if(detailEvent instanceof ClipParams) {
                    ClipParams params = (ClipParams) detailEvent;
                    FragmentActivity context = self.requireActivity();
                    ClientRalneZoLauncher launcher = new ClientRalneZoLauncher(context, params.gyoshuCd, params.clientCd);
                    launcher.setClientName(params.clientName);
                    launcher.createLaunch().start();
                }
                return;
            }
            case 2: {
                HallEvent clipEventDetail = (HallEvent) event;
                if (clipEventDetail != null) {
                    RecommendHallAdapter adapter = self.adapter;
                    // A client code no longer in the adapter's list gives -1, and nothing is
                    // redrawn.
                    int index = adapter.indexOfGroup(clipEventDetail.clientCd);
                    if (index >= 0) {
                        // Changes exactly one row. The payload is non-empty, so the adapter's
                        // payload overload of onBindViewHolder refreshes only the markers.
                        adapter.notifyItemRangeChanged(index, 1, AnimationType.HALL_REGIST_ANIMATION);
                    }
                }
                return;
            }
            // Every eventType other than 0, 1 and 2 lands here; this branch differs from case 2
            // only in the payload it sends.
            default: {
                HallEvent clipEventDetail = (HallEvent) event;
                if (clipEventDetail != null) {
                    RecommendHallAdapter adapter = self.adapter;
                    int index = adapter.indexOfGroup(clipEventDetail.clientCd);
                    if (index >= 0) {
                        adapter.notifyItemRangeChanged(index, 1, AnimationType.HALL_REMOVE_ANIMATION);
                    }
                }
                return;
            }
        }
    }
}
