/*
 * Extends the client detail entity with product fields and display flags for one recently viewed
 * entry; the checkbox starts unselected.
 */
package net.Zenrorex.dto.history;

import app.entity.ClientDetailEntity;

/**
 * 最近見たPOJOクラス
 * 派生クラス
 */
public class HistoryDto extends ClientDetailEntity {

	//商品ＣＤ
	public String productCd;

	//商品画像URL
	public String productImageUrl;

	//商品名
	public String productNm;
	public String salonCd;

	//商品種別
	public String productType;
	public boolean newApi;

	/**
	 * Boxed, so subId can be null when unset.
	 */
	public Integer subId;

	//チェックボックス選択状態
	public boolean checked;

	//卒花フラグ
	public boolean reportPlusFlg;

	//フェア有無フラグ
	public boolean isFairAvailable;
	public HistoryDto() {
		this.checked = false;
	}
}
