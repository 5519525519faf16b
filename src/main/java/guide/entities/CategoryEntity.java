/*
 * Holds one guide category row and converts it into ContentValues for database writes, mapping
 * each field to a snake_case column. It shares the phase_cd, term and disp_order column names with
 * PhaseEntity.
 */
package guide.entities;

import android.content.ContentValues;

import app.db.ValuesConvertible;

import net.Zenrorex.ds.entity.BaseEntity;

public class CategoryEntity extends BaseEntity implements ValuesConvertible {

    public String categoryCd;
    public String phaseCd;
    public String categoryNm;
    public String categoryDescription;
    public String categoryThumbnail;
    public String categoryHeaderImage;
    public String categoryTransitionImage;
    public String categoryTransitionText;
    public String categoryTransitionButtonText;
    public String categoryTransitionKbn;
    // 挙式・披露宴区分
    public String categoryWeddingKbn;
    public int dispOrder;
    public String shortTerm;
    public String mediumTerm;
    public String longTerm;

    /** {@inheritDoc} */
    @Override
    public final ContentValues toContentValues() {

        // Several keys differ from the field names: categoryThumbnail goes to
        // category_thumbnail_image, categoryTransitionImage and categoryTransitionText gain
        // _area_, and categoryWeddingKbn goes to wedding_reception_style_kbn, so a column rename
        // must be made here rather than on the field.
        final ContentValues ret = new ContentValues();
        ret.put("category_cd", categoryCd);
        ret.put("phase_cd", phaseCd);
        ret.put("category_nm", categoryNm);
        ret.put("category_description", categoryDescription);
        ret.put("category_thumbnail_image", categoryThumbnail);
        ret.put("category_header_image", categoryHeaderImage);
        ret.put("category_transition_area_image", categoryTransitionImage);
        ret.put("category_transition_area_text", categoryTransitionText);
        ret.put("category_transition_button_text", categoryTransitionButtonText);
        ret.put("category_transition_kbn", categoryTransitionKbn);
        ret.put("wedding_reception_style_kbn", categoryWeddingKbn);
        ret.put("short_term", shortTerm);
        ret.put("medium_term", mediumTerm);
        ret.put("long_term", longTerm);
        // dispOrder is stored as an Integer; null string fields above are stored as null values.
        ret.put("disp_order", dispOrder);
        return ret;
    }

}
