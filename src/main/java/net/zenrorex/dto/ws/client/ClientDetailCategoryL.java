/*
 * A top-level detail category that holds its code, name, sort number, a display format and a
 * nested list of middle-level categories, making up the L to M to item tree.
 */
package net.Zenrorex.dto.ws.client;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "client_detail_category_l", strict = false)
public class ClientDetailCategoryL {
    @Element(name= "client_detail_category_l_cd", required = false) public String clientDetailCategoryLCd;
    @Element(name= "client_detail_category_l_nm", required = false) public String clientDetailCategoryLNm;
    @Element(name= "client_detail_category_l_sort_no", required = false) public String clientDetailCategoryLSortNo;
    /**
     * The display format is kept as raw text and is not interpreted here.
     */
    @Element(name= "disp_format", required = false) public String dispFormat;
    @Element(name= "client_detail_category_m_list", required = false) public ClientDetailCategoryMList clientDetailCategoryMList;
}
