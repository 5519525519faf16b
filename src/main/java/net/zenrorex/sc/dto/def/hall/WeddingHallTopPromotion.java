/*
 * Sets only eVar47 to a fixed literal; everything else comes from PackLink.
 */
package net.Zenrorex.sc.dto.def.hall;

import app.param.base.PackLink;

public class WeddingHallTopPromotion extends PackLink {

    public WeddingHallTopPromotion() {
        this.eVar47 = "promote_wedding_hall_top";
    }
}
