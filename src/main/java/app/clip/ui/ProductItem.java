/*
 * Holds one product row's data: its code, display texts, badge and icon settings, image URL, a
 * nullable favorite flag and its clipped state. equals and hashCode cover all eleven fields, so a
 * toggled clipped flag makes two otherwise equal items differ.
 */
package app.clip.ui;

import java.util.Objects;

public final class ProductItem {
    public final String productCd;
    public final String productName;
    public final boolean hasBadge;
    /**
     * Zero means no badge icon, and the row binding hides fairIconImage in that case.
     */
    public final int badgeResId;
    public final String priceText;
    public final String subtitle;
    public final String title;
    public final boolean showIcon;
    public final String productImageUrl;
    /**
     * Boxed, so it may be null; equals compares it with Objects.equals, where two nulls match.
     */
    public final Boolean favorite;
    /**
     * The only mutable field. The row binding reads it to choose the clip state it requests.
     */
    public boolean clipped;

    public ProductItem(String productCd, String productName, boolean hasBadge, int badgeResId, String priceText, String subtitle, String title, boolean showIcon, String productImageUrl, Boolean favorite, boolean clipped) {
        this.productCd = productCd;
        this.productName = productName;
        this.hasBadge = hasBadge;
        this.badgeResId = badgeResId;
        this.priceText = priceText;
        this.subtitle = subtitle;
        this.title = title;
        this.showIcon = showIcon;
        this.productImageUrl = productImageUrl;
        this.favorite = favorite;
        this.clipped = clipped;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }

        if (obj == null || ProductItem.class != obj.getClass()) {
            return false;
        }

        final ProductItem other = (ProductItem) obj;
        // Primitive fields are compared with == and nullable ones with Objects.equals. clipped is
        // boxed before the comparison, which gives the same result as ==.
        return hasBadge == other.hasBadge &&
                badgeResId == other.badgeResId &&
                Objects.equals(productCd, other.productCd) &&
                Objects.equals(productName, other.productName) &&
                Objects.equals(priceText, other.priceText) &&
                Objects.equals(subtitle, other.subtitle) &&
                Objects.equals(title, other.title) &&
                showIcon == other.showIcon &&
                Objects.equals(productImageUrl, other.productImageUrl) &&
                Objects.equals(favorite, other.favorite) &&
                Boolean.valueOf(clipped).equals(other.clipped);
    }

    @Override
    public final int hashCode() {
        // Boxes the primitive fields so that all eleven fields feed Objects.hash.
        Boolean valueOf = this.hasBadge;
        Integer valueOf2 = this.badgeResId;
        Boolean valueOf3 = this.showIcon;
        Boolean valueOf4 = this.clipped;
        return Objects.hash(this.productCd, this.productName, valueOf, valueOf2, this.priceText, this.subtitle, this.title, valueOf3, this.productImageUrl, this.favorite, valueOf4);
    }
}
