/*
 * Adapts the reserve history list by picking a foreground drawable from position and active state.
 * Every row gets the same active background after the parent builds it.
 */
package pelmerel;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;

import app.util2.CommonUtil;

import app.ralnezo.ReserveHistoryListener;
import app.ralnezo.ReserveFairAdapter;

import java.util.ArrayList;

import net.Zenrorex.R;

public final class CassetteAdapter extends ReserveFairAdapter
{

	@Override
	public final Drawable getCassetteForeground(int position, boolean active)
	{
		// Only four cases get a foreground: position 1 active, position 2 in either state, and
		// position 3 inactive. For example, position 1 inactive or position 3 active returns null,
		// as does any other position.
		if (position == 1 && active)
		{
			return CommonUtil.getDrawableOrNull(getContext(), R.drawable.couple_history_cassette_top_active_foreground);
		}
		else if (position == 2)
		{
			if (active)
			{
				return CommonUtil.getDrawableOrNull(getContext(), R.drawable.couple_history_cassette_bottom_active_foreground);
			}
			else
			{
				return CommonUtil.getDrawableOrNull(getContext(), R.drawable.couple_history_cassette_bottom_inactive_foreground);
			}
		}
		else if (position == 3 && !active)
		{
			return CommonUtil.getDrawableOrNull(getContext(), R.drawable.couple_history_cassette_inactive_foreground);
		}

		return null;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent)
	{
		View theView = super.getView(position, convertView, parent);
		// Replaces any background the parent set, whatever the row's state.
		theView.setBackgroundResource(R.drawable.couple_history_cassette_active_background);
		return theView;
	}

	public CassetteAdapter(Context context, ArrayList data, ReserveHistoryListener listener)
	{
		super(context, data, listener);
	}

}
