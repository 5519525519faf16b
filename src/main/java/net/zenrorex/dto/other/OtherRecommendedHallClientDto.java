/*
 * Holds a device ID, a one-char kbn and three message strings, with no logic.
 */
package net.Zenrorex.dto.other;

public class OtherRecommendedHallClientDto {

    public String deviceId;
    public char kbn;
    public String personalizedRecomKbnId;
    public String pushMessage;
    public String gamenMessage;
}
