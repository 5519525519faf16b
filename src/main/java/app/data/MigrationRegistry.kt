/*
 * Keeps one insertion-ordered map, and each constructor or add method fills it with a different
 * kind of entry. These are pattern text mapped to a MatchType, an IdGroup stored under its first
 * id, or a start version mapped to a TreeMap of migrations sorted by end version. Values come back
 * as Any, so readers must know which kind of entry an instance holds.
 */
package app.data

import app.ids.IdGroup
import androidx.room.migration.Migration as SchemaMigration
import java.util.LinkedHashMap
import java.util.Objects
import java.util.TreeMap

// パターン、ID、マイグレーションを保持するマップ
class MigrationRegistry {

    @JvmField
    val map: LinkedHashMap<Any, Any>

    // 先頭・末尾の "*" でマッチ方法を決める
    constructor(patterns: ArrayList<String>?) {
        map = LinkedHashMap()
        if (patterns != null) {
            for (pattern in patterns) {
                val endsWith = pattern.endsWith("*")
                val startsWith = pattern.startsWith("*")
                // For example, "*foo*" becomes foo with contains, "*foo" becomes foo with
                // endsWith, "foo*" becomes foo with startsWith, and "foo" stays as is with equals.
                // The length check keeps a lone "*" out of this branch.
                if (startsWith && endsWith && pattern.length > 1) {
                    map[pattern.substring(1, pattern.length - 1)] = MatchType.contains
                    continue
                }
                if (startsWith) {
                    map[pattern.substring(1)] = MatchType.endsWith
                    continue
                }
                if (endsWith) {
                    map[pattern.substring(0, pattern.length - 1)] = MatchType.startsWith
                    continue
                }
                map[pattern] = MatchType.equals
            }
        }
    }

    /**
     * Every kind value yields an empty map.
     */
    constructor(kind: Int) {
        when (kind) {
            2 -> map = LinkedHashMap()
            else -> map = LinkedHashMap()
        }
    }

    // 先頭のIDをキーに、未登録の場合のみ追加する
    fun add(group: IdGroup) {
        val ids = group.ids
        if (ids.size > 0) {
            val key = ids[0]
            // The first group with a given first id wins, later groups with that id are ignored,
            // and groups with no ids are skipped.
            if (!map.containsKey(key)) {
                map[group.ids[0]] = group
            }
        }
    }

    fun addMigration(migration: SchemaMigration) {
        val version = migration.startVersion
        val toVersion = migration.endVersion
        @Suppress("UNCHECKED_CAST")
        val toMigrationList = map.getOrPut(version) { TreeMap<Int, SchemaMigration>() } as TreeMap<Int, SchemaMigration>
        if (toMigrationList.containsKey(toVersion)) {
            Objects.toString(toMigrationList[toVersion])
            migration.toString()
        }
        // A second migration with the same start and end versions replaces the earlier one.
        toMigrationList[toVersion] = migration
    }

    companion object {
        const val INITIAL_VERSION = 0
    }
}
