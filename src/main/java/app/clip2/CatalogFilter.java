/*
 * Common contract for filter enums: a string resource id and a code string, which ClipArticleTopic
 * and ClipCatalog return as null for ALL.
 */
package app.clip2;

public interface CatalogFilter {
    public int getResId();

    public String getCode();
}
