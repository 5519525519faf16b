/*
 * Reads the text content of a playmovie root element into value.
 */
package net.Zenrorex.dto.ws;

import org.simpleframework.xml.Root;
import org.simpleframework.xml.Text;

@Root(name = "playmovie")
public class PlayControlResults{
	@Text
	public String value;
}
