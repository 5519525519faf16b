/*
 * Callback pair: one method receives a client with its basic data, the other a reset.
 */
package net.Zenrorex.activity.hall;

import net.Zenrorex.dto.hall.ClientBasicDto;
import net.Zenrorex.dto.ws.client.Client;

public interface ClientDataCallback {

    void onClientLoaded(Client clientDto1, ClientBasicDto dto);

    void onReset();
}
