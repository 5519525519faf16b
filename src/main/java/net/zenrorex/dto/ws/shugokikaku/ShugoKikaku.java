/*
 * Holds seven public text fields for one kikaku and carries no Simple XML annotations, unlike the
 * other DTOs.
 */
package net.Zenrorex.dto.ws.shugokikaku;

public class ShugoKikaku {
    public String entranceImage;
    public String entranceText;
    public String headerImage;
    public String headerIncludeFile;
    public String kikakuCd;
    public String kikakuName;
    public String kikakuType;
}
