package net.Zenrorex.activity.hall;

import java.util.ArrayList;

import net.Zenrorex.dto.ws.client.Client;

public interface ClientSelectListener {
    /**
     * list is a raw ArrayList, so its element type is not checked.
     */
    public void onClientChosen(Client client, ArrayList list);
}
