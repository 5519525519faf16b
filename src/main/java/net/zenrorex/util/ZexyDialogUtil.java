/*
 * Static helpers that show the app's dialogs. The external-browser confirmation comes in two
 * forms. One is an AlertDialog that tracks open and cancel events and hands the positive click to
 * the caller. The other is a CommonDialogBuilder dialog tagged with a request code. There is also
 * an OK-only message dialog, an alert fragment whose OK goes to its target fragment, and a review
 * promotion dialog. That dialog shows only while its stored preference allows it and returns a
 * ReviewPromotionResult.
 */
package net.Zenrorex.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import net.Zenrorex.R;
import net.Zenrorex.fragment.dialog.CommonDialogFragment;
import dialog.CommonDialogBuilder;
import net.Zenrorex.sc.TrackingHelper;
import net.Zenrorex.sc.dto.def.other.PostActionReviewModalEvent;
import net.Zenrorex.sc.dto.def.other.ExternalBrowserMigrationDialogOpenButton;
import net.Zenrorex.sc.dto.def.other.ExternalBrowserDialogCancelEvent;

import net.Zenrorex.preference.ReviewPromotionPreference;
import review.ReviewPromotionResult;

/**
 * ダイアログUtilClass
 */
public final class ZexyDialogUtil {

    /**
     * OK/ＣＡＮＣＥＬ 両方を持つアラートダイアログを表示する(open用)
     */
    public static void showExternalBrowserConfirm(final Context context, final Application application, final DialogInterface.OnClickListener listener) {
        AlertDialog.Builder adb = new AlertDialog.Builder(context);
        adb.setMessage(R.string.title_dialog_confirm_open_external_browser);
        // The positive button tracks the open event only when an application is given, then always
        // delegates to the caller's listener.
        adb.setPositiveButton(R.string.otherstop_dialog_positive, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (application != null) {
                    // Analytics
                    TrackingHelper.track(application, new ExternalBrowserMigrationDialogOpenButton());
                }
                listener.onClick(dialog, which);
            }
        });
        adb.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Cancelling fires the cancel listener below, so the cancel event is tracked both
                // for this button and for back or outside-touch dismissal.
                if (dialog != null)
                    dialog.cancel();
            }
        });
        adb.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                if (application != null) {
                    // Analytics
                    TrackingHelper.track(application, new ExternalBrowserDialogCancelEvent());
                }
            }
        });
        Dialog ed = adb.create();
        ed.show();

        // メッセージのカテゴリを中央揃えに
        TextView dialogMsgTxt = (TextView) ed.findViewById(android.R.id.message);
        dialogMsgTxt.setGravity(Gravity.CENTER);
    }

    /**
     * OK/ＣＡＮＣＥＬ 両方を持つアラートダイアログを表示する(open用)
     */
    public static void showExternalBrowserConfirmDialog(final Context context, final FragmentManager fragmentManager, final int requestCode) {
        // ダイアログを生成
        CommonDialogBuilder builder = new CommonDialogBuilder(context);
        builder.setMessage(R.string.title_popup_confirm_open_external_browser);
        builder.setPositiveLabel(R.string.button_positive_popup_confirm_open_external_browser);
        builder.setNegativeLabel(R.string.cancel);
        // The request code is handed to the built dialog fragment. The message and labels are the
        // same as in showExternalBrowserConfirmFragment.
        builder.create(requestCode).show(fragmentManager, null);
    }

    /**
     * OK/ＣＡＮＣＥＬ 両方を持つアラートダイアログを表示する(open用)
     */
    public static void showExternalBrowserConfirmFragment(final Context context, final FragmentManager fragmentManager, final int requestCode) {
        // ダイアログを生成
        CommonDialogBuilder builder = new CommonDialogBuilder(context);
        builder.setMessage(R.string.title_popup_confirm_open_external_browser);
        builder.setPositiveLabel(R.string.button_positive_popup_confirm_open_external_browser);
        builder.setNegativeLabel(R.string.cancel);
        builder.create(requestCode).show(fragmentManager, null);
    }

    /**
     * タイトル無し okボタン付きのメッセージWindow
     */
    public static void showMessageDialog(Context context, FragmentManager fragmentManager, String message, int requestCode) {
        // ダイアログを生成
        CommonDialogBuilder builder = new CommonDialogBuilder(context);
        // The message is set as a plain string, so callers can pass text built at runtime instead
        // of a resource id.
        builder.message = message;
        builder.setPositiveLabel(R.string.ok);
        builder.create(requestCode).show(fragmentManager, null);
    }

    /**
     * 共通アラート
     */
    public static class ZexyAlartDialogFragment extends DialogFragment {

        public DialogInterface.OnClickListener positiveClickListener = null;

        @Override
        public final Dialog onCreateDialog(Bundle savedInstanceState) {
            // OK goes to the target fragment only when that fragment implements OnClickListener.
            // Otherwise the listener stays null and OK just closes the dialog.
            Fragment fragment = this.getTargetFragment();
            if (fragment instanceof DialogInterface.OnClickListener) {
                positiveClickListener = (DialogInterface.OnClickListener) fragment;
            }

            AlertDialog.Builder builder = new AlertDialog.Builder(this.getActivity());
            // The arguments must hold the message under this fixed key.
            builder.setMessage(this.getArguments().getString("com.Zexy.util.ZexyDialogUtil_MESSAGE"));
            builder.setPositiveButton("OK", positiveClickListener);    //「OK」ボタンを作成
            builder.setNegativeButton("キャンセル", new ZexyAlartCancelListener());  //「キャンセル」ボタンを作成

            return builder.create();
        }
    }

    /**
     * レビュー促進ダイアログを表示する
     */
    public static ReviewPromotionResult showReviewPromotion(Activity activity, FragmentManager fragmentManager, int code) {
        ReviewPromotionPreference reviewState = new ReviewPromotionPreference(activity);
        ReviewPromotionResult helper = new ReviewPromotionResult(reviewState);

        // Shows only while the promotion is not complete and still flagged to show; otherwise it
        // returns the result without touching the preference.
        if (!reviewState.isComplete && reviewState.shouldShow) {
            helper.shown = true;
            // Clears the flag and saves before showing, so the dialog is not offered again even if
            // the steps below fail.
            reviewState.shouldShow = false;
            reviewState.save();

            // Review Promotion Dialog
            CommonDialogBuilder builder = new CommonDialogBuilder(activity);
            builder.title = activity.getString(R.string.dialog_review_promotion_title);
            builder.setMessage(R.string.dialog_review_promotion_message);
            builder.setPositiveLabel(R.string.dialog_review_promotion_button_1);
            builder.neutralLabel = activity.getString(R.string.dialog_review_promotion_button_2);
            builder.setNegativeLabel(R.string.dialog_review_promotion_button_3);
            // Not cancelable, so the user must choose one of the three buttons.
            builder.cancelable = false;
            builder.create(code).show(fragmentManager, null);

            // 最終表示日時を記録
            reviewState.lastDisplayTime = System.currentTimeMillis();
            reviewState.save();

            // Analytics
            TrackingHelper.trackWithoutGetParam(activity.getApplication(), new PostActionReviewModalEvent());
        }

        // shown is set to true only on the path above.
        return helper;
    }
}
