/*
 * Groups a couple's comment data: a kbn code plus four nested lists, each bound through its own
 * wrapper class. Reaching an entry takes two steps, such as expProductionList.expProduction, and
 * either step may be null when its element is absent.
 */
package net.Zenrorex.dto.ws.client.experience;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/*
 * Couple comment
 */
@Root(name = "couple_comment", strict = false)
public class CoupleComment {

    @Element(name = "employee_control_kbn", required = false)
    public String employeeControlKbn;

    @Element(name = "exp_wedding_impt_point_list", required = false)
    public ExpWeddingImptPointList expWeddingImptPointList;

    @Element(name = "exp_production_list", required = false)
    public ExpProductionList expProductionList;

    @Element(name = "exp_wedding_mood_list", required = false)
    public ExpWeddingMoodList expWeddingMoodList;

    @Element(name = "comment_list", required = false)
    public CommentList commentList;
}
