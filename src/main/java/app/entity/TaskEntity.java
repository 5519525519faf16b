/*
 * Holds one task row and maps the category IDs "0" to "3" to string resource IDs; instances copy
 * taskId, taskNm, taskTime, taskMemo and catId into ContentValues.
 */
package app.entity;

import android.content.ContentValues;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import net.Zenrorex.R;
import app.db.ValuesConvertible;
import net.Zenrorex.ds.entity.BaseEntity;

/**
 * Task Entity
 *
 */
public class TaskEntity extends BaseEntity implements ValuesConvertible{

    /**
     * Static lookup from a catId string to a string resource ID, filled once in the static block
     * below and read by both static methods.
     */
    private final static Map<String, Integer> CATEGORY_NAME_MAP;

    static {
        CATEGORY_NAME_MAP = new HashMap<>();
        CATEGORY_NAME_MAP.put("0", R.string.program_task_category_name_00);
        CATEGORY_NAME_MAP.put("1", R.string.program_task_category_name_01);
        CATEGORY_NAME_MAP.put("2", R.string.program_task_category_name_02);
        CATEGORY_NAME_MAP.put("3", R.string.program_task_category_name_03);
    }

    /**
     * タスクID
     */
    public int taskId;

    /**
     * タスク名
     */
    public String taskNm;

    /**
     * タスク時刻
     */
    public String taskTime;

    /**
     * タスクメモ
     */
    public String taskMemo;

    /**
     * カテゴリID
     */
    public String catId;

    /**
     * タスクチェックフラグ
     */
    public boolean isChecked;

    /**
     * 一覧に表示するカテゴリ名のResourceIdを取得する
     * @param formName カテゴリID
     * @return カテゴリ名のResourceId
     */
    public static int getCategoryName(final String formName) {
        // The Integer from get is unboxed to int, so an ID outside "0" to "3", or null, makes get
        // return null and the unboxing throws a NullPointerException.
        return CATEGORY_NAME_MAP.get(formName);
    }

    /**
     * カテゴリIDの一覧を取得する
     *
     * @return カテゴリIDの一覧
     */
    public static Set getCategorys() {
        // Returns the map's key set view as a raw Set; HashMap fixes no iteration order, so the
        // IDs may not come back sorted.
        return CATEGORY_NAME_MAP.keySet();
    }

    /**
     * 値を変換します.
     *
     * @return 値を変換したContentValues
     */
    @Override
    public final ContentValues toContentValues() {
        ContentValues values = new ContentValues();
        values.put("task_id", taskId);
        values.put("task_nm", taskNm);
        values.put("task_time", taskTime);
        values.put("task_memo", taskMemo);
        values.put("cat_id", catId);
        return values;
    }

}
