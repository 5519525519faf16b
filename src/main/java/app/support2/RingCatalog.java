/*
 * Gives the ring catalog strategies: variant 0 is the engagement ring and any other value the
 * marriage ring, which sets both the title and the ctgrM codes sent. Both variants search through
 * the ring search call. CatalogSelector builds variant 0 for category 01 and variant 1 for
 * category 02 under gyoshuCd 05.
 */
package app.support2;

import android.content.Context;

import java.util.ArrayList;

import app.api.ApiRequests;
import app.interceptor.HttpRequest;
import net.Zenrorex.R;
import net.Zenrorex.activity.catalog.fragment.CatalogListFragment;

import params.ParamUtils;

import request.RequestParams;

/**
 * Engagement ring and Marriage ring strategies.
 */
public final class RingCatalog extends AppUtils implements CatalogStrategy {

	public final int variant;

	public RingCatalog(int variant) {
		super(1);
		this.variant = variant;
	}

	// ----- CatalogStrategy -----

	/** Asks for a page of rings; the list screen gets the results. */
	@Override
	public final HttpRequest create(Context context, CatalogListFragment list, ArrayList params) {
		return ApiRequests.searchRingShohin(context, list, params);
	}

	@Override
	public final String title(Context context) {
		switch (variant) {
		case 0:
			return context.getString(R.string.catalog_ring_engage);
		default:
			return context.getString(R.string.catalog_ring_marriage);
		}
	}

	@Override
	public final ArrayList buildParams(String gyoshuCd, String categoryCd) {
		// Both branches share the gyoshuCd and ctgrL pairs and the facet entries with the
		// ringShohin facet type. Variant 0 adds five ctgrM codes and the default adds three, and
		// the builder's items list is returned.
		switch (variant) {
		case 0: {
			RequestParams params = ParamUtils.paramsOf("gyoshuCd", gyoshuCd, "ctgrL", categoryCd);
			params.add("shohinTkchCd", "facet");
			params.add("ringShohin", "facetType");
			params.add("001", "ctgrM");
			params.add("002", "ctgrM");
			params.add("003", "ctgrM");
			params.add("004", "ctgrM");
			params.add("005", "ctgrM");
			return params.items;
		}
		default: {
			RequestParams params = ParamUtils.paramsOf("gyoshuCd", gyoshuCd, "ctgrL", categoryCd);
			params.add("shohinTkchCd", "facet");
			params.add("ringShohin", "facetType");
			params.add("008", "ctgrM");
			params.add("009", "ctgrM");
			params.add("010", "ctgrM");
			return params.items;
		}
		}
	}

}
