/*
 * Dialog that records a filter tracking event every time it resumes, using the Application
 * captured on attach.
 */
package net.Zenrorex.activity.clip.fragment;

import analytics.page.ClipFilterLink;

import android.app.Application;
import android.content.Context;

import net.Zenrorex.fragment.dialog.CommonDialogFragment;
import net.Zenrorex.sc.TrackingHelper;

public class ClipCategoryDialogFragment extends CommonDialogFragment {
    public Application application;

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        // Kept for onResume; requireActivity throws if no activity is attached.
        this.application = requireActivity().getApplication();
    }

    @Override
    public final void onResume() {
        super.onResume();
        TrackingHelper.track(application, new ClipFilterLink());
    }
}
