/*
 * Area row entity that Gson fills from the annotated JSON keys and toContentValues turns into
 * snake_case column values for writing to the database.
 */
package net.Zenrorex.ds.entity;

import android.content.ContentValues;

import app.db.ValuesConvertible;

import java.io.Serializable;

import com.google.gson.annotations.SerializedName;

/**
 * エリアデータ(&#64;Entity)
 */
public class Area extends BaseEntity implements ValuesConvertible, Serializable {

	/**
	 * serialVersionUID
	 */
	private static final long serialVersionUID = -2692595549469716736L;

	/**
	 * エリアコード
	 */
	@SerializedName(value = "areaCd")
	public String areaCd;

	/**
	 * 都道府県コード
	 */
	@SerializedName(value = "todofukenCd")
	public String todofukenCd;

	/**
	 * エリア名
	 */
	@SerializedName(value = "areaNm")
	public String areaNm;

	/**
	 * エリア詳細
	 */
	@SerializedName(value = "areaDetail")
	public String areaDetail;

	/**
	 * 表示順
	 */
	@SerializedName(value = "dispOrder")
	public int dispOrder;

	/**
	 * 版コード
	 */
	@SerializedName(value = "hanCd")
	public String hanCd;

	// Methods ---

	@Override
	public final ContentValues toContentValues() {

		// カラムのキーと値を格納
		ContentValues cv = new ContentValues();

		// Keys must match the area table's column names exactly, so renaming a column needs the
		// same change here.
		cv.put("area_cd", this.areaCd);
		cv.put("todofuken_cd", this.todofukenCd);
		cv.put("area_nm", this.areaNm);
		cv.put("area_detail", this.areaDetail);
		// dispOrder is put as an Integer, so the column receives a number, not text.
		cv.put("disp_order", this.dispOrder);

		return cv;
	}

}
