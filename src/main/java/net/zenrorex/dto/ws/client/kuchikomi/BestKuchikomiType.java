/*
 * Binds a best_kuchikomi_type XML element to two string fields, kuchikomi_type_cd and
 * kuchikomi_type_nm; either child may be absent, which leaves its field null.
 */
package net.Zenrorex.dto.ws.client.kuchikomi;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name="best_kuchikomi_type", strict=false)
public class BestKuchikomiType {
    @Element(name="kuchikomi_type_cd", required=false)
    public String kuchikomiTypeCd;
    @Element(name="kuchikomi_type_nm", required=false)
    public String kuchikomiTypeNm;
}
