/*
 * Interface through which a chosen Client and its ClientPhotoDto list are handed to a listener.
 */
package net.Zenrorex.activity.hall;

import java.util.ArrayList;

import net.Zenrorex.dto.hall.ClientPhotoDto;
import net.Zenrorex.dto.ws.client.Client;

public interface ClientSelectListener {
    /**
     * list holds the client's photos.
     */
    public void onClientChosen(Client client, ArrayList<ClientPhotoDto> list);
}
