/*
 * Receives the result of a cancel-approval request made from the couple note profile fragment and
 * turns it into UI feedback. Each callback first calls showProgress(false) on the fragment. Error
 * code 101 opens member registration, and the network codes show a network toast text through
 * onNoteUpdated. A success carrying a non-blank error is split into a token error, which is
 * rerouted through onError(101), or a not-found message. A clean success logs an analytics event
 * and shows an alert whose button is handled by CoupleNoteDialogClickListener.
 */
package app.couple.ui;

import app.interceptor.RequestCallback;

import app.launch2.MemberRegisterLauncher;

import app.common.MiscUtils;

import app.util2.AppUtils;

import analytics.PairApproveCancelDoneLink;
import analytics.PairInviteCancelDoneLink;

import net.Zenrorex.R;
import net.Zenrorex.activity.couple.fragment.CoupleNoteProfileFragment;
import net.Zenrorex.dto.ws.CoupleCancelApproveResults;
import net.Zenrorex.sc.TrackingHelper;

public final class CoupleNoteApproveCallback implements RequestCallback {
    public final CoupleNoteProfileFragment fragment;
    /**
     * True selects the last-cancel tracking event, message and dialog mode 0; false selects the
     * approve-cancel ones and mode 1.
     */
    public final boolean lastCancel;


    public CoupleNoteApproveCallback(CoupleNoteProfileFragment fragment, boolean lastCancel) {
        this.fragment = fragment;
        this.lastCancel = lastCancel;
    }

    @Override
    public final void onStart2() {
        this.fragment.showProgress(false);
    }

    @Override
    public final void onError(int errorCode) {
        this.fragment.showProgress(false);
        // 101 sends the user to member registration; onSuccess also reaches this branch when a
        // token error clears the session.
        if (errorCode == 101) {
            new MemberRegisterLauncher(this.fragment.requireActivity()).launch().startActivityNow();
        } else if (errorCode == -101 || errorCode == -105 || errorCode == -102) {
            this.fragment.onNoteUpdated(this.fragment.getString(R.string.toast_network_error), false);
        } else {
            this.fragment.onNoteUpdated(this.fragment.getString(R.string.couple_note_can_not_load), false);
        }
    }

    @Override
    public final void onSuccess(Object o) {
        CoupleCancelApproveResults dto = (CoupleCancelApproveResults) o;
        this.fragment.showProgress(false);
        // An error object whose message is null or blank counts as success and falls through to
        // the branches below.
        if (dto.error != null && MiscUtils.isNotBlank(dto.error.message)) {
            // When clearSessionOnTokenError returns true, the response is handled exactly like
            // error code 101.
            if (AppUtils.clearSessionOnTokenError(this.fragment.appContext, dto.error)) {
                onError(101);
            } else {
                this.fragment.onNoteUpdated(this.fragment.getString(R.string.couple_not_found_message), false);
            }
        } else if (this.lastCancel) {
            // getActivity() is not null-checked here, so the fragment must still be attached when
            // the response arrives.
            TrackingHelper.track(this.fragment.getActivity().getApplication(), new PairInviteCancelDoneLink());
            this.fragment.showAlert(this.fragment.getString(R.string.couple_note_last_cancel_approve_success), new CoupleNoteDialogClickListener(this, 0));
        } else {
            TrackingHelper.track(this.fragment.getActivity().getApplication(), new PairApproveCancelDoneLink());
            this.fragment.showAlert(this.fragment.getString(R.string.couple_note_cancel_approve_success), new CoupleNoteDialogClickListener(this, 1));
        }

    }

}
