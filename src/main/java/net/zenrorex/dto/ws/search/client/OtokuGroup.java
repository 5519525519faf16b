/*
 * One otoku_group entry under otoku_group_list, holding only its group code as a raw string.
 */
package net.Zenrorex.dto.ws.search.client;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "otoku_group", strict = false)
public class OtokuGroup {

    @Element(name = "otoku_group_cd", required = false)
    public String otokuGroupCd;

}
