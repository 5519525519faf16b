/*
 * Describes one row of the recently viewed list: a client entry with its product history items,
 * header and load-more flags, and the bound View.
 */
package net.Zenrorex.dto.history;

import android.view.View;

import java.util.List;

import app.entity.ClientDetailEntity;

public class HistoryListDto extends ClientDetailEntity {
	public View view;

	//クリップＩＤ
	public String extClipId;

	/**
	 * Can be null until assigned; no list is created here.
	 */
	public List<ProductHistoryDto> productHistoryDto;
	public boolean checked = false; //チェックボックス選択状態
	// 記事キーワードヘッダーかどうか
	public boolean isSession;
	// ヘッダーに表示するタイトル
	public String sessionTitle;
	// リスト内の位置
	public int position;

	//さらに表示フラグ
	public boolean isLoadMoreFlag;

	// パック区分
	public String packKbn;

	//卒花フラグ
	public boolean reportPlusFlg;

	//フェア有無フラグ
	public boolean isFairAvailable;

	//フェア一覧有無フラグ
	public boolean isRalneZoAvailable;

	//フェア予算
	public String budgetCapacity;

}
