/*
 * One client_tkch entry holding a sort number, a code and a name, all as text.
 */
package net.Zenrorex.dto.ws.member.catalogClip;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(strict = false, name = "client_tkch")
public class ClientTkch {
    /**
     * The sort number is a string, so a plain sort puts "10" before "9"; parse it to an int before
     * ordering.
     */
    @Element(name = "client_tkch_sort_no", required = false)
    public String clientTkchSortNo;
    @Element(name = "client_tkch_cd", required = false)
    public String clientTkchCd;
    @Element(name = "client_tkch_nm", required = false)
    public String clientTkchNm;
}
