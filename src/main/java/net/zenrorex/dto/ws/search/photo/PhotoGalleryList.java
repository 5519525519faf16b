/*
 * Collects the photo_gallery entries written straight under photo_gallery_list into a list of
 * PhotoGallery, keeping their document order.
 */
package net.Zenrorex.dto.ws.search.photo;

import java.util.List;

import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

/**
 * Galleryの配列
 *
 */
@Root(name = "photo_gallery_list" , strict=false)
public class PhotoGalleryList {
	@ElementList(required=false, empty=true, entry="photo_gallery", inline=true, name="photo_gallery")
	public List<PhotoGallery> photoGallery;
}
