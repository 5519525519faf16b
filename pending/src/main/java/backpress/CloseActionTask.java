package backpress;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.w0_2;

import callback.TagListTypeToken;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import app.util5.AppUtils;

import net.Zenrorex.activity.couple.CoupleNoteActivity;
import net.Zenrorex.activity.hall.switchReportPlusModal.SwitchReportPlusModal;

import fragmentresult.ResultHelpers;

public final class CloseActionTask extends TagListTypeToken
{
	public final int kind;
	public final Object target;

	/**
	 * kind selects the close path. 0 needs a SwitchReportPlusModal target; any other value needs a
	 * CoupleNoteActivity, or the cast throws.
	 */
	public CloseActionTask(int kind, Object target)
	{
		super(true);
		this.kind = kind;
		this.target = target;
	}

	@Override
	public final void run()
	{
		switch (kind)
		{
			case 0:
				BottomSheetDialogFragment switchReportPlusModal = (SwitchReportPlusModal) target;
				// The empty result is sent before dismiss, so the listener gets the close signal
				// while the modal is still attached.
				ResultHelpers.forwardFragmentResult(AppUtils.emptyBundle(), switchReportPlusModal, "CLOSE_MODAL_REPORT_PLUS_KEY");
				switchReportPlusModal.dismiss();
				break;

			default:
				CoupleNoteActivity coupleNoteActivity = (CoupleNoteActivity) target;
				final FragmentManager fm = coupleNoteActivity.getSupportFragmentManager();
				// fm.v is called only when fm.d is non-null and non-empty. After that the activity
				// finishes in every case.
				boolean withDialog = fm.d != null ? fm.d.size() > 0 : false;

				if (withDialog)
				{
					final FragmentManager frGrManager = coupleNoteActivity.getSupportFragmentManager();
					frGrManager.v(new w0_2(frGrManager, -1, 1), false);
				}

				coupleNoteActivity.finish();
				break;
		}

	}

}
