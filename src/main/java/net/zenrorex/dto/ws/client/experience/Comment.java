/*
 * Binds one comment of a couple's experience. It holds a question code and name, three category
 * levels marked l, m and s as code and name pairs, and a title, content and image link. Absent
 * elements leave their fields null, and unknown ones are ignored.
 */
package net.Zenrorex.dto.ws.client.experience;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/*
 * Comment
 */
@Root(name = "comment", strict = false)
public class Comment {

    /**
     * The sort number is text, so parse it before ordering; string comparison puts "10" ahead of
     * "2".
     */
    @Element(name = "couple_comment_sort_no", required = false)
    public String coupleCommentSortNo;

    @Element(name = "exp_question_cd", required = false)
    public String expQuestionCd;

    @Element(name = "exp_question_nm", required = false)
    public String expQuestionNm;

    @Element(name = "exp_category_l_cd", required = false)
    public String expCategoryLCd;

    @Element(name = "exp_category_l_nm", required = false)
    public String expCategoryLNm;

    @Element(name = "exp_category_m_cd", required = false)
    public String expCategoryMCd;

    @Element(name = "exp_category_m_nm", required = false)
    public String expCategoryMNm;

    @Element(name = "exp_category_s_cd", required = false)
    public String expCategorySCd;

    @Element(name = "exp_category_s_nm", required = false)
    public String expCategorySNm;

    @Element(name = "title", required = false)
    public String title;

    @Element(name = "content", required = false)
    public String content;

    @Element(name = "image_url", required = false)
    public String imageUrl;
}
