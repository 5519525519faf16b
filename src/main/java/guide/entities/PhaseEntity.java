/*
 * Holds one guide phase row and converts it into ContentValues with one column per field, each key
 * being the snake_case form of the field name.
 */
package guide.entities;

import android.content.ContentValues;

import app.db.ValuesConvertible;

import net.Zenrorex.ds.entity.BaseEntity;

public class PhaseEntity extends BaseEntity implements ValuesConvertible {

    public String phaseCd;
    public String phaseNo;
    public String phaseNm;
    public String phaseImage;
    public String phaseFinishImage;
    public String phaseHeaderImage;
    // セクション画像
    public String phaseSectionImage;
    public String phaseIntroductionImage;
    /**
     * dispOrder is a primitive, so an unset entity writes 0 rather than null.
     */
    public int dispOrder;
    public String shortTerm;
    public String mediumTerm;
    public String longTerm;

    /** {@inheritDoc} */
    @Override
    public final ContentValues toContentValues() {

        final ContentValues ret = new ContentValues();
        // phase_cd is the same column name CategoryEntity writes for its phaseCd.
        ret.put("phase_cd", phaseCd);
        ret.put("phase_no", phaseNo);
        ret.put("phase_nm", phaseNm);
        ret.put("phase_image", phaseImage);
        ret.put("phase_finish_image", phaseFinishImage);
        ret.put("phase_header_image", phaseHeaderImage);
        ret.put("phase_section_image", phaseSectionImage);
        ret.put("phase_introduction_image", phaseIntroductionImage);
        // The three term fields and dispOrder use the same keys CategoryEntity writes.
        ret.put("short_term", shortTerm);
        ret.put("medium_term", mediumTerm);
        ret.put("long_term", longTerm);
        ret.put("disp_order", dispOrder);
        return ret;
    }

}
