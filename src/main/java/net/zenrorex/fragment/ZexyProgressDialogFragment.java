/*
 * Shows a modal progress dialog containing a loading animation and reports cancellation to a
 * CancelListener. Create it through newInstance, which stores the cancelable flag in the arguments
 * so that onCreateDialog can read it back. In onAttach the listener is taken from the target
 * fragment, or else from the host activity. The animation view is captured in onCreateView, hidden
 * in onPause and shown again in onResume.
 */
package net.Zenrorex.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import ll.CancelListener;

import net.Zenrorex.R;
import net.Zenrorex.ui.LoadingAnimationView;

public class ZexyProgressDialogFragment extends DialogFragment implements DialogInterface.OnCancelListener {
    /**
     * Assigned in onCreateView, and onPause and onResume dereference it without a null check, so
     * they rely on the view having been created first.
     */
    public LoadingAnimationView animationView;
    /**
     * Resolved in onAttach; when both the target fragment and the activity implement
     * CancelListener, the target fragment wins.
     */
    public CancelListener cancelListener;

    @Override
    public final void onCancel(final DialogInterface dialog) {
        super.onCancel(dialog);
        // Runs when the dialog is cancelled, for example by the back key when it is cancelable;
        // outside touches never reach here because onCreateDialog disables them.
        if (cancelListener != null) {
            cancelListener.onCancelRequest();
        }
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        final Fragment target = getTargetFragment();
        if (target instanceof CancelListener) {
            cancelListener = (CancelListener) target;
        } else if (activity instanceof CancelListener) {
            cancelListener = (CancelListener) activity;
        } else {
            // Attaching to a host where neither the target nor the activity implements
            // CancelListener fails immediately instead of leaving cancellation unreported.
            throw new ClassCastException(activity.toString() + " must implement OnCancelListener");
        }
    }

    public static ZexyProgressDialogFragment newInstance(boolean cancelable) {
        ZexyProgressDialogFragment temp = new ZexyProgressDialogFragment();
        Bundle args = new Bundle();
        // Stored as 1 or 0 rather than a boolean; onCreateDialog compares against 1.
        args.putInt("cancel_param", cancelable ? 1 : 0);
        temp.setArguments(args);
        return temp;
    }

    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        // A missing key defaults to 1, meaning cancelable, but getArguments() must not be null, so
        // instances need to come from newInstance.
        boolean cancelableFlag = (getArguments().getInt("cancel_param", 1) == 1);
        Dialog dialog = new Dialog(getActivity(), R.style.ZexyTheme_ProgressDialog);
        // Outside touches never cancel; only setCancelable below governs the back key.
        dialog.setCanceledOnTouchOutside(false);
        setCancelable(cancelableFlag);
        return dialog;
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with a null parent, so the layout root gets no layout params from the
        // container.
        final View view = inflater.inflate(R.layout.zexy_loading_progress_dialog, null);
        animationView = (LoadingAnimationView) view.findViewById(R.id.loading_animation);
        return view;
    }

    @Override
    public final void onPause() {
        super.onPause();
        animationView.setVisibility(View.INVISIBLE);
    }

    @Override
    public final void onResume() {
        super.onResume();
        animationView.setVisibility(View.VISIBLE);
    }
}
