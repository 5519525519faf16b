/*
 * One content block within a page: a pattern name, title, body text and its images, each optional
 * and left null when absent.
 */
package net.Zenrorex.dto.ws.client.report_plus;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(strict = false, name="pattern")
public class Pattern {

    @Element(required = false, name = "pattern_nm")
    public String patternNm;

    @Element(required = false, name="title")
    public String title;

    @Element(required = false, name = "text")
    public String text;

    @Element(required = false, name = "image_list")
    public ImageList imageList;

}
