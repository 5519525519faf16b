package net.Zenrorex.dto.ws.client.experience;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/*
 * Couple's production of wedding
 */
@Root(name = "exp_production", strict = false)
public class ExpProduction {

    /**
     * The sort number is text, so "10" orders before "2" unless it is parsed first.
     */
    @Element(name = "exp_production_sort_no", required = false)
    public String expProductionSortNo;

    @Element(name = "exp_production_cd", required = false)
    public String expProductionCd;

    @Element(name = "exp_production_nm", required = false)
    public String expProductionNm;
}
