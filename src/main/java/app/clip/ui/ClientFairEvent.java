/*
 * An immutable ClipEventDetail that names one fair by group id, hall code, group name and product
 * code; the constructor sets all four final fields unchecked.
 */
package app.clip.ui;

/**
 * Opens one fair of a hall.
 */
public final class ClientFairEvent implements ClipEventDetail {
    public final String groupId;
    public final String clientCd;
    public final String groupName;
    public final String productCd;

    public ClientFairEvent(String groupId, String clientCd, String groupName, String productCd) {
        this.groupId = groupId;
        this.clientCd = clientCd;
        this.groupName = groupName;
        this.productCd = productCd;
    }
}
