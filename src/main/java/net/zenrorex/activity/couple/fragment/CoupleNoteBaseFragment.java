/*
 * Gives couple note tabs shared host state and helpers. onAttach records the application context,
 * the host activity, the host as a CoupleNoteCallback, and the CoupleNoteActivity instance id, and
 * onDetach clears the callback. showAlert keeps at most one alert open, and showProgress shows or
 * dismisses a progress dialog fragment by tag. onRequestFinished counts finished requests on the
 * host and hides its loading indicator once the count reaches the host's requestCount. That
 * counting needs onAttach to have run first.
 */
package net.Zenrorex.activity.couple.fragment;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import couplenote.CoupleNoteCallback;

import net.Zenrorex.R;
import net.Zenrorex.activity.couple.CoupleNoteActivity;
import net.Zenrorex.fragment.BaseFragment;
import net.Zenrorex.fragment.ZexyProgressDialogFragment;

import text.StringUtil;

public abstract class CoupleNoteBaseFragment extends BaseFragment {

    /**
     * The application context, not the activity, so it can be kept without holding on to the
     * activity.
     */
    public Context context;
    /** The same application context as context, under the name the note tabs read it by. */
    public Context appContext;
    public CoupleNoteCallback callback;
    /** The same host as callback, under the name the history tab reads it by. */
    public CoupleNoteCallback host;
    /** The host activity, under the name the hearing tab reads it by. */
    public Activity activity;
    /**
     * The only alert this fragment tracks. showAlert dismisses it before replacing it, and onPause
     * dismisses it when showing.
     */
    public AlertDialog dialog;
    /**
     * The host's instanceId at attach time, or 0 when the host is not a CoupleNoteActivity.
     * onRequestFinished compares it with the host's current instanceId to drop results from an
     * earlier load.
     */
    public int loadId;

    public final void showAlert(String message, DialogInterface.OnClickListener listener) {
        String okText = this.getString(R.string.ok);
        // Not cancelable, so only the OK button closes the dialog and runs the listener.
        AlertDialog.Builder builder = new AlertDialog.Builder(this.getActivity()).setMessage(message).setCancelable(false).setPositiveButton(okText, listener);
        if (this.dialog != null) {
            this.dialog.dismiss();
        }

        this.dialog = builder.create();
        this.dialog.show();
    }

    public final void showProgress(boolean isShow) {
        if (isShow) {
            // Each call adds a new dialog fragment under this tag. The hide branch finds a dialog
            // by the same tag.
            ZexyProgressDialogFragment.newInstance(true).show(getFragmentManager(), "ZexyProgressDialogFragmentTag");
        } else{
            Fragment fragment = this.getFragmentManager().findFragmentByTag("ZexyProgressDialogFragmentTag");
            // instanceof is false for null, so nothing happens when no progress dialog is showing.
            // dismissAllowingStateLoss also works after the state has been saved.
            if(fragment instanceof ZexyProgressDialogFragment) {
                ((ZexyProgressDialogFragment)fragment).dismissAllowingStateLoss();
            }
        }
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        this.context = activity.getApplicationContext();
        this.appContext = this.context;
        this.activity = activity;
        if(activity instanceof CoupleNoteActivity) {
            this.loadId = ((CoupleNoteActivity)activity).instanceId;
        }

        if(activity instanceof CoupleNoteCallback) {
            this.callback = (CoupleNoteCallback)activity;
            this.host = this.callback;
        }
        else {
            activity.toString();
        }

    }

    @Override
    public final void onDetach() {
        super.onDetach();
        // Cleared so onRequestFinished returns early once the fragment has left its activity.
        this.callback = null;
        this.host = null;
    }

    @Override
    public void onPause() {
        super.onPause();
        if(this.dialog != null && this.dialog.isShowing()) {
            this.dialog.dismiss();
        }

    }

    @Override
    public final void startActivity(Intent intent) {
        // Once the fragment is detached, the intent is dropped without starting anything.
        if(this.getActivity() == null) {
            return;
        }

        this.getActivity().startActivity(intent);
    }

    /**
     * Counts a finished request for the current load and turns loading off once all are done.
     * Example: with requestCount 3, the third call with isCalled true makes retryCount 3 >= 3.
     */
    public final void onRequestFinished(String error, boolean isCalled) {
        if(this.callback == null) {
            return;
        }

        // The callback is cast to CoupleNoteActivity, so the counters here work only when the host
        // is that class.
        if(this.loadId != ((CoupleNoteActivity)this.callback).instanceId) {
            return;
        }

        // When isCalled is false, an error is still shown and the completion check still runs, but
        // nothing is counted.
        if(isCalled) {
            ((CoupleNoteActivity)this.callback).retryCount++;
        }

        if(StringUtil.isNotEmpty(error)) {
            ((CoupleNoteActivity)this.callback).showMessageDialog2(error);
        }

        if(((CoupleNoteActivity)this.callback).retryCount >= ((CoupleNoteActivity)this.callback).requestCount) {
            ((CoupleNoteActivity)this.callback).setLoadingVisible(false);
        }

    }
}
