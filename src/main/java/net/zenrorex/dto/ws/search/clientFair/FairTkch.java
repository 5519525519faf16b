/*
 * Reads one fair_tkch code as a BigInteger, so text that is not a whole number fails conversion
 * instead of being kept.
 */
package net.Zenrorex.dto.ws.search.clientFair;

import java.math.BigInteger;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "fair_tkch",strict = false)
public class FairTkch {
    @Element(name = "fair_tkch_cd",required = false)
    public BigInteger fairTkchCd;
}
