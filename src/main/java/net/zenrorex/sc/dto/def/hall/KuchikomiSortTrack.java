/*
 * Builds the link-tracking record for choosing a review list sort order: shared fields are set
 * first, then the switch on the sort type picks the ID and the name used for prop1 and linkName.
 */
package net.Zenrorex.sc.dto.def.hall;

import app.param.base.TrackLinkInfo;
import net.Zenrorex.activity.hall.KuchikomiSort;
import net.Zenrorex.sc.TrackingHelper;

/**
 * クチコミ一覧＞表示順（新しい順、満足度が高い順、満足度が低い順）
 * のアクション計測
 */
public class KuchikomiSortTrack extends TrackLinkInfo
{
	private static final String WEDDING_DATE = "おすすめクチコミ - 新しい順";
	private static final String POINT_HIGH = "おすすめクチコミ - 満足度が高い順";
	private static final String POINT_LOW = "おすすめクチコミ - 満足度が低い順";

	public KuchikomiSortTrack(KuchikomiSort type, String hanCd)
	{
		super();

		prop3 = "wedding";
		prop4 = TrackingHelper.getHanCdParam(hanCd);
		isTrackLink = true;

		switch (type)
		{
			case WEDDING_DATE:
				id = 30184;

				prop1        = "zexy:android:" + WEDDING_DATE;
				linkName     = WEDDING_DATE;
				break;

			case POINT_HIGH:
				id = 30185;

				prop1        = "zexy:android:" + POINT_HIGH;
				linkName     = POINT_HIGH;
				break;

			case POINT_LOW:
				id = 30186;

				prop1        = "zexy:android:" + POINT_LOW;
				linkName     = POINT_LOW;
				break;

			// Any other sort type leaves id, prop1 and linkName at their inherited defaults while
			// the record is still marked as a link.
			default:
				break;
		}

	}
}
