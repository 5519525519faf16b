/*
 * Binds one client entry with its codes and name, plus nested hall_info, available_products and
 * shimidashi_fair_list parts.
 */
package net.Zenrorex.dto.ws.clientfreeword;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "client", strict = false)
public class Client {

    @Element(name = "available_products", required = false)
    public AvailableProducts availableProducts;

    @Element(name = "client_cd", required = false)
    public String clientCd;

    @Element(name = "client_nm", required = false)
    public String clientNm;

    @Element(name = "hall_info", required = false)
    public HallInfo hallInfo;

    /**
     * The element is shimidashi_fair_list while the type is ShimidashiRalneZo; this annotation
     * name decides the match.
     */
    @Element(name = "shimidashi_fair_list", required = false)
    public ShimidashiRalneZo shimidashiRalneZo;

}
