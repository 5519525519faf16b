/*
 * Holds one clip group row: its identifying codes, display texts, product list and whether it is
 * clipped. equals and hashCode cover every field, so ClipGroupDiffCallback treats any change,
 * including a toggled clipped flag, as a content change.
 */
package app.clip.ui;

import java.util.ArrayList;
import java.util.Objects;

public final class ClipGroup {
    public final String groupId;
    public final String clientCd;
    public final String groupName;
    public final String groupCode;
    public final String groupDescription;
    public final String groupTitle;
    public final String groupSubtitle;
    /**
     * A raw list whose elements ClipGroupDiffCallback casts to ProductItem.
     */
    public final ArrayList products;
    public final String imageUrl;
    public final String linkUrl;
    /**
     * The only mutable field. Because it takes part in equals and hashCode, flipping it changes
     * both results.
     */
    public boolean clipped;

    public ClipGroup(String groupId, String clientCd, String groupName, String groupCode, String groupDescription, String groupTitle, String groupSubtitle, ArrayList products, String imageUrl, String linkUrl, boolean clipped) {
        this.groupId = groupId;
        this.clientCd = clientCd;
        this.groupName = groupName;
        this.groupCode = groupCode;
        this.groupDescription = groupDescription;
        this.groupTitle = groupTitle;
        this.groupSubtitle = groupSubtitle;
        // Copies the list, so later changes to the caller's list do not reach this group. A null
        // list throws NullPointerException here.
        this.products = new ArrayList(products);
        this.imageUrl = imageUrl;
        this.linkUrl = linkUrl;
        this.clipped = clipped;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || ClipGroup.class != obj.getClass()) {
            return false;
        }
        final ClipGroup localFieldId = (ClipGroup) obj;
        // Nullable fields are compared with Objects.equals. products is never null after the
        // constructor's copy, so it is compared directly, element by element.
        return Objects.equals(this.groupId, localFieldId.groupId) && Objects.equals(this.clientCd, localFieldId.clientCd) && Objects.equals(this.groupName, localFieldId.groupName) &&
                Objects.equals(this.groupCode, localFieldId.groupCode) && Objects.equals(this.groupDescription, localFieldId.groupDescription) && Objects.equals(this.groupTitle, localFieldId.groupTitle) &&
                Objects.equals(this.groupSubtitle, localFieldId.groupSubtitle) && this.products.equals(localFieldId.products) && Objects.equals(this.imageUrl, localFieldId.imageUrl) &&
                Objects.equals(this.linkUrl, localFieldId.linkUrl) && this.clipped == localFieldId.clipped;
    }

    @Override
    public final int hashCode() {
        // Boxes clipped so that it joins the same eleven fields that equals compares.
        return Objects.hash(this.groupId, this.clientCd, this.groupName, this.groupCode, this.groupDescription, this.groupTitle, this.groupSubtitle, this.products, this.imageUrl, this.linkUrl, Boolean.valueOf(this.clipped));
    }
}
