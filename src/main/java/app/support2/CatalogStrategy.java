package app.support2;

import android.content.Context;

import java.util.ArrayList;

/**
 * Strategy interface for catalog-specific behaviour.
 *
 * Each catalog type provides:
 * <ul>
 *   <li>A {@link CatalogFactory} that creates the appropriate
 *       {@link app.interceptor.HttpRequest}
 *   <li>A display title (localised string)
 *   <li>The request parameters for its category
 * </ul>
 */
public interface CatalogStrategy extends CatalogFactory {

	/** Display title of the catalog. */
	String title(Context context);

	/** Builds the request parameters for this catalog. */
	ArrayList buildParams(String gyoshuCd, String categoryCd);

}
