/*
 * Comparison callback for ClientTkchDto pairs, ordering by category code under the two keys and
 * then by display order.
 */
package app.listing;

import app.callback.TwoArgCallback;

import net.Zenrorex.dto.hall.ClientTkchDto;
import net.Zenrorex.dto.hall.ClientTkchMCategory;

public final class ClientTkchComparator implements TwoArgCallback
{
	public final String firstKey;
	public final String secondKey;

	public ClientTkchComparator(String firstKey, String secondKey)
	{
		this.firstKey = firstKey;
		this.secondKey = secondKey;
	}

	@Override
	public final Object invoke(Object left, Object right)
	{
		// Both arguments must be ClientTkchDto; any other type throws ClassCastException.
		ClientTkchDto lClientTkch = (ClientTkchDto) left;
		ClientTkchDto rClientTkch = (ClientTkchDto) right;
		int compare = ClientTkchMCategory.compareSort(lClientTkch.clientTkchCtgrMCd, rClientTkch.clientTkchCtgrMCd, this.firstKey, this.secondKey);
		if (compare == 0)
		{
			// On a category tie, subtraction gives the sign, so display orders 3 and 5 give -2 and
			// left sorts first.
			return lClientTkch.dispOrder - rClientTkch.dispOrder;
		}
		return compare;
	}
}
