/*
 * Holds the catalog_clip entries that sit directly under a catalog_clip_list element, with no
 * extra wrapper element around them.
 */
package net.Zenrorex.dto.ws.member.catalogClip.add;

import java.util.List;

import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

@Root(name="catalog_clip_list", strict=false)
public class CatalogClipList {
	@ElementList(name="catalog_clip", inline=true, entry="catalog_clip", empty=true, required=false)
	public List<CatalogClip> catalogClip;
}
