package net.Zenrorex.dto.clip;

import java.sql.Timestamp;

/**
 * ClipCatalogDto is DTO class for ClipCatalog
 */
public class ClipCatalogDto {

    /** カタログクリップID	 */
    public String catalogClipId;
    /** 商品コード	 */
    public String productCd;
    /** クライアントコード	 */
    public String clientCd;
    /** 画像パス	 */
    public String imgPath;
    /** 更新日時	 */
    public Timestamp updTm;
    /** 業種コード	 */
    public String gyoshuCd;
    /** チェック	 */
    public boolean isChecked;
}
