/*
 * Mutable holder that pairs a ClientPhotoDto with its photo index.
 */
package app.client;

import net.Zenrorex.dto.hall.ClientPhotoDto;

public final class ClientPhotoItem {
    public int photoIndex;
    public ClientPhotoDto photo;
}
