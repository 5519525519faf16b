/*
 * Binds one kuchikomi element, the record that KuchikomiList repeats. Poster attributes, ratings
 * and dates are kept as strings, and nested objects hold client comments, charges, charge images,
 * categories and contents. Every child is optional and unknown children are skipped, so any field
 * may be left at its default. The nested holder objects must be null-checked before their inner
 * lists are read.
 */
package net.Zenrorex.dto.ws.client.kuchikomi;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name="kuchikomi", strict=false)
public class Kuchikomi {
    /**
     * Holds a KuchikomiClientCommentList wrapper, so reaching the comments takes two steps, and
     * either step may be null.
     */
    @Element(name="kuchikomi_client_comment_list", required=false)
    public KuchikomiClientCommentList kuchikomiClientCommentList;
    @Element(name="kuchikomi_base_info_id", required=false)
    public String kuchikomiBaseInfoId;
    @Element(name="nickname", required=false)
    public String nickname;
    /**
     * The average arrives as text; converting it to a number is left to callers.
     */
    @Element(name="point_avg", required=false)
    public String pointAvg;
    @Element(name="title", required=false)
    public String title;
    @Element(name="kuchikomi_kind_cd", required=false)
    public String kuchikomiKindCd;
    @Element(name="wedding_yobi", required=false)
    public String weddingYobi;
    @Element(name="wedding_rokki", required=false)
    public String weddingRokki;
    @Element(name="job_cd", required=false)
    public String jobCd;
    @Element(name="job_nm", required=false)
    public String jobNm;
    @Element(name="position_cd", required=false)
    public String positionCd;
    @Element(name="position_nm", required=false)
    public String positionNm;
    @Element(name="age", required=false)
    public String age;
    @Element(name="todofuken_cd", required=false)
    public String todofukenCd;
    @Element(name="todofuken_nm", required=false)
    public String todofukenNm;
    @Element(name="yotei_date", required=false)
    public String yoteiDate;
    @Element(name="raikan_date", required=false)
    public String raikanDate;
    @Element(name="attend_date", required=false)
    public String attendDate;
    @Element(name="attendee_ninzu", required=false)
    public String attendeeNinzu;
    /**
     * Boxed Boolean: a missing element leaves null, so this flag has three states, unlike
     * enforcedConfirmFlg.
     */
    @Element(name="head_kuchikomi_flg", required=false)
    public Boolean headKuchikomiFlg;
    @Element(name="kuchikomi_charge_info", required=false)
    public KuchikomiChargeInfo kuchikomiChargeInfo;
    /**
     * A holder object again: the images themselves are in its kuchikomiChargeImage list.
     */
    @Element(name="kuchikomi_charge_image_list", required=false)
    public KuchikomiChargeImageList kuchikomiChargeImageList;
    @Element(name="category_list", required=false)
    public CategoryList categoryList;
    @Element(name="kuchikomi_version", required=false)
    public String kuchikomiVersion;
    /**
     * Primitive boolean: a missing element leaves false, so absence and an explicit false look the
     * same.
     */
    @Element(name="enforced_confirm_flg", required=false)
    public boolean enforcedConfirmFlg;
    @Element(name="contents_list", required=false)
    public ContentsList contentsList;
    @Element(name="contributor_cluster", required=false)
    public String contributorCluster;
    @Element(name="update_date", required=false)
    public String updateDate;
    @Element(name="create_date", required=false)
    public String createDate;
    @Element(name="cafe_url", required=false)
    public String cafeUrl;
    /**
     * The count is kept as text rather than a number, like pointAvg.
     */
    @Element(name="vote_cnt", required=false)
    public String voteCnt;
    /**
     * Boxed like headKuchikomiFlg, so null means the element was absent.
     */
    @Element(name="enable_vote_flg", required=false)
    public Boolean enableVoteFlg;
}
