/*
 * Holds one point entry of a point_list: a title, caption, detail and main image URL, plus three
 * numbered sub title, sub detail and sub image URL fields. Every child is optional text, so unused
 * ones simply stay null.
 */
package net.Zenrorex.dto.ws.client.report_plus;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "point", strict = false)
public class Point {

    @Element(name = "point_caption", required = false)
    public String pointCaption;

    @Element(name = "point_detail", required = false)
    public String pointDetail;

    @Element(name = "point_main_image_url", required = false)
    public String pointMainImageUrl;

    /**
     * Held as text, so string ordering would put "10" ahead of "2".
     */
    @Element(name = "point_sort_no", required = false)
    public String pointSortNo;

    @Element(name = "point_sub_detail_1", required = false)
    public String pointSubDetail1;

    @Element(name = "point_sub_detail_2", required = false)
    public String pointSubDetail2;

    @Element(name = "point_sub_detail_3", required = false)
    public String pointSubDetail3;

    @Element(name = "point_sub_image_1_url", required = false)
    public String pointSubImage1Url;

    @Element(name = "point_sub_image_2_url", required = false)
    public String pointSubImage2Url;

    @Element(name = "point_sub_image_3_url", required = false)
    public String pointSubImage3Url;

    @Element(name = "point_sub_title_1", required = false)
    public String pointSubTitle1;

    @Element(name = "point_sub_title_2", required = false)
    public String pointSubTitle2;

    @Element(name = "point_sub_title_3", required = false)
    public String pointSubTitle3;

    @Element(name = "point_title", required = false)
    public String pointTitle;
}
