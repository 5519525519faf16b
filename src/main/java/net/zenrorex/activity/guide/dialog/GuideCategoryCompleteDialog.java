/*
 * Shows a themed dialog when a guide category is completed. The DialogFragment lifecycle calls
 * onCreateDialog before onCreateView, so the argument fields are already filled when the view
 * needs them. onCreateDialog copies the category name, id and phase code from the arguments.
 * onCreateView puts the name into the title, shows one of five images at random, and wires the
 * close and back buttons to one shared listener. Each time the dialog resumes, a page view is
 * tracked with the category id.
 */
package net.Zenrorex.activity.guide.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Arrays;

import guide.GuideDialogClickListener;

import net.Zenrorex.R;
import net.Zenrorex.sc.TrackingHelper;
import net.Zenrorex.sc.dto.def.guide.GuideCategoryCompletePopupPage;

import app.support2.AppUtils;

public class GuideCategoryCompleteDialog extends DialogFragment {

  /**
   * Filled from the arguments in onCreateDialog and read later by onCreateView and onResume.
   */
  public String categoryName;
  public String categoryId;
  public String guidePhaseCode;
  public final ArrayList<Integer> imageResIds = new ArrayList<>(Arrays.asList(
          R.drawable.guide_category_completed_dialog_image_01,
          R.drawable.guide_category_completed_dialog_image_02,
          R.drawable.guide_category_completed_dialog_image_03,
          R.drawable.guide_category_completed_dialog_image_04,
          R.drawable.guide_category_completed_dialog_image_05));
  public final SecureRandom random = new SecureRandom();

  @NonNull
  @Override
  public Dialog onCreateDialog(Bundle bundle) {
    final Bundle args = getArguments();
    // This assumes arguments were set on the fragment, because args is dereferenced without a null
    // check.
    categoryName = args.getString("category_name");
    categoryId = args.getString("category_id");
    guidePhaseCode = args.getString("keyGuidePhaseCode");
    return new Dialog(getActivity(), R.style.ZexyTheme_GuideDialog);
  }

  @Nullable
  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedBundle) {
    final View dialogView = inflater.inflate(R.layout.guide_category_complete_dialog, container, false);
    TextView title = (TextView) dialogView.findViewById(R.id.guide_category_completed_dialog_title);
    ImageView image = (ImageView) dialogView.findViewById(R.id.guide_category_completed_dialog_image);
    title.setText(getString(R.string.category_completed_dialog_title, categoryName));
    // nextInt(size) returns 0 to 4 for the five drawables, each equally likely; for example, 3
    // shows image_04.
    final int index = this.random.nextInt(imageResIds.size());
    image.setImageResource(imageResIds.get(index));
    View closeButton = dialogView.findViewById(R.id.guide_category_completed_dialog_close_button);
    // The integer passed with the fragment lets the shared listener tell this button (1) from the
    // back button (0).
    AppUtils.setClickListener(closeButton, new GuideDialogClickListener(this, 1));
    View backButton = dialogView.findViewById(R.id.guide_category_completed_dialog_back_button);
    AppUtils.setClickListener(backButton, new GuideDialogClickListener(this, 0));
    return dialogView;
  }

  @Override
  public void onResume() {
    super.onResume();
    // This runs on every resume, so returning to a visible dialog records another view.
    TrackingHelper.track(getActivity().getApplication(), new GuideCategoryCompletePopupPage(categoryId));
  }
}
