/*
 * Maps one dandori element to strings plus its nested useful link list; nothing is parsed, so
 * codes, flags and dates keep the exact text sent.
 */
package net.Zenrorex.dto.ws.member.dandori;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(strict = false, name = "dandori")
public class Dandori {

    @Element(required = false, name = "dandori_cd")
    public String dandoriCd;

    @Element(required = false, name = "dandori_nm")
    public String dandoriNm;

    @Element(required = false, name = "dandori_period_nm_cd")
    public String dandoriPeriodNmCd;

    @Element(required = false, name = "dandori_period_nm")
    public String dandoriPeriodNm;

    /**
     * The date comes as three separate strings for year, month and day; a caller must join and
     * validate them, and any one may be null on its own.
     */
    @Element(required = false, name = "operation_yotei_date_year")
    public String operationYoteiDateYear;

    @Element(required = false, name = "operation_yotei_date_month")
    public String operationYoteiDateMonth;

    @Element(required = false, name = "operation_yotei_date_day")
    public String operationYoteiDateDay;

    @Element(required = false, name = "operation_yotei_date_upd_tm")
    public String operationYoteiDateUpdTm;

    @Element(required = false, name = "dandori_category_cd")
    public String dandoriCategoryCd;

    @Element(required = false, name = "dandori_category_nm")
    public String dandoriCategoryNm;

    @Element(required = false, name = "operation_tanto_kbn")
    public String operationTantoKbn;

    @Element(required = false, name = "operation_tanto_kbn_upd_tm")
    public String operationTantoKbnUpdTm;

    /**
     * The check flag is a string, not a boolean, so its values have to be compared as text.
     */
    @Element(required = false, name = "dandori_check_flg")
    public String dandoriCheckFlg;

    @Element(required = false, name = "dandori_check_flg_upd_tm")
    public String dandoriCheckFlgUpdTm;

    @Element(required = false, name = "parent_dandori_cd")
    public String parentDandoriCd;

    /**
     * Left null when useful_link_list is missing, otherwise wraps its useful_link entries.
     */
    @Element(required = false, name = "useful_link_list")
    public UsefulLinkList usefulLinkList;
}
