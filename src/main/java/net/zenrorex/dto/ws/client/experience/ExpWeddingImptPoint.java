/*
 * Binds one exp_wedding_impt_point element as a sort number, code and name, each optional and null
 * when absent.
 */
package net.Zenrorex.dto.ws.client.experience;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/*
 * Couple's important point of wedding
 */
@Root(name = "exp_wedding_impt_point", strict = false)
public class ExpWeddingImptPoint {

    /**
     * The sort number is text, so parse it before ordering, or "10" will come before "2".
     */
    @Element(name = "exp_wedding_impt_point_sort_no", required = false)
    public String expWeddingImptPointSortNo;

    @Element(name = "exp_wedding_impt_point_cd", required = false)
    public String expWeddingImptPointCd;

    @Element(name = "exp_wedding_impt_point_nm", required = false)
    public String expWeddingImptPointNm;
}
