/*
 * Groups a cluster code, an industry code, a result count, a NinzuSettings reference and a list of
 * ClientTkchDto items.
 */
package net.Zenrorex.dto.home;

import java.util.ArrayList;

import net.Zenrorex.dto.hall.ClientTkchDto;

import app.preference.ninzu.NinzuSettings;

public class HomeClusterDto {
    public String clusterCD;
    public String gyoshuCD;
    public int searchResult;
    public NinzuSettings smallNumberCustomerManager;
    public ArrayList<ClientTkchDto> tkchDtoList;
}
