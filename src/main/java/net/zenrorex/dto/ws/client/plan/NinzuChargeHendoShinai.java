/*
 * Maps the ninzu_charge_hendo_shinai element of a plan to two optional strings; unknown children
 * are skipped and absent ones leave null.
 */
package net.Zenrorex.dto.ws.client.plan;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "ninzu_charge_hendo_shinai", strict = false)
public class NinzuChargeHendoShinai {

    @Element(name = "ninzu_charge_hendo_shinai_charge", required = false)
    public String ninzuChargeHendoShinaiCharge;

    @Element(name = "ninzu_charge_hendo_shinai_charge_regular_price", required = false)
    public String ninzuChargeHendoShinaiChargeRegularPrice;
}
