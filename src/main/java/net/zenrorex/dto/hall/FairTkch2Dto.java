/*
 * A subclass of FairTkchDto that adds no fields or methods.
 */
package net.Zenrorex.dto.hall;

public class FairTkch2Dto extends FairTkchDto {
}
