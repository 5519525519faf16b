/*
 * Holds one bookmarked product on top of the client entity fields: its type, codes, image, name,
 * detail ID and a checked flag.
 */
package net.Zenrorex.dto.bookmark;

import app.entity.ClientEntity;

public class BookmarkDto extends ClientEntity {
    public String productType;//商品種類
    public Integer subId;//詳細ID
    public String salonCd;  //サロンコード
    public String productCd; //商品コード
    public String productImageUrl; //商品画像
    public String productNm;
    public boolean newApi;
    public boolean checked;//操作フラグ
}
