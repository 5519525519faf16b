/*
 * Maps one fair_tkch element to a single code read as a BigInteger, so its text must be a whole
 * number.
 */
package net.Zenrorex.dto.ws.search.fair;

import java.math.BigInteger;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/**
 * 斡旋方法情報を取得するObject
 * 
 */
@Root(name = "fair_tkch",strict=false)
public class FairTkch {
	@Element(required=false, name = "fair_tkch_cd")
	public BigInteger fairTkchCd;
}
