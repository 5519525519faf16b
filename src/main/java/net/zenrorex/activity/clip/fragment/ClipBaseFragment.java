/*
 * Base for the clip list fragments. On attach it stores the application context and, when the
 * activity is a ClipHost, a reference to it. It offers a delete confirmation whose OK button leads
 * to the subclass's deleteArticles, and a progress dialog kept in the child fragment manager under
 * a fixed tag. showState switches the subclass's main, loading and empty layouts, and expands the
 * host's app bar when loading or when nothing is listed.
 */
package net.Zenrorex.activity.clip.fragment;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.google.android.material.appbar.AppBarLayout;

import app.home3.LayoutReadyListener;

import dialog.CommonDialogBuilder;
import dialog.CommonDialogCallback;

import net.Zenrorex.R;
import net.Zenrorex.activity.clip.ClipActivity;
import net.Zenrorex.fragment.BaseFragment;
import net.Zenrorex.fragment.ZexyProgressDialogFragment;
import net.Zenrorex.fragment.dialog.CommonDialogFragment;

import app.clip.ui2.ClipHost;

public abstract class ClipBaseFragment extends BaseFragment implements CommonDialogCallback{

	public Context context;
	public ClipHost listener;

	/**
	 * お気に入り削除の確認
	 */
	public final void showDeleteConfirm(String message) {
		Context context = this.context;
		FragmentManager fragmentManager = this.requireFragmentManager();
		CommonDialogBuilder builder = new CommonDialogBuilder(context);
		builder.message = message;
		builder.setPositiveLabel(R.string.popup_ok);
		builder.setNegativeLabel(R.string.cancel);
		builder.listener = this;
		// Dialog id 1 is the id onDialogButton checks before calling deleteArticles.
		builder.create(1).show(fragmentManager, null);
	}

	public final void showProgress(boolean show) {
		FragmentManager fragmentManager = this.getChildFragmentManager();
		if (show) {
			// The fixed tag is what the hide branch uses to find this dialog again.
			ZexyProgressDialogFragment.newInstance(true).show(fragmentManager, "ZexyProgressDialogFragmentTag");
		} else {
			// Commits any pending show first, so a hide that follows a show immediately can still
			// find the dialog by its tag.
			fragmentManager.executePendingTransactions();
			Fragment f = fragmentManager.findFragmentByTag("ZexyProgressDialogFragmentTag");
			if (f instanceof ZexyProgressDialogFragment)
				((ZexyProgressDialogFragment) f).dismissAllowingStateLoss();
		}
	}

	@Override
	public void onDialogCancel(int dialogId, CommonDialogFragment dialog) {
	}

	@Override
	public void onDialogButton(int dialogId, CommonDialogFragment dialog, int button, int[] selectedOptions) {
		if (1 == dialogId) {
			if (DialogInterface.BUTTON_POSITIVE == button) {
				deleteArticles();
			}
		}
	}

	public abstract void deleteArticles();

	/**
	 * 各種画面状態を制御する。
	 * @param position 1:一覧 2:読み込み中 3:データなし
	 */
	public final void showState(int position) {
		// Any value other than 1, 2 or 3 hides all three layouts.
		boolean showMain = 1 == position;
		boolean showLoading = 2 == position;
		boolean showNoItem = 3 == position;
		View v = this.getMainLayout();
		if (v != null) {
			v.setVisibility(showMain ? View.VISIBLE : View.GONE);
		}

		View view = this.getLoadingView();
		if (view != null) {
			view.setVisibility(showLoading ? View.VISIBLE : View.GONE);
		}

		View noItemView = this.getEmptyLayout();
		if (noItemView != null) {
			noItemView.setVisibility(showNoItem ? View.VISIBLE : View.GONE);
		}

		if (this.listener != null && (showLoading || showNoItem)) {
			// The cast assumes the ClipHost is a ClipActivity; any other host would throw a
			// ClassCastException here.
			AppBarLayout appBarLayout = ((ClipActivity) this.listener).appBarLayout;
			if (appBarLayout != null) {
				appBarLayout.setExpanded(true);
			}
		}
	}

	public abstract View getMainLayout();

	public abstract View getLoadingView();

	public abstract View getEmptyLayout();

	@Override
	public final void onAttach(Context context) {
		super.onAttach(context);
		// Keeps the application context, which outlives the attaching activity.
		this.context = context.getApplicationContext();
		if (context instanceof ClipHost) {
			this.listener = (ClipHost) context;
		}
	}

	@Override
	public final void onDetach() {
		super.onDetach();
		// Cleared so showState no longer reaches the detached activity's app bar.
		this.listener = null;
	}

	public final void waitForLayout(final View view) {
		// A layout listener is added only when the view is visible.
		if (view.getVisibility() == View.VISIBLE)
			view.getViewTreeObserver().addOnGlobalLayoutListener(new LayoutReadyListener(this, view, 2));
	}

}
