/*
 * Binds one client_shimidashi_fair element: the client's code, name and gyoshu_cd, plus a nested
 * shimidashi_fair_list read as ShimidashiRalneZo. Every child is optional, so absent elements
 * leave their fields null.
 */
package net.Zenrorex.dto.ws.search.shimidashiFair;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "client_shimidashi_fair", strict = false)
public class ClientShimidashiFair {
    @Element(name = "client_cd", required = false)
    public String clientCd;
    @Element(name = "client_nm", required = false)
    public String clientNm;
    @Element(name = "gyoshu_cd", required = false)
    public String gyoshuCd;
    @Element(name = "shimidashi_fair_list", required = false)
    public ShimidashiRalneZo shimidashiRalneZo;
}
