/*
 * Binds the ninzu_charge_ittei element of a plan into text charges alongside boolean flags. Simple
 * XML fills each field from the child with the matching name and ignores any others.
 */
package net.Zenrorex.dto.ws.client.plan;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "ninzu_charge_ittei", strict = false)
public class NinzuChargeIttei {

    @Element(name = "ninzu_charge_ittei_1gen_charge", required = false)
    public String ninzuChargeIttei1GenCharge;

    /**
     * A missing element leaves this primitive false, so absence and an explicit false read the
     * same.
     */
    @Element(name = "ninzu_charge_ittei_1gen_flg", required = false)
    public boolean ninzuChargeIttei1GenFlg;

    @Element(name = "ninzu_charge_ittei_1zou_charge", required = false)
    public String ninzuChargeIttei1ZouCharge;

    @Element(name = "ninzu_charge_ittei_1zou_flg", required = false)
    public boolean ninzuChargeIttei1ZouFlg;

    @Element(name = "ninzu_charge_ittei_charge", required = false)
    public String ninzuChargeItteiCharge;

    @Element(name = "ninzu_charge_ittei_charge_regular_price", required = false)
    public String ninzuChargeItteiChargeRegularPrice;

    @Element(name = "ninzu_charge_ittei_ninzu", required = false)
    public String ninzuChargeItteiNinzu;
}
