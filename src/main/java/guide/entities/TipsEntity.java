/*
 * Holds one guide tip row with its category code, name and dispOrder, and converts it into
 * ContentValues keyed by snake_case field names; an unset dispOrder is written as 0.
 */
package guide.entities;

import android.content.ContentValues;

import app.db.ValuesConvertible;

import net.Zenrorex.ds.entity.BaseEntity;

public class TipsEntity extends BaseEntity implements ValuesConvertible {

    public String tipsCd;
    public String categoryCd;
    public String tipsNm;
    public int dispOrder;

    /** {@inheritDoc} */
    @Override
    public final ContentValues toContentValues() {

        final ContentValues ret = new ContentValues();
        ret.put("tips_cd", tipsCd);
        ret.put("category_cd", categoryCd);
        ret.put("tips_nm", tipsNm);
        ret.put("disp_order", dispOrder);
        return ret;
    }

}
