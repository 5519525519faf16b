/*
 * Captures List<String> so Gson in DokidokiClipPreference can parse the stored JSON into a string
 * list.
 */
package net.Zenrorex.preference;

import java.util.List;

/**
 * 文字列リストをJSON変換する際の型情報.
 */
class StringListTypeToken extends com.google.gson.reflect.TypeToken<List<String>> {
  public StringListTypeToken() {
  }
}
