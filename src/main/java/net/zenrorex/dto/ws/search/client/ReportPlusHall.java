/*
 * A smaller report_plus_hall record for search results: main_catch text, an image URL and a
 * test_pattern value, all optional strings.
 */
package net.Zenrorex.dto.ws.search.client;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(strict = false, name="report_plus_hall")
public class ReportPlusHall {

    @Element(required = false, name = "main_catch")
    public String mainCatch;

    @Element(required = false, name = "main_image_url")
    public String mainImageUrl;

    @Element(required = false, name = "test_pattern")
    public String testPattern;
}
