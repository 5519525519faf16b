/*
 * Reads an XML root named result, not results, which holds one log element.
 */
package net.Zenrorex.dto.ws;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "result", strict = false)
public class MovieDalnoFenResults {

	@Element(name = "log", required = false)
	public MovieDalnoFen	log;

}
