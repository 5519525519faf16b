/*
 * Catalog filters implementing CatalogFilter, each pairing a string resource with a two-digit code
 * that getCode returns as stored.
 */
package app.clip2;

import net.Zenrorex.R;

public enum ClipCatalog implements CatalogFilter {
    /**
     * ALL has a null code, and the remaining codes skip values: RING is 05 and DRESS is 06, not 03
     * and 04.
     */
    ALL(R.string.clip_catalog_all, null),
    WEDDING(R.string.clip_catalog_gyoshu_wedding, "01"),
    RESORT(R.string.clip_catalog_gyoshu_resort, "02"),
    RING(R.string.clip_catalog_gyoshu_ring, "05"),
    DRESS(R.string.clip_catalog_gyoshu_dress, "06");

    public final String code;
    public final int resId;

    private ClipCatalog(int resId, String code) {
        this.code = code;
        this.resId = resId;
    }

    @Override
    public final int getResId() {
        return this.resId;
    }

    @Override
    public final String getCode() {
        return this.code;
    }
}
