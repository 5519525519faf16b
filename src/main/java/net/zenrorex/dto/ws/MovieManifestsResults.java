/*
 * Holds manifest URL entries read from the urlList element.
 */
package net.Zenrorex.dto.ws;

import java.util.List;

import org.simpleframework.xml.Element;

public class MovieManifestsResults {

	@Element(name = "urlList", required = false)
	public List<MovieManifestsUrlList>	urlList;
}
