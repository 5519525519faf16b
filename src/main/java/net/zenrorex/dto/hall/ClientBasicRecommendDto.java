/*
 * Holds one recommended client card: codes, image, area and name.
 */
package net.Zenrorex.dto.hall;

public class ClientBasicRecommendDto {
    public String clientCd;
    public String gyoshuCd;
    public String imageUrl;
    public String areaName;
    public String clientName;
}
