package app.support2;

import android.content.Context;

import java.util.ArrayList;

import net.Zenrorex.activity.catalog.fragment.CatalogListFragment;

import app.interceptor.HttpRequest;

/**
 * Creates the {@link app.interceptor.HttpRequest} used by a catalog list screen.
 */
public interface CatalogFactory {

	/**
	 * Every CatalogStrategy extends this, so the strategy picked for a screen also builds its
	 * request.
	 */
	HttpRequest create(Context context, CatalogListFragment list, ArrayList params);

}
