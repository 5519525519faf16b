/*
 * Captures the List<ItemEntry> type so Gson can serialise and parse that list.
 */
package net.Zenrorex.preference;

import java.util.List;

/**
 * ItemEntryリストをJSON変換する際の型情報.
 */
class ItemEntryListTypeToken extends com.google.gson.reflect.TypeToken<List<ItemEntry>> {
  public ItemEntryListTypeToken() {
  }
}
