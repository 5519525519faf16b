/*
 * Maps a client_uu_ranking XML element with Simple XML; strict = false skips unknown elements, and
 * required = false leaves any absent field null.
 */
package net.Zenrorex.data.datasource.remote.api.search.entity;

import java.util.List;

import net.Zenrorex.dto.ws.search.client.Client;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

@Root(name = "client_uu_ranking", strict = false)
public class ClientUURanking {

	@Element(name = "todofuken_cd", required = false)
	public String todofukenCd;
	@Element(name = "todofuken_nm", required = false)
	public String todofukenNm;
	@Element(name = "todofuken_enm", required = false)
	public String todofukenEnm;

	/**
	 * Stays null, not empty, when client_list is absent.
	 */
	@ElementList(name = "client_list", required = false)
	public List<Client> clientList;

}
