/*
 * Handles back presses in one of two ways picked by kind. For 0 it sends an empty result under a
 * close key to the modal's parent fragment manager and dismisses the modal. For any other value it
 * clears the activity's back stack if it is not empty and finishes the activity.
 */
package backpress;

import androidx.fragment.app.FragmentManager;

import androidx.activity.OnBackPressedCallback;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import app.util5.AppUtils;

import net.Zenrorex.activity.couple.CoupleNoteActivity;
import net.Zenrorex.activity.hall.switchReportPlusModal.SwitchReportPlusModal;


public final class CloseActionTask extends OnBackPressedCallback
{
	public final int kind;
	/**
	 * Must be a SwitchReportPlusModal when kind is 0 and a CoupleNoteActivity otherwise, or the
	 * cast in handleOnBackPressed throws.
	 */
	public final Object target;

	public CloseActionTask(int kind, Object target)
	{
		super(true);
		this.kind = kind;
		this.target = target;
	}

	@Override
	public final void handleOnBackPressed()
	{
		switch (kind)
		{
			case 0:
				BottomSheetDialogFragment switchReportPlusModal = (SwitchReportPlusModal) target;
				switchReportPlusModal.getParentFragmentManager().setFragmentResult("CLOSE_MODAL_REPORT_PLUS_KEY", AppUtils.emptyBundle());
				switchReportPlusModal.dismiss();
				break;

			default:
				CoupleNoteActivity coupleNoteActivity = (CoupleNoteActivity) target;
				final FragmentManager fm = coupleNoteActivity.getSupportFragmentManager();
				// The back stack is popped only when it holds entries. After that the activity
				// finishes in every case.
				boolean withDialog = fm.getBackStackEntryCount() > 0;

				if (withDialog)
				{
					final FragmentManager frGrManager = coupleNoteActivity.getSupportFragmentManager();
					frGrManager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
				}

				coupleNoteActivity.finish();
				break;
		}

	}

}
