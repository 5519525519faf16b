package net.Zenrorex.dto.dandori;

/**
 * Adds the task's name as the couple note's hearing shows it. Unparceling through the inherited
 * CREATOR yields a plain DandoriDto, not this type.
 */
public class DandoriHearingDto extends DandoriDto {
    public String hearing;
}
