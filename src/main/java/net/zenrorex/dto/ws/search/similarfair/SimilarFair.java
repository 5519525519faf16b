/*
 * Reuses every field of the search.fair Fair type under the root name similar_fair.
 */
package net.Zenrorex.dto.ws.search.similarfair;

import org.simpleframework.xml.Root;

@Root(name = "similar_fair", strict = false)
public class SimilarFair extends net.Zenrorex.dto.ws.search.fair.Fair {
}
