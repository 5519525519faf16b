package net.Zenrorex.dto.dandori;

/**
 * Adds nothing. Unparceling through the inherited CREATOR yields a plain DandoriDto, not this
 * type.
 */
public class DandoriHearingDto extends DandoriDto {
}
