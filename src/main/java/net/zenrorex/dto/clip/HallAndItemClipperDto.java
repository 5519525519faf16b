package net.Zenrorex.dto.clip;

/**
 * お気に入り会場＆アイテムクリッパーのDTO.
 */
public class HallAndItemClipperDto {

    /**	お気に入り会場	 */
    public ClientClipperDto client;
    /**	アイテム情報	 */
    public ProductClipperDto product;
}
