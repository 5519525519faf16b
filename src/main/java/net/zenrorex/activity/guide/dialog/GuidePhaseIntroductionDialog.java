/*
 * Shows a top-aligned, full-width dialog that plays an asset from the app's gif folder in a
 * WebView. onCreate builds the asset URL and phase id from the arguments. onCreateDialog prepares
 * an untitled, transparent window. onViewCreated finds the views, sets the zoom options and
 * attaches this fragment as the click listener. onActivityCreated, which runs after onViewCreated,
 * then loads the URL into the WebView. onStart stretches the window to full width, and onResume
 * tracks a page view with the phase id.
 */
package net.Zenrorex.activity.guide.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import guide.GuidePhaseWebViewClient;

import net.Zenrorex.R;
import net.Zenrorex.sc.TrackingHelper;
import net.Zenrorex.sc.dto.def.guide.GuideOpeningVideoPage;

public class GuidePhaseIntroductionDialog extends DialogFragment implements View.OnClickListener {
  /**
   * Assigned in onViewCreated and used in onActivityCreated, which runs after it.
   */
  public WebView webView;
  public boolean dismissed = false;
  public ProgressBar progressBar;
  public String url;
  public String phaseId;

  @Override
  public void onActivityCreated(@Nullable Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
    webView.loadUrl(url);
    webView.setWebViewClient(new GuidePhaseWebViewClient(this));
  }

  @Override
  public void onClick(View v) {
    // All three ids fall through to dismiss(), so the container and both close buttons close the
    // dialog; any other view id is ignored.
    switch (v.getId()) {
      case R.id.guide_phase_intro_dialog_container :
      case R.id.guide_phase_intro_dialog_header_close_button :
      case R.id.guide_phase_intro_dialog_footer_close_button :
        dismiss();
    }
  }

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    final Bundle bundle = getArguments();
    if (bundle != null) {
      this.url = "file:///android_asset/gif/" + bundle.getString("image_path");
      this.phaseId = bundle.getString("phase_id");
    }
  }

  @NonNull
  @Override
  public Dialog onCreateDialog(Bundle bundle) {
    final Dialog dialog = new Dialog(getActivity());
    final Window window = dialog.getWindow();
    if (window != null) {
      // requestFeature must come before the dialog's content is set, which is why it runs here
      // while the window is still being prepared.
      window.requestFeature(Window.FEATURE_NO_TITLE);
      window.setGravity(Gravity.TOP);
      window.setWindowAnimations(android.R.style.Animation_Dialog);
      // The transparent window background leaves only the inflated layout visible.
      window.setBackgroundDrawableResource(R.color.transparent);
    }
    return dialog;
  }

  @Nullable
  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedBundle) {
    return inflater.inflate(R.layout.guide_phase_introduction_dialog, container, false);
  }

  @Override
  public void onResume() {
    super.onResume();
    TrackingHelper.track(getActivity().getApplication(), new GuideOpeningVideoPage(phaseId));
  }

  @Override
  public void onStart() {
    super.onStart();
    final Dialog dialog = getDialog();
    if (dialog != null && dialog.getWindow() != null) {
      // super.onStart() shows the dialog, so setting the size afterwards overrides the default
      // window width with the full screen width.
      dialog.getWindow().setLayout(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
    }
  }

  @Override
  public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    progressBar = view.findViewById(R.id.guide_phase_dialog_progress_bar);
    webView = view.findViewById(R.id.guide_phase_intro_dialog_image);
    // Initial scale 1, overview mode and a wide viewport together zoom the page out so its full
    // width fits the view.
    webView.setInitialScale(1);
    webView.getSettings().setLoadWithOverviewMode(true);
    webView.getSettings().setUseWideViewPort(true);
    view.findViewById(R.id.guide_phase_intro_dialog_container).setOnClickListener(this);
    view.findViewById(R.id.guide_phase_intro_dialog_header_close_button).setOnClickListener(this);
    view.findViewById(R.id.guide_phase_intro_dialog_footer_close_button).setOnClickListener(this);
  }
}
