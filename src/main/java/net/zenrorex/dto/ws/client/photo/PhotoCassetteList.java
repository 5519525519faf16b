/*
 * Holds the photo_cassette entries that appear inline under photo_cassette_list. It may be null
 * when none are present.
 */
package net.Zenrorex.dto.ws.client.photo;

import java.util.List;

import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

@Root(name="photo_cassette_list", strict = false)
public class PhotoCassetteList {

	@ElementList(name="photo_cassette", entry="photo_cassette", inline=true, empty=true, required=false)
	public List<PhotoCassette> photoCassette;
	
}
