/*
 * Holds one fair_info entry's name and extra text. Both are optional strings that stay null when
 * absent.
 */
package net.Zenrorex.dto.ws.search.clientFair;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "fair_info",strict = false)
public class FairInfo {
    @Element(name = "fair_info_etc",required = false)
    public String fairInfoEtc;
    @Element(name = "fair_info_nm",required = false)
    public String fairInfoNm;
}
