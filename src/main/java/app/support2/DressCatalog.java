/*
 * Gives one catalog strategy per variant number for dress categories. The variant picks the title
 * string and which ctgrM codes go into the search parameters, while create sends every variant
 * through the same dress search call. CatalogSelector holds shared instances built with variants
 * 0, 1 and 2.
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
 * Wedding dress, colored dress and kimono strategies.
 */
public final class DressCatalog extends AppUtils implements CatalogStrategy {

	public final int variant;

	public DressCatalog(int variant) {
		super(0);
		this.variant = variant;
	}

	// ----- CatalogStrategy -----

	/** Asks for a page of dresses; the list screen gets the results. */
	@Override
	public final HttpRequest create(Context context, CatalogListFragment list, ArrayList params) {
		return ApiRequests.searchShohin(context, list, params);
	}

	@Override
	public final String title(Context context) {
		// Variants 0 and 1 have their own titles; 2 or any other value falls through to the
		// wedding dress title.
		switch (variant) {
		case 0:
			return context.getString(R.string.catalog_dress_color_dress);
		case 1:
			return context.getString(R.string.catalog_dress_kimono);
		default:
			return context.getString(R.string.catalog_wedding_dress);
		}
	}

	@Override
	public final ArrayList buildParams(String gyoshuCd, String categoryCd) {
		// Each branch starts from the same gyoshuCd and ctgrL pairs and the same two facet
		// entries, and differs only in the ctgrM codes it adds: three for variant 0, two for
		// variant 1 and three for the default. The list returned is the builder's items list.
		switch (variant) {
		case 0: {
			RequestParams params = ParamUtils.paramsOf("gyoshuCd", gyoshuCd, "ctgrL", categoryCd);
			params.add("shohinTkchCd", "facet");
			params.add("shohin", "facetType");
			params.add("018", "ctgrM");
			params.add("019", "ctgrM");
			params.add("020", "ctgrM");
			return params.items;
		}
		case 1: {
			RequestParams params = ParamUtils.paramsOf("gyoshuCd", gyoshuCd, "ctgrL", categoryCd);
			params.add("shohinTkchCd", "facet");
			params.add("shohin", "facetType");
			params.add("021", "ctgrM");
			params.add("022", "ctgrM");
			return params.items;
		}
		default: {
			RequestParams params = ParamUtils.paramsOf("gyoshuCd", gyoshuCd, "ctgrL", categoryCd);
			params.add("shohinTkchCd", "facet");
			params.add("shohin", "facetType");
			params.add("015", "ctgrM");
			params.add("016", "ctgrM");
			params.add("017", "ctgrM");
			return params.items;
		}
		}
	}

}
