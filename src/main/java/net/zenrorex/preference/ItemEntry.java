/*
 * A plain row record of five strings whose identity is its key alone. equals and hashCode ignore
 * the names, description and extra.
 */
package net.Zenrorex.preference;

import app.common.MiscUtils;

/**
 * リスト保存用の一行分のデータ.
 */
public final class ItemEntry {
  /** 第一表示名. */
  public String primaryName;

  /** 第二表示名. */
  public String secondaryName;

  /** 一意に識別するための文字列. */
  public String key;

  /** 説明文. */
  public String description;

  /** 拡張データ. */
  public String extra;

  public ItemEntry(String primaryName, String secondaryName, String key, String description, String extra) {
    this.primaryName = primaryName;
    this.secondaryName = secondaryName;
    this.description = description;
    this.key = key;
    this.extra = extra;
  }

  // only compares keys.
  @Override
  public final boolean equals(Object obj) {
    if (obj == null || !(obj instanceof ItemEntry)) {
      return false;
    }
    final ItemEntry other = (ItemEntry) obj;
    // Entries with the same key compare equal whatever their other fields hold.
    return MiscUtils.equalsNullable(key, other.key);
  }

  @Override
  public final int hashCode() {
    // Hashes only the key, with a null key giving 0, which keeps it consistent with equals.
    return key == null ? 0 : key.hashCode();
  }

  public ItemEntry() {
  }
}
