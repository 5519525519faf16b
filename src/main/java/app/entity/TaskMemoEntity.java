/*
 * Holds one task memo row, with the fields of TaskEntity plus taskSyubetsu and without the checked
 * flag, and copies all six fields into ContentValues.
 */
package app.entity;

import android.content.ContentValues;

import app.db.ValuesConvertible;
import net.Zenrorex.ds.entity.BaseEntity;

/**
 * Task Entity
 *
 */
public final class TaskMemoEntity extends BaseEntity implements ValuesConvertible {

    public int taskId;

    public String taskSyubetsu;

    public String taskNm;

    public String taskTime;

    public String taskMemo;

    public String catId;

    /**
     * 値を変換します.
     *
     * @return 値を変換したContentValues
     */
    @Override
    public final ContentValues toContentValues() {
        ContentValues values = new ContentValues();
        // taskId is an int, so it is always present in the map and is 0 if never assigned, while
        // the string fields may be put as null.
        values.put("task_id", taskId);
        values.put("task_syubetsu", taskSyubetsu);
        values.put("task_nm", taskNm);
        values.put("task_time", taskTime);
        values.put("task_memo", taskMemo);
        values.put("cat_id", catId);
        return values;
    }

}
