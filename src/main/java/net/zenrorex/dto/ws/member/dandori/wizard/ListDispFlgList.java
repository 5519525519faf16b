/*
 * Holds the repeated list_disp_flg entries nested in list_disp_flg_list.
 */
package net.Zenrorex.dto.ws.member.dandori.wizard;

import java.util.List;

import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

@Root(name = "list_disp_flg_list", strict = false)
public class ListDispFlgList {
	/**
	 * Entries are inline, with no extra wrapper element; if there are no entries, this stays null.
	 */
	@ElementList(entry = "list_disp_flg", inline = true, name = "list_disp_flg", required = false, empty = true)
	public List<ListDispFlg> listDispFlg;

}
