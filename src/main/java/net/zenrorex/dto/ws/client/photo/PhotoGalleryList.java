/*
 * Top of the gallery tree: photo_gallery entries sit inline under photo_gallery_list, and each one
 * maps to a PhotoGallery.
 */
package net.Zenrorex.dto.ws.client.photo;

import java.util.List;

import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

@Root(name="photo_gallery_list", strict = false)
public class PhotoGalleryList {
	
	@ElementList(name="photo_gallery", entry="photo_gallery", inline=true, empty=true, required=false)
	public List<PhotoGallery> photoGallery;
	
}
