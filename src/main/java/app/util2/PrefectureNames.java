/*
 * Provides a fixed lookup from two-digit prefecture codes to lowercase romanized prefecture names,
 * filled once when the class loads.
 */
package app.util2;

import java.util.HashMap;

public abstract class PrefectureNames {

  /**
   * Keys are zero-padded strings from "01" to "47", so a lookup with "1" or with an Integer finds
   * nothing and HashMap.get returns null.
   */
  public static final HashMap<String, String> PREFECTURE_NAMES = new HashMap<String, String>();

  static {
    // Codes run from Hokkaido at 01 to Okinawa at 47; the blank lines only group entries visually
    // and change nothing at runtime.
    PREFECTURE_NAMES.put("01", "hokkaido");
    PREFECTURE_NAMES.put("02", "aomori");
    PREFECTURE_NAMES.put("03", "iwate");
    PREFECTURE_NAMES.put("04", "miyagi");
    PREFECTURE_NAMES.put("05", "akita");
    PREFECTURE_NAMES.put("06", "yamagata");
    PREFECTURE_NAMES.put("07", "fukushima");

    PREFECTURE_NAMES.put("08", "ibaraki");
    PREFECTURE_NAMES.put("09", "tochigi");
    PREFECTURE_NAMES.put("10", "gunma");
    PREFECTURE_NAMES.put("11", "saitama");
    PREFECTURE_NAMES.put("12", "chiba");
    PREFECTURE_NAMES.put("13", "tokyo");
    PREFECTURE_NAMES.put("14", "kanagawa");

    PREFECTURE_NAMES.put("15", "niigata");
    PREFECTURE_NAMES.put("16", "toyama");
    PREFECTURE_NAMES.put("17", "ishikawa");
    PREFECTURE_NAMES.put("18", "fukui");
    PREFECTURE_NAMES.put("19", "yamanashi");
    PREFECTURE_NAMES.put("20", "nagano");
    PREFECTURE_NAMES.put("21", "gifu");
    PREFECTURE_NAMES.put("22", "shizuoka");
    PREFECTURE_NAMES.put("23", "aichi");

    PREFECTURE_NAMES.put("24", "mie");
    PREFECTURE_NAMES.put("25", "shiga");
    PREFECTURE_NAMES.put("26", "kyoto");
    PREFECTURE_NAMES.put("27", "osaka");
    PREFECTURE_NAMES.put("28", "hyogo");
    PREFECTURE_NAMES.put("29", "nara");
    PREFECTURE_NAMES.put("30", "wakayama");

    PREFECTURE_NAMES.put("31", "tottori");
    PREFECTURE_NAMES.put("32", "shimane");
    PREFECTURE_NAMES.put("33", "okayama");

    PREFECTURE_NAMES.put("34", "hiroshima");
    PREFECTURE_NAMES.put("35", "yamaguchi");

    PREFECTURE_NAMES.put("36", "tokushima");
    PREFECTURE_NAMES.put("37", "kagawa");
    PREFECTURE_NAMES.put("38", "ehime");
    PREFECTURE_NAMES.put("39", "kochi");

    PREFECTURE_NAMES.put("40", "fukuoka");
    PREFECTURE_NAMES.put("41", "saga");
    PREFECTURE_NAMES.put("42", "nagasaki");
    PREFECTURE_NAMES.put("43", "kumamoto");
    PREFECTURE_NAMES.put("44", "oita");
    PREFECTURE_NAMES.put("45", "miyazaki");
    PREFECTURE_NAMES.put("46", "kagoshima");

    // There are 47 entries in all, one for each code from 01 to 47, with no gaps or duplicates.
    PREFECTURE_NAMES.put("47", "okinawa");
  }
}
