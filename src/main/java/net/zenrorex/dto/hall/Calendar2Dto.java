/*
 * Subclass of CalendarDto that adds no fields or behavior.
 */
package net.Zenrorex.dto.hall;

public class Calendar2Dto extends CalendarDto {
	
}
