/*
 * Defines five venue-feature categories. Each has a code used when resortKbn is "01", a code used
 * for other values, an optional narrow-area code, a display title, a parameter name, a prefix and
 * a sort rank. buildSearchCodes turns a category into the codes to search with, findByCodes maps a
 * code back to its category, and compareSort orders two codes by their categories' rank.
 * Narrow-area handling applies only to GUEST and depends on the han code.
 */
package net.Zenrorex.dto.hall;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * 会場特長のカテゴリ定義のEnum
 */
public enum ClientTkchMCategory {
    /** 会場タイプ */
    HALL_TYPE("003", "024", null, "会場タイプ", "ht", "wht", 1),
    /** 予算 */
    CHARGE("004", "025", null, "予算", "bg", "wbg", 2),
    /** 挙式スタイル */
    WEDDING_STYLE("001", "023", null, "挙式スタイル", "st", "wst", 3),
    /** ゲスト人数 */
    GUEST("002", null, "022", "ゲスト人数", "in", "win", 4),
    /** こだわり */
    KODAWARI("005", "026", null, "こだわり", "tkch", "wtk", 5);

	private final static String HAN_CODE_KYUSHU = "08";
	/** 九州のゲスト人数コード */
	private final static String NUMBER_OF_GUEST_TKCHCD_KYUSHU = "030";
	/** 少人数開催のカテゴリ */
	private final static String SMALL_WEDDING_M_CATEGORY = "031";
	/** 狭域を適用しない版コード */
	private final static String[] EXCLUDE_NARROW_HAN = {"05", "06", "09", "11"};

	/** 区分が01のときのコード */
	private final String cd;
	/** 区分が01以外のときのコード */
    private final String resortCd;
	/** 狭域のときのコード */
	private final String narrowCd;
	/** 表示用名前 */
	private final String title;
    private final String param;
    private final String scPrefix;
    private final Integer sort;

	ClientTkchMCategory(String cd, String resortCd, String narrowCd, String title, String param, String scPrefix, Integer sort) {
		this.cd = cd;
        this.resortCd = resortCd;
        this.narrowCd = narrowCd;
        this.title = title;
        this.param = param;
        this.scPrefix = scPrefix;
        this.sort = sort;
	}

    /**
     * Always starts with the small-wedding category code and this category's cd, whatever the
     * resort kind. For GUEST with han code "13" the result is ["031", "002", "022"], and han code
     * "08" appends "030". Every other category yields just two codes.
     */
    public ArrayList<String> buildSearchCodes(String hanCode) {
        ArrayList<String> result = new ArrayList<>(3);
	    // 少人数開催のカテゴリは常に含める
	    result.add(SMALL_WEDDING_M_CATEGORY);
		result.add(cd);
	    if (isNarrowApplicable(hanCode)) {
	        result.add(narrowCd);
			if (TextUtils.equals(hanCode, HAN_CODE_KYUSHU)) {
	            result.add(NUMBER_OF_GUEST_TKCHCD_KYUSHU);
			}
		}

		return result;
    }

    /**
     * resortKbn must not be null because equals is called on it. Any value other than "01" selects
     * resortCd, which is null for GUEST.
     */
    public String getCodeFor(String resortKbn) {
        if (resortKbn.equals("01"))
            return cd;
        else
            return resortCd;
    }

    /**
     * Returns null when code or resortKbn is empty. Otherwise it returns the first category in
     * declaration order that matches by resort code, by narrow code, by the Kyushu guest code, or,
     * for GUEST, by the small-wedding code. For example, "022" with han code "05" finds nothing,
     * because "05" turns off narrow matching.
     */
    public static ClientTkchMCategory findByCodes(String code, String resortKbn, String hanCode) {
        if (TextUtils.isEmpty(code) || TextUtils.isEmpty(resortKbn))
            return null;
		for (ClientTkchMCategory category : values()) {
			if (TextUtils.equals(category.getCodeFor(resortKbn), code) ||
					(category.isNarrowApplicable(hanCode) && TextUtils.equals(category.narrowCd, code)) ||
					(category.isNarrowApplicable(hanCode) && (TextUtils.equals(hanCode, HAN_CODE_KYUSHU) && TextUtils.equals(code, NUMBER_OF_GUEST_TKCHCD_KYUSHU))) ||
					// 少人数開催のカテゴリはゲスト人数として扱う
					(category == GUEST && TextUtils.equals(code, SMALL_WEDDING_M_CATEGORY))
					) {
                return category;
            }
        }
        return null;
    }

    /**
     * 会場特長の表示順で比較する。どちらかのカテゴリが見つからなければ0。
     */
    public static int compareSort(String code1, String code2, String resortKbn, String hanCode) {
        ClientTkchMCategory category1 = ClientTkchMCategory.findByCodes(code1, resortKbn, hanCode);
        ClientTkchMCategory category2 = ClientTkchMCategory.findByCodes(code2, resortKbn, hanCode);
        if (category1 == null || category2 == null) {
            return 0;
        }
        // With ranks 1 to 5 the difference stays small: HALL_TYPE against GUEST gives 1 - 4 = -3.
        return category1.sort - category2.sort;
    }

    public String getParam() {
        return param;
    }

    public String getScPrefix() {
        return scPrefix;
    }

	public String getTitle() {
		return title;
	}

	/**
	 * True only for GUEST with a non-empty han code that is neither "RESORT" nor one of the
	 * excluded han codes.
	 */
	public boolean isNarrowApplicable(String hanCode) {
		return !TextUtils.isEmpty(hanCode) && !hanCode.equals("RESORT") && this == ClientTkchMCategory.GUEST && !Arrays.asList(EXCLUDE_NARROW_HAN).contains(hanCode);
	}
}
