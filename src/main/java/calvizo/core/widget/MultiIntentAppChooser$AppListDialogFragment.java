/*
 * Shows an alert dialog listing the apps passed in the "appinfo" argument, with a Cancel button
 * that dismisses it. Tapping an app notifies a listener taken from the target fragment or the
 * hosting activity. When neither provides one, it instead launches the intent stored for that
 * app's package in "appintentinfo", aimed at the chosen activity.
 */
package calvizo.core.widget;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import appchooser.AppInfoAdapter;
import appchooser.AppChooserListener;

import java.util.ArrayList;
import java.util.HashMap;

import net.Zenrorex.R;

/**
 * 複数のアプリ選択用リスト対応のActivityChooserダイアログフラグメント
 */
public class MultiIntentAppChooser$AppListDialogFragment extends DialogFragment implements DialogInterface.OnClickListener, AdapterView.OnItemClickListener 
{
	/**
	 * Set in onCreateDialog, with the target fragment taking precedence over the activity; stays
	 * null when neither implements the interface, which makes item clicks launch the intent
	 * directly.
	 */
	public AppChooserListener listener;

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		// Only the negative (cancel) button is handled; other button codes do nothing.
		switch (which) {
		case AlertDialog.BUTTON_NEGATIVE:
			dismiss();
			break;
		}
	}

	@Override
	public final Dialog onCreateDialog(Bundle savedInstanceState) {
		FragmentActivity activity = getActivity();

		if (getTargetFragment() instanceof AppChooserListener) {
			this.listener = ((AppChooserListener) getTargetFragment());
		} else if ((activity instanceof AppChooserListener)) {
			this.listener = ((AppChooserListener) activity);
		}
		ArrayList<ResolveInfo> list = null;
		Bundle bundle = getArguments();
		AlertDialog.Builder builder = new AlertDialog.Builder(activity);
		if (bundle != null) {
			list = bundle.getParcelableArrayList("appinfo");
			int i = bundle.getInt("titleid");
			// A title id of -1 selects the default title; any other value is used as a string
			// resource id.
			if (-1 == i) {
				builder.setTitle(R.string.which_application);
			} else {
				builder.setTitle(i);
			}
		}
		// With no arguments or no list, a message replaces the items and no item listener is
		// attached below.
		if (list == null)
			builder.setMessage(R.string.no_applications);
		else
			builder.setAdapter(new AppInfoAdapter(activity, list), null);
		builder.setNegativeButton(android.R.string.cancel, this);

		AlertDialog dialog = builder.create();
		if (list != null) {
			// Must follow create(), once the list view exists.
			dialog.getListView().setOnItemClickListener(this);
		}
		return dialog;
	}

	@Override
	public final void onItemClick(AdapterView<?> adapterView, View v, int n, long l) {
		AppInfoAdapter adapter = (AppInfoAdapter) adapterView.getAdapter();
		ResolveInfo resolveInfo = adapter.getItem(n);
		Bundle bundle = getArguments();
		@SuppressWarnings("unchecked") HashMap<String,Intent> map = (HashMap<String, Intent>) bundle.getSerializable("appintentinfo");
		// Lookup is by the chosen app's package name, so the map needs an entry for each listed
		// package.
		Intent intent = (Intent) map.get(resolveInfo.activityInfo.packageName);
		int requestCode = bundle.getInt("requestcode");
		if (listener != null) {
			listener.onAppChosen();
		} else {
			ActivityInfo activityInfo = resolveInfo.activityInfo;
			intent.setClassName(activityInfo.packageName, activityInfo.name);
			// A negative request code starts the activity without expecting a result.
			if (requestCode < 0)
				getActivity().startActivity(intent);
			else {
				getActivity().startActivityForResult(intent,requestCode);
			}
		}
		dismiss();
	}

}
