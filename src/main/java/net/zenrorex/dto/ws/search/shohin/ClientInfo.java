/*
 * Binds a client_info element holding a client's code, name and gyoshu_cd; Shohin nests it, and
 * absent children leave fields null.
 */
package net.Zenrorex.dto.ws.search.shohin;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "client_info", strict = false)
public class ClientInfo {
    @Element(name = "client_cd", required = false)
    public String clientCd;
    @Element(name = "client_nm", required = false)
    public String clientNm;
    @Element(name = "gyoshu_cd", required = false)
    public String gyoshuCd;
}
