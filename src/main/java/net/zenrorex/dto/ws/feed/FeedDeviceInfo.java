/*
 * Maps the device_info element's single home_slider_disp_flg value, kept as text and null when
 * absent.
 */
package net.Zenrorex.dto.ws.feed;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@SuppressWarnings("unused")
@Root(name = "device_info", strict = false)
public class FeedDeviceInfo {

    @Element(name = "home_slider_disp_flg", required = false)
    public String homeSliderDispFlg;
}
