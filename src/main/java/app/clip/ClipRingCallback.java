/*
 * Receives the results of the clip screen's delete and list requests and updates the listeners
 * held by a ClipListLoader. The kind chooses the request. Kind 0 is a deletion reported to
 * primaryListener, kind 1 appends another page of clips to a ClipRingFragment through
 * tertiaryListener, and any other value replaces the list through the MultiListenerAdapter in
 * secondaryListener. Successful responses save the returned token first, and a token error in the
 * response is handled as code 101. Deletion outcomes null the loader's deleteTask, and list
 * outcomes null its loadTask.
 */
package app.clip;

import android.content.Context;
import android.view.View;

import app.adapters.MultiListenerAdapter;
import converter.ClipResultsConverter;
import app.interceptor.RequestCallback;
import app.launch2.MemberRegisterLauncher;
import kotlin.Lazy;
import app.player.events.MultiRoleHolder;
import app.util2.AppUtils;
import app.util3.AppUtils2;
import app.delete.ClipDeleteListener;

import java.util.ArrayList;

import net.Zenrorex.activity.clip.fragment.ClipRingFragment;
import net.Zenrorex.dto.ws.MemberClipExtClientClipResults;
import net.Zenrorex.dto.ws.MemberClipExtDeleteResults;

public final class ClipRingCallback implements RequestCallback {
    /**
     * Holds the three listeners, plus the deleteTask and loadTask slots that this callback nulls.
     */
    public final ClipListLoader owner;
    /**
     * Used for token storage and session checks in every success path.
     */
    public final Context context;
    /**
     * 0 handles a deletion, 1 appends a page of clips, and any other value reloads the list.
     */
    public final int kind;

    public ClipRingCallback(ClipListLoader owner, Context context, int kind) {

        super();
        this.kind = kind;
        this.owner = owner;
        this.context = context;

    }

    @Override
    public void onStart2() {
        final int callbackKind = this.kind;
        // Kind 1 changes no state on start. Other nonzero kinds clear the fragment's requesting
        // flag and leave loadTask set. Kind 0 nulls deleteTask below.
        if (callbackKind != 0) {
            if (callbackKind == 1) {
                final TaggedDelegate callback = (TaggedDelegate) this.owner.tertiaryListener;
                if (callback != null) {
                    callback.getClass();
                }
            }
            else {
                final MultiListenerAdapter adapter = (MultiListenerAdapter) this.owner.secondaryListener;
                // Without an adapter there is no fragment to reset, so the method returns at once.
                if (adapter == null) {
                    return;
                }
                ((ClipRingFragment) adapter.target).requesting = false;
            }
            return;
        }
        final ClipListLoader clipListLoader = this.owner;
        final ClipDeleteListener onDeleteFinishedListener = (ClipDeleteListener) clipListLoader.primaryListener;
        if (onDeleteFinishedListener != null) {
            onDeleteFinishedListener.getClass();
        }
        // Only the deletion kind clears its task slot at start.
        clipListLoader.deleteTask = null;
        return;
    }

    /**
     * Each branch notifies its listener, if one is set, and then nulls its own task slot, so no
     * failure leaves a task recorded.
     */
    @Override
    public void onError(int errorCode) {
        switch (this.kind) {
            case 0: {
                ClipListLoader clipListLoader = this.owner;
                ClipDeleteListener onDeleteFinishedListener = (ClipDeleteListener) clipListLoader.primaryListener;
                if (onDeleteFinishedListener != null) {
                    onDeleteFinishedListener.onError(errorCode);
                }
                clipListLoader.deleteTask = null;
                break;
            }
            case 1: {
                ClipListLoader clipListLoader = this.owner;
                TaggedDelegate onClipCheckedListener = (TaggedDelegate) clipListLoader.tertiaryListener;
                if (onClipCheckedListener != null) {
                    onClipCheckedListener.onError(errorCode);
                }
                clipListLoader.loadTask = null;
                break;
            }
            default: {
                ClipListLoader clipListLoader = this.owner;
                MultiListenerAdapter clipRingFragment = (MultiListenerAdapter) clipListLoader.secondaryListener;
                if (clipRingFragment != null) {
                    // A failed reload resets the fragment directly: the requesting flag is
                    // cleared, progress is hidden, state 2 is shown and refreshing is set to true.
                    ClipRingFragment fragment = (ClipRingFragment) clipRingFragment.target;
                    fragment.requesting = false;
                    fragment.setProgressVisible(View.GONE);
                    // 101 is the code the success paths use for a token error. Only that code
                    // builds and shows a MemberRegisterLauncher for the fragment's activity before
                    // the state change.
                    if (errorCode == 101) {
                        new MemberRegisterLauncher(fragment.requireActivity()).build().show();
                    }
                    fragment.showState(2);
                    fragment.refreshing = true;
                }
                clipListLoader.loadTask = null;
                break;
            }
        }
    }

    @Override
    public void onSuccess(Object object) {
        switch (this.kind) {
            case 0: {
                MemberClipExtDeleteResults memberClipExtDeleteResults = (MemberClipExtDeleteResults) object;
                ClipListLoader clipListLoader = this.owner;
                Context context = this.context;
                // The token is saved before the error check, so a returned token is kept even when
                // the response reports a token error.
                AppUtils.saveToken(context, memberClipExtDeleteResults.token);
                boolean clearToken = AppUtils.clearSessionOnTokenError(context, memberClipExtDeleteResults.error);
                // A clean deletion calls stampPrefF and then finish. A token error skips both and
                // sends 101 to onError instead.
                if (!clearToken) {
                    AppUtils.stampPrefF(context);
                    ClipDeleteListener onDeleteFinishedListener = (ClipDeleteListener) clipListLoader.primaryListener;
                    if (onDeleteFinishedListener != null) {
                        onDeleteFinishedListener.finish();
                    }
                    clipListLoader.deleteTask = null;
                    break;
                }
                ClipDeleteListener onDeleteFinishedListener = (ClipDeleteListener) clipListLoader.primaryListener;
                if (onDeleteFinishedListener != null) {
                    onDeleteFinishedListener.onError(101);
                }
                clipListLoader.deleteTask = null;
                break;
            }
            case 1: {
                MemberClipExtClientClipResults memberClipExtClientClipResults = (MemberClipExtClientClipResults) object;
                ClipListLoader clipListLoader = this.owner;
                TaggedDelegate onClipCheckedListener = (TaggedDelegate) clipListLoader.tertiaryListener;
                Context context = this.context;
                AppUtils.saveToken(context, memberClipExtClientClipResults.token);
                boolean clearToken = AppUtils.clearSessionOnTokenError(context, memberClipExtClientClipResults.error);
                if (!clearToken) {
                    if (onClipCheckedListener != null) {
                        // The response is converted by ClipResultsConverter, and only when a
                        // listener is present.
                        ArrayList historyListDtos = ClipResultsConverter.convert(memberClipExtClientClipResults);
                        int resultsAvailable = memberClipExtClientClipResults.resultsAvailable;
                        ClipRingFragment fragment = (ClipRingFragment) onClipCheckedListener.target;
                        // pageCount takes the server's resultsAvailable total from this response.
                        fragment.pageCount = resultsAvailable;
                        // pendingList is cleared and refilled, so it holds only the page just
                        // received, while items keeps growing across pages.
                        ArrayList clipList = fragment.pendingList;
                        clipList.clear();
                        clipList.addAll(historyListDtos);
                        fragment.setLoadMoreVisible(false);
                        fragment.items.addAll(AppUtils2.toRingList(clipList, fragment.loggedIn));
                        // Each count is read from a Lazy and taken over the whole items list, so
                        // the tracking covers every page loaded so far, not just this one.
                        MultiRoleHolder counts = new MultiRoleHolder(fragment.items);
                        fragment.trackRingView(((Number) ((Lazy) counts.first).getValue()).intValue(),
                                ((Number) ((Lazy) counts.second).getValue()).intValue(),
                                ((Number) ((Lazy) counts.third).getValue()).intValue());
                        // The adapter is notified once, after the items and the tracking are
                        // updated.
                        fragment.adapter.notifyDataSetChanged();
                        // loadedCount grows by the size of this page and currentPage mirrors it:
                        // with 30 already loaded and a page of 10, both become 40.
                        int loadedCount = fragment.loadedCount;
                        fragment.loadedCount = clipList.size() + loadedCount;
                        fragment.currentPage = fragment.loadedCount;
                    }
                    clipListLoader.loadTask = null;
                    break;
                }
                // A token error on the append path sends 101 to the listener's onError and leaves
                // the list unchanged.
                if (onClipCheckedListener != null) {
                    onClipCheckedListener.onError(101);
                }
                clipListLoader.loadTask = null;
                break;
            }
            default: {
                MemberClipExtClientClipResults memberClipExtClientClipResults = (MemberClipExtClientClipResults) object;
                ClipListLoader clipListLoader = this.owner;
                MultiListenerAdapter clipRingFragment = (MultiListenerAdapter) clipListLoader.secondaryListener;
                Context context = this.context;
                AppUtils.saveToken(context, memberClipExtClientClipResults.token);
                boolean clearToken = AppUtils.clearSessionOnTokenError(context, memberClipExtClientClipResults.error);
                // On a token error the reload path does the same fragment reset as a failed
                // reload. Here it shows the registration launcher without checking any code.
                if (clearToken) {
                    if (clipRingFragment != null) {
                        ClipRingFragment fragment = (ClipRingFragment) clipRingFragment.target;
                        fragment.requesting = false;
                        fragment.setProgressVisible(View.GONE);
                        new MemberRegisterLauncher(fragment.requireActivity()).build().show();
                        fragment.showState(2);
                        fragment.refreshing = true;
                    }
                    clipListLoader.loadTask = null;
                    break;
                }
                // A clean reload passes the converted list and resultsAvailable to the adapter's
                // updateClipList.
                if (clipRingFragment != null) {
                    clipRingFragment.updateClipList(ClipResultsConverter.convert(memberClipExtClientClipResults), memberClipExtClientClipResults.resultsAvailable);
                }
                // loadTask is nulled on every reload outcome, with or without an adapter.
                clipListLoader.loadTask = null;
                break;
            }
        }
    }
}
