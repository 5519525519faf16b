/*
 * Pairs a FairTkchDto with a checked flag, for use in a selectable list.
 */
package net.Zenrorex.dto.hall;

public class ClientFariConditionDto {
	 public FairTkchDto fairTkchDto;

	public boolean isChecked;
}
