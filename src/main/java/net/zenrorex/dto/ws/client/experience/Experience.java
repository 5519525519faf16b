/*
 * Binds one experience record: product and client codes, images, wedding date and time, reception
 * style, cost figures, details of the couple, hall names, guest counts and a nested CoupleComment.
 * Every value except the nested object is read as a String, so numbers and dates keep the text
 * form they arrive in and must be parsed by callers. Absent elements leave fields null, and strict
 * = false makes the parser ignore elements it does not map.
 */
package net.Zenrorex.dto.ws.client.experience;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/*
 * Experience
 */
@Root(name = "experience", strict = false)
public class Experience {

    @Element(name = "product_cd", required = false)
    public String productCd;

    @Element(name = "client_tkch_cd", required = false)
    public String clientTkchCd;

    @Element(name = "client_tkch_nm", required = false)
    public String clientTkchNm;

    @Element(name = "main_image_url", required = false)
    public String mainImageUrl;

    @Element(name = "thumbnail_url", required = false)
    public String thumbnailUrl;

    @Element(name = "main_catch", required = false)
    public String mainCatch;

    @Element(name = "wedding_date", required = false)
    public String weddingDate;

    @Element(name = "wedding_tm", required = false)
    public String weddingTm;

    @Element(name = "exp_reception_style_cd", required = false)
    public String expReceptionStyleCd;

    @Element(name = "exp_reception_style_nm", required = false)
    public String expReceptionStyleNm;

    /**
     * The cost values are text, so parse both this and feePerPerson before doing arithmetic or
     * comparing amounts.
     */
    @Element(name = "wedding_cost", required = false)
    public String weddingCost;

    @Element(name = "fee_per_person", required = false)
    public String feePerPerson;

    @Element(name = "bride_nm", required = false)
    public String brideNm;

    @Element(name = "bride_age", required = false)
    public String brideAge;

    @Element(name = "groom_nm", required = false)
    public String groomNm;

    @Element(name = "groom_age", required = false)
    public String groomAge;

    @Element(name = "wedding_hall_nm", required = false)
    public String weddingHallNm;

    @Element(name = "reception_hall_nm", required = false)
    public String receptionHallNm;

    @Element(name = "attend_person_family", required = false)
    public String attendPersonFamily;

    @Element(name = "attend_person_friend", required = false)
    public String attendPersonFriend;

    /**
     * Guest counts are text, so adding "30" and "20" as strings gives "3020"; parse each one
     * before summing.
     */
    @Element(name = "reception_ninzu_family", required = false)
    public String receptionNinzuFamily;

    @Element(name = "reception_ninzu_friend", required = false)
    public String receptionNinzuFriend;

    @Element(name = "gratuity_fee_kbn", required = false)
    public String gratuityFeeKbn;

    @Element(name = "cost_hosoku", required = false)
    public String costHosoku;

    /**
     * The nested couple_comment block is null when absent, so guard it before reading its lists.
     */
    @Element(name = "couple_comment", required = false)
    public CoupleComment coupleComment;
}
