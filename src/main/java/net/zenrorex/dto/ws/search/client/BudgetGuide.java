/*
 * One budget_guide entry pairing a budget text with a ninzu text, both kept as raw strings.
 */
package net.Zenrorex.dto.ws.search.client;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "budget_guide", strict = false)
public class BudgetGuide {

    @Element(name = "budget", required = false)
    public String budget;

    @Element(name = "ninzu", required = false)
    public String ninzu;

}
