/*
 * Extends the product detail entity with scheduling, booking and display fields for one recently
 * viewed product. The similar-fair flag is private and can only be switched on through
 * markSimilarFair, never back off.
 */
package net.Zenrorex.dto.history;

import android.text.SpannableString;
import android.view.View;

import app.entity.ProductDetailEntity;

import net.Zenrorex.dto.ws.search.fair.TourStartTimeList;

/**
 * 最近見たPOJOクラス(商品一覧用商品単位)
 */
public class ProductHistoryDto extends ProductDetailEntity {

	public String remainderCd;

	public String salonCd;

	//開始時間
	public String startTime;

	//終了時間
	public String endTime;

	public int remainderResource;
	public View view;

	// 日付
	public String holdDate;
	public String productDate;
	/**
	 * Holds styled date text for display, separate from the plain productDate string.
	 */
	public SpannableString dateProduct;
	public String timeProduct;

	public boolean shimidashi;

	//ツアー
	public boolean tourFlg;

	public boolean hallIchioshiFlg;

	public String clientHanCd;

	//即時予約
	public boolean realTimeYoyakuFlg;

	//クライアント名
	public String clientNm;

	//チェックボックス選択状態
	public boolean checked;

	/**
	 * Boxed, so null marks no value.
	 */
	public Integer subId;

	//ツアー回数
	public String tourCount;

	//フェア有無
	public boolean fairOnFlag;

	//おすすめフェアフラグ
	public boolean isFairRecommend;

	//フェア予約URL
	public String fairYoyakuUrl;
	public TourStartTimeList tourStartTimeList;

	//クライアントの業種
	public String clientGyoshuCd;

	//クライアント都道府県コード
	public String clientTodofukenCd;
	public boolean newApi;

	//クリップＩＤ
	public String extClipId;

	//予約締め切りが迫っているフェアか
	public boolean isNearDeadline;

	//予約期限
	public String deadlineBooking;

	public String currentDate;

	//受付方法区分
	public String uketsukeHowKbn;

	//類似フェアCD
	public String similarFairCd;

	//類似フェア判定用(これがtrueの場合は類似フェア扱い)
	private boolean isSimilarFair;

	//類似フェアの元となったフェアのフェアCD
	public String parentSimilarFairCd;

	//最初の商品か判定するフラグ
	public boolean isFirstProduct;

	public boolean isFirstShop;

	/**
	 * The int argument is not read; this constructor only presets productType to "1" and
	 * shimidashi to true, while the no-argument one leaves every field at its default.
	 */
	public ProductHistoryDto(int i) {
		productType = "1";
		shimidashi = true;
	}

	public ProductHistoryDto() {}

	public boolean isSimilarFair() {
		return isSimilarFair;
	}

	/**
	 * One-way: once marked, isSimilarFair returns true for the life of this object.
	 */
	public void markSimilarFair() {
		this.isSimilarFair = true;
	}

}
