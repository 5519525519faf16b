/*
 * Reads the exp_production entries found directly under exp_production_list, with no extra
 * wrapper, into a list; it may be null when none appear.
 */
package net.Zenrorex.dto.ws.client.experience;

import java.util.List;

import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

/*
 * Couple's production of wedding list
 */
@Root(name = "exp_production_list", strict = false)
public class ExpProductionList {

    @ElementList(name = "exp_production", entry = "exp_production", inline = true, empty = true, required = false)
    public List<ExpProduction> expProduction;
}
