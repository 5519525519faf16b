/*
 * Holds one fair row for display: image, code, name, open date, text, icons, booking and a string
 * list.
 */
package net.Zenrorex.dto.hall;

import java.util.ArrayList;

public class ClientRalneZoRowDto {
	public String imageUrl;
	public String productCd;
	public String fairName;
	public String fairOpenDate;
	public String fairText;
	public ArrayList<String> iconList;

	public String reservation;
	public ArrayList<String> ralneZo;

}
