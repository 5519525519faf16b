/*
 * Carries the image and copy text for one hall report, read by Simple XML from
 * hall_basic_report_image. All values are optional strings, and any missing element leaves its
 * field null.
 */
package net.Zenrorex.dto.ws.client;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name="hall_basic_report_image",strict = false)
public class HallBasicReportImage {
	/**
	 * The XML element name in the annotation drives binding, so the Java field's spelling does not
	 * affect parsing.
	 */
	@Element(required=false,name="cluster_cd")
	public String clustercd;
	@Element(required=false,name="hall_main_catch")
	public String hallMainCatch;
	@Element(required=false,name="hall_main_copy")
	public String hallMainCopy;
	@Element(required=false,name="hall_main_image_url")
	public String hallMainImageUrl;
	/**
	 * The five sub-image URLs are separate optional fields, so any slot can be null while later
	 * ones are set.
	 */
	@Element(required=false,name="hall_sub_image_1_url")
	public String hallSubImage1Url;
	@Element(required=false,name="hall_sub_image_2_url")
	public String hallSubImage2Url;
	@Element(required=false,name="hall_sub_image_3_url")
	public String hallSubImage3Url;
	@Element(required=false,name="hall_sub_image_4_url")
	public String hallSubImage4Url;
	@Element(required=false,name="hall_sub_image_5_url")
	public String hallSubImage5Url;
	@Element(required=false,name="product_cd")
	public String productCd;
	@Element(required=false,name="shoninzu_main_image_url")
	public String shoninzuMainImageUrl;
	@Element(required=false,name="shoninzu_sub_image_url")
	public String shoninzuSubImageUrl;
}
