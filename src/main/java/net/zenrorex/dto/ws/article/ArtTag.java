/*
 * Maps one article tag element holding three code strings: the tag code, its type code and its
 * category code; each may be null.
 */
package net.Zenrorex.dto.ws.article;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "art_tag", strict = false)
public class ArtTag {

    @Element(name = "tag_cd", required = false)
    public String tagCd;

    @Element(name = "tag_type_cd", required = false)
    public String tagTypeCd;

    @Element(name = "tag_category_cd", required = false)
    public String tagCategoryCd;
}
