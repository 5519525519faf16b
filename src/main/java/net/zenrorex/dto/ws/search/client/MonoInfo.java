/*
 * Holds the mono_info block: image URL, gyoshu code, catch and copy texts, and an otoku_group_list
 * wrapper; each stays null when its element is missing.
 */
package net.Zenrorex.dto.ws.search.client;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "mono_info", strict = false)
public class MonoInfo {

    @Element(name = "main_image_url", required = false)
    public String mainImageUrl;

    @Element(name = "gyoshu_cd", required = false)
    public String gyoshuCd;

    @Element(name = "main_catch", required = false)
    public String mainCatch;

    @Element(name = "main_copy", required = false)
    public String mainCopy;

    @Element(name = "otoku_group_list", required = false)
    public OtokuGroupList otokuGroupList;
}
