/*
 * One useful_link entry: a code, a name and a URL, all kept as strings and left null when the tag
 * is missing.
 */
package net.Zenrorex.dto.ws.member.dandori;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(strict = false, name = "useful_link")
public class UsefulLink {
    @Element(required = false, name = "useful_link_cd")
    public String usefulLinkCd;

    @Element(required = false, name = "useful_nm")
    public String usefulNm;

    @Element(required = false, name = "useful_link_url")
    public String usefulLinkUrl;
}
