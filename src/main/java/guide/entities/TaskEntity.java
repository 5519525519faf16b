/*
 * Holds one guide task row under a category code and converts it into ContentValues keyed by the
 * snake_case field names.
 */
package guide.entities;

import android.content.ContentValues;

import app.db.ValuesConvertible;

import net.Zenrorex.ds.entity.BaseEntity;

public class TaskEntity extends BaseEntity implements ValuesConvertible {

    public String taskCd;
    public String categoryCd;
    public String taskNm;
    public int categoryCompleteFlg;
    public int dispOrder;

    /** {@inheritDoc} */
    @Override
    public final ContentValues toContentValues() {

        final ContentValues ret = new ContentValues();
        ret.put("task_cd", taskCd);
        ret.put("category_cd", categoryCd);
        ret.put("task_nm", taskNm);
        // categoryCompleteFlg is an int and is written as a number; left unset it is 0.
        ret.put("category_complete_flg", categoryCompleteFlg);
        ret.put("disp_order", dispOrder);
        return ret;
    }

}
