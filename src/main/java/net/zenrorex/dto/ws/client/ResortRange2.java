/*
 * Binds the resort_range2 element: one optional string per price_range_N child, with N running
 * from 20 to 380 in steps of 15, again 25 fields in all. Because the step differs from
 * resort_range1, only nine names appear in both classes: 20, 50, 80 and so on up to 260. Values
 * stay raw optional strings, and unknown elements are ignored.
 */
package net.Zenrorex.dto.ws.client;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "resort_range2", strict = false)
public class ResortRange2 {
  /**
   * As in ResortRange1, fields follow the string order of their names, so price_range_20 falls
   * after 185 and price_range_35 after 335. Element matching is by name, not position.
   */
  @Element(name = "price_range_110", required = false)
  public String priceRange110;
  @Element(name = "price_range_125", required = false)
  public String priceRange125;
  @Element(name = "price_range_140", required = false)
  public String priceRange140;
  @Element(name = "price_range_155", required = false)
  public String priceRange155;
  @Element(name = "price_range_170", required = false)
  public String priceRange170;
  @Element(name = "price_range_185", required = false)
  public String priceRange185;
  /**
   * To check the step: 20 + 15 × 24 = 380, the last field, so the 25 values cover 20, 35, 50 and
   * onward to 380 with none skipped.
   */
  @Element(name = "price_range_20", required = false)
  public String priceRange20;
  @Element(name = "price_range_200", required = false)
  public String priceRange200;
  @Element(name = "price_range_215", required = false)
  public String priceRange215;
  @Element(name = "price_range_230", required = false)
  public String priceRange230;
  @Element(name = "price_range_245", required = false)
  public String priceRange245;
  @Element(name = "price_range_260", required = false)
  public String priceRange260;
  @Element(name = "price_range_275", required = false)
  public String priceRange275;
  @Element(name = "price_range_290", required = false)
  public String priceRange290;
  @Element(name = "price_range_305", required = false)
  public String priceRange305;
  @Element(name = "price_range_320", required = false)
  public String priceRange320;
  @Element(name = "price_range_335", required = false)
  public String priceRange335;
  @Element(name = "price_range_35", required = false)
  public String priceRange35;
  @Element(name = "price_range_350", required = false)
  public String priceRange350;
  @Element(name = "price_range_365", required = false)
  public String priceRange365;
  @Element(name = "price_range_380", required = false)
  public String priceRange380;
  @Element(name = "price_range_50", required = false)
  public String priceRange50;
  @Element(name = "price_range_65", required = false)
  public String priceRange65;
  @Element(name = "price_range_80", required = false)
  public String priceRange80;
  @Element(name = "price_range_95", required = false)
  public String priceRange95;
}
